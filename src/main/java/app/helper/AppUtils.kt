/*
 * Collects unrelated static helpers. There is a URL gate that decides from mutable companion state
 * whether the current page, tag and stage are matched by domain rules. There are coroutine-context
 * key helpers, a cached ColorStateList loader, and tooltip and elevation helpers for views. There
 * is also a converter to org.json values, a jxl-based Excel exporter, and a close helper that
 * attaches secondary failures. The gate reads currentUrl, currentTag, currentStage and
 * domainRules, so these must be set before isBlocked runs. isBlocked passes the host to
 * checkRules, which first consults isTrackedDomain and then the per-host tag and stage lists.
 */
package app.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import config.AppContext
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import jxl.WorkbookSettings
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont

import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.TooltipCompat
import androidx.appcompat.widget.TooltipCompatHandler
import androidx.core.content.res.ColorStateListCache

import org.json.JSONArray
import org.json.JSONObject

import xls.WorkbookWriter
import xls.Workbooks

abstract class AppUtils : ActionCallbacks, O.N_2 {

    /**
     * Both interface callbacks are no-ops, so subclasses override only what they use.
     */
    override fun b() {}

    override fun c() {}

    companion object {

        /**
         * Font and cell-format slots for spreadsheet export; of the six, only tertiaryRow is read
         * in this file, as the format of every exported cell, and none is assigned here.
         */
        @JvmField
        var primaryTable: WritableFont? = null
        @JvmField
        var primaryRow: WritableCellFormat? = null
        @JvmField
        var secondaryTable: WritableFont? = null
        @JvmField
        var secondaryRow: WritableCellFormat? = null
        @JvmField
        var tertiaryTable: WritableFont? = null
        @JvmField
        var tertiaryRow: WritableCellFormat? = null

        @JvmField
        var debugEnabled: Boolean = false
        /**
         * Its keys are host names, and each value maps a tag to an array of stages; while it is
         * null, isTrackedDomain and so isBlocked answer false unless debug is on.
         */
        @JvmField
        var domainRules: com.alibaba.fastjson.JSONObject? = null
        /**
         * currentUrl, currentTag and currentStage together are the state isBlocked judges, so they
         * must describe the page being checked before it is called.
         */
        @JvmField
        var currentUrl: String? = null
        @JvmField
        var currentTag: String? = null
        @JvmField
        var currentStage: String? = null

        /**
         * Returns true outright when the debug config is present and on. Otherwise a null or empty
         * currentUrl gives false, and the parsed host goes through checkRules, where any thrown
         * exception becomes false instead of propagating.
         */
        @JvmStatic
        fun isBlocked(): Boolean {
            val config = AppContext.debugConfig
            if (config != null && config.debug) {
                return true
            }

            val url = currentUrl ?: return false
            if (url.isEmpty()) {
                return false
            }

            val u = Uri.parse(url)
            // A URL without a host part yields an empty host string.
            val host = u.host ?: ""

            // runCatching keeps errors from the fastjson lookups, such as a host value that is not
            // an object, from escaping.
            val result = runCatching { checkRules(host) }

            return if (result.exceptionOrNull() != null) false else result.getOrThrow()
        }

        @Suppress("UNCHECKED_CAST")
        private fun checkRules(u: String): Boolean {
            if (!isTrackedDomain(u)) {
                return false
            }

            if (currentTag == "_dsb" && currentStage == "dsinit") {
                return true
            }

            // This lookup uses the full host while isTrackedDomain matched only a suffix, so a
            // tracked domain whose exact host has no rule object gives false.
            val hostRules = domainRules?.getJSONObject(u) ?: return false
            if (hostRules.isEmpty()) {
                return true
            }

            if (hostRules.containsKey(currentTag)) {
                val stages = hostRules.getJSONArray(currentTag)
                if (stages.isEmpty()) {
                    return true
                }

                for (stage in stages) {
                    if (currentStage == stage) {
                        return true
                    }
                }
            }

            return false
        }

        // Reduces the host to its last two labels (falling back to the whole host)
        // and checks whether any rule key ends with it.
        @JvmStatic
        fun isTrackedDomain(host: String): Boolean {
            if (domainRules == null) {
                return false
            }

            var primary = host
            try {
                val parts = host.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

                primary = if (parts.size > 2) {
                    ".${parts[parts.size - 2]}.${parts[parts.size - 1]}"
                } else {
                    "${parts[parts.size - 2]}.${parts[parts.size - 1]}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val rules = domainRules
            if (rules != null) {
                for (entry in rules.entries) {
                    val rule = entry.key as String
                    if (rule.endsWith(primary)) {
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun createDecoder(type: Int): com.google.android.material.shape.CornerTreatment {
            return if (type == 1) {
                CutCornerTreatment()
            } else {
                RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.ByteString): String {
            val sb = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val b = bytes.byteAt(index)
                when (b.toInt()) {
                    34 -> sb.append("\\\"")
                    39 -> sb.append("\\'")
                    92 -> sb.append("\\\\")
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    12 -> sb.append("\\f")
                    10 -> sb.append("\\n")
                    13 -> sb.append("\\r")
                    9 -> sb.append("\\t")
                    11 -> sb.append("\\v")
                    else -> {
                        if (b >= 32 && b <= 126) {
                            sb.append(b.toInt().toChar())
                        } else {
                            // Octal escape for non-printable bytes
                            sb.append('\\')
                            // The digits come from bits 7-6, 5-3 and 2-0 of the byte, each added
                            // to the code of '0'; e.g. byte -1 gives 3, 7, 7, so "\377", and byte
                            // 0 gives "\000".
                            sb.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                            sb.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                            sb.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun getIfKeyMatches(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key != key) null else element
        }

        @JvmStatic
        fun getKeyOrEmpty(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // When the key matches, the empty context is returned in place of the element; otherwise the
            // element is returned unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun loadColorStateList(context: Context, resId: Int): ColorStateList? {
            val resources = context.getResources()
            val theme = context.getTheme()
            val identityKey = ColorStateListCache.Key(resources, theme)
            val cachedColorStates = ColorStateListCache.sColorStateCacheLock
            var csl: ColorStateList? = null
            // Both reads and writes hold sColorStateCacheLock, since the cache maps are shared
            // between threads.
            synchronized(cachedColorStates) {
                val array = ColorStateListCache.sColorStateCaches.get(identityKey)
                if (array != null && array.size() > 0) {
                    val entry = array.get(resId)
                    if (entry != null) {
                        // An entry counts only for the exact configuration it was built under and
                        // the same theme by hash; a null theme matches only entries stored with
                        // hash 0.
                        if (entry.mConfiguration == resources.getConfiguration() && ((theme == null && entry.mThemeHash == 0) || (theme != null && entry.mThemeHash == theme.hashCode()))) {
                            csl = entry.mValue
                        } else {
                            array.remove(resId)
                        }
                    }
                }
            }
            if (csl != null) {
                return csl
            }
            val mTmpValueFor = ColorStateListCache.sTempTypedValue
            // A single TypedValue held in sTempTypedValue is reused instead of allocating one on every
            // call.
            var value = mTmpValueFor.get()
            if (value == null) {
                value = TypedValue()
                mTmpValueFor.set(value)
            }
            // resolveRefs is true, so references are followed and the type checked below is that
            // of the final value.
            resources.getValue(resId, value, true)
            var complexColorCompat: ColorStateList? = null
            // Color ints (types 28..31) are left to the framework
            if (value.type < 28 || value.type > 31) {
                val xml = resources.getXml(resId)
                try {
                    complexColorCompat = ColorStateList.createFromXml(resources, xml, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            return if (complexColorCompat != null) {
                // The lock is taken again because inflation ran outside it; another thread may
                // have added an array for this key meanwhile, hence the re-read before creating
                // one.
                synchronized(ColorStateListCache.sColorStateCacheLock) {
                    var array2 = ColorStateListCache.sColorStateCaches.get(identityKey)
                    if (array2 == null) {
                        array2 = SparseArray()
                        ColorStateListCache.sColorStateCaches.put(identityKey, array2)
                    }
                    array2.append(resId, ColorStateListCache.Entry(complexColorCompat, identityKey.mResources.getConfiguration(), theme))
                }
                complexColorCompat
            } else {
                resources.getColorStateList(resId, theme)
            }
        }

        @JvmStatic
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            // Delegates to AppCompat's shared ResourceManagerInternal instance.
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        // Sums the elevation of all parent views and applies it to the drawable when overlays are enabled
        @JvmStatic
        fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
            val overlayProvider = drawable.e.b
            if (overlayProvider != null && overlayProvider.a) {
                var parent: ViewParent? = view.getParent()
                var elevation = 0.0f
                // The loop stops at the view root, which is a ViewParent but not a View; each
                // ancestor's share comes from O.A_2.e.
                while (parent is View) {
                    elevation += O.A_2.e(parent)
                    parent = parent.getParent()
                }
                val state = drawable.e
                // The total is stored and drawable.l() called only when it differs, so repeated
                // calls on an unchanged hierarchy do nothing.
                if (state.l != elevation) {
                    state.l = elevation
                    drawable.l()
                }
            }
        }

        @JvmStatic
        fun setTooltip(view: View, tooltip: CharSequence?) {
            // From API 26 the platform tooltip is used; below it the compat handler path runs.
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipCompat.Api26Impl.setTooltipText(view, tooltip)
            } else {
                // A handler pending for this view is dropped first, whether the tooltip is being
                // set or cleared.
                if (TooltipCompatHandler.sPendingHandler != null && TooltipCompatHandler.sPendingHandler!!.mAnchor === view) {
                    TooltipCompatHandler.setPendingHandler(null)
                }
                // Null or empty text clears the tooltip: a tooltip showing for this view is hidden
                // and its long-click and hover listeners are removed.
                if (TextUtils.isEmpty(tooltip)) {
                    if (TooltipCompatHandler.sActiveHandler != null && TooltipCompatHandler.sActiveHandler!!.mAnchor === view) {
                        TooltipCompatHandler.sActiveHandler!!.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.setLongClickable(false)
                    view.setOnHoverListener(null)
                } else {
                    TooltipCompatHandler(view, tooltip)
                }
            }
        }

        @JvmStatic
        fun toJsonValue(obj: Any?): Any? {
            if (obj == null) {
                return JSONObject.NULL
            }
            if (obj is JSONArray || obj is JSONObject || obj == JSONObject.NULL) {
                return obj
            }
            // An exception at this level, such as a non-String map key failing the cast, makes
            // this value null; a nested failure nulls only that nested value.
            return try {
                when {
                    obj is Collection<*> -> {
                        val array = JSONArray()
                        for (item in obj) {
                            array.put(toJsonValue(item))
                        }
                        array
                    }
                    obj.javaClass.isArray -> {
                        val array = JSONArray()
                        val length = java.lang.reflect.Array.getLength(obj)
                        for (index in 0 until length) {
                            array.put(toJsonValue(java.lang.reflect.Array.get(obj, index)))
                        }
                        array
                    }
                    obj is Map<*, *> -> {
                        val obj2 = JSONObject()
                        for (entry in obj) {
                            obj2.put((entry.key as String), toJsonValue(entry.value))
                        }
                        obj2
                    }
                    obj is Boolean || obj is Byte || obj is Char || obj is Double || obj is Float ||
                        obj is Int || obj is Long || obj is Short || obj is String -> obj
                    // E.g. a BigDecimal or a java.util.Date becomes its string form.
                    obj.javaClass.getPackage().getName().startsWith("java.") -> obj.toString()
                    else -> null
                }
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun exportToExcel(crashReports: ArrayList<Any?>, filePath: String, sheetIndex: Int, rowMapper: sentry.SentryConfig) {
            if (crashReports.isEmpty()) return

            var fileInputStream: FileInputStream? = null
            var workbook: WorkbookWriter? = null
            try {
                WorkbookSettings().encoding = "UTF-8"
                fileInputStream = FileInputStream(File(filePath))
                val sourceWorkbook = Workbooks.getWorkbook(fileInputStream)
                workbook = Workbooks.createWorkbook(File(filePath), sourceWorkbook)
                val sheet = workbook.getSheet(sheetIndex)

                for (index in 0 until crashReports.size) {
                    val record = crashReports[index] as app.privacy.CrashRecord
                    val rowData = rowMapper.a(record)

                    for (col in 0 until rowData.size) {
                        // Row index+1 puts the first record under row 0; each cell's text is the
                        // mapper's value for that column, cast to String.
                        val cell = Label(col, index + 1, rowData[col] as String, tertiaryRow)
                        sheet.addCell(cell)
                        val length = (rowData[col] as String).length
                        // Width is text length plus 5, or plus 8 for four characters or fewer:
                        // "abc" gives 11 and "abcdef" gives 11. Every row rewrites the width, so
                        // the last record's lengths decide each column.
                        sheet.setColumnView(col, length + if (length > 4) 5 else 8)
                    }

                    val row = sheet.getRowRecord(index + 1)
                    row.rowHeight = 500
                    row.matchesDefaultFontHeight = false
                    row.collapsed = false
                    row.outlineLevel = 0
                    row.groupStart = false
                    // Keeps the row count covering the last written row, e.g. after index 2 it is
                    // at least 4, one header row plus three records.
                    sheet.numRows = Math.max(sheet.numRows, index + 2)
                }

                workbook.write()
                // Clearing the last sheet and dropping the file data releases the source
                // workbook's memory; System.gc is requested unless its settings disable it.
                val pending = sourceWorkbook.lastSheet
                pending?.clear()
                sourceWorkbook.excelFile.data = null
                if (!sourceWorkbook.settings.gcDisabled) {
                    System.gc()
                }

                val msg1 = "导出Excel success file : $filePath"
                // These messages, like the failure one, are logged only when PrivacyOfficer
                // reports enabled or hidden.
                if (privacy.PrivacyOfficer.isEnabled() || privacy.PrivacyOfficer.isPrivacyHidden()) {
                    Log.e("PrivacyOfficer", msg1)
                }
                val msg2 = "可执行  adb pull $filePath"
                if (privacy.PrivacyOfficer.isEnabled() || privacy.PrivacyOfficer.isPrivacyHidden()) {
                    Log.e("PrivacyOfficer", msg2)
                }
            } catch (e: Exception) {
                val errMsg = "导出Excel fail"
                if (privacy.PrivacyOfficer.isEnabled() || privacy.PrivacyOfficer.isPrivacyHidden()) {
                    Log.e("PrivacyOfficer", errMsg)
                }
                e.printStackTrace()
            } finally {
                // Each close has its own try, so a failing workbook close still lets the input
                // stream close.
                try {
                    workbook?.close()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                try {
                    fileInputStream?.close()
                } catch (e3: IOException) {
                    e3.printStackTrace()
                }
            }
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun closeWithSuppressed(closeable: Closeable?, th: Throwable?) {
            // A null closeable does nothing. With no pending throwable a close failure propagates.
            // With one, the failure is attached to it as suppressed and not thrown, so the
            // original error stays primary.
            if (closeable != null) {
                if (th == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        th.addSuppressed(e)
                    }
                }
            }
        }
    }
}
