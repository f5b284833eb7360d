/*
 * Checks AppUtils helpers under Robolectric. It covers small pure functions first, then resource
 * loading with a cache per context, elevation summed up the view tree, and tooltips.
 */
package helper

import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.datastore.preferences.protobuf.ByteString
import org.robolectric.RuntimeEnvironment
import app.helper.AppUtils
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.velraro.moyujiaoluo.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun plainHelpers() {
        // Corner family 1 gives a cut treatment and 0 gives a rounded one.
        assertTrue(AppUtils.createDecoder(1) is CutCornerTreatment)
        assertTrue(AppUtils.createDecoder(0) is RoundedCornerTreatment)
        // Traced: 34 is a double quote, so it gets a backslash. -1 is byte 0xFF, written in octal
        // as \377. 1 is a control byte, written \001. 97 is printable and stays a.
        assertEquals("\\\"\\377\\001a", AppUtils.escapeBytes(ByteString.copyFrom(byteArrayOf(34, -1, 1, 97))))
        val name = CoroutineName("n")
        // getIfKeyMatches returns the element only when its key matches, else null. getKeyOrEmpty
        // does the reverse: a matching key leaves the empty context, and any other key keeps the
        // element.
        assertSame(name, AppUtils.getIfKeyMatches(name, CoroutineName))
        assertNull(AppUtils.getIfKeyMatches(name, Job))
        assertSame(EmptyCoroutineContext, AppUtils.getKeyOrEmpty(name, CoroutineName))
        assertSame(name, AppUtils.getKeyOrEmpty(name, Job))
        val failing = Closeable { throw IOException("close") }
        val first = RuntimeException("first")
        // With a primary exception given, the close failure is attached to it as suppressed rather
        // than thrown. With null it propagates as an IOException.
        AppUtils.closeWithSuppressed(failing, first)
        assertEquals("close", first.suppressed.single().message)
        assertThrows(IOException::class.java) { AppUtils.closeWithSuppressed(failing, null) }
    }

    @Test
    fun resourcesAndViews() {
        val list = AppUtils.loadColorStateList(app, R.color.image_tint)!!
        assertEquals(0xFF9E9E9E.toInt(), list.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0))
        // A second load with the same context returns the cached object. A themed context gets its
        // own entry, which is again reused on its second load.
        assertSame(list, AppUtils.loadColorStateList(app, R.color.image_tint))
        val themed = ContextThemeWrapper(app, android.R.style.Theme_Black)
        val other: ColorStateList = AppUtils.loadColorStateList(themed, R.color.image_tint)!!
        assertNotSame(list, other)
        assertSame(other, AppUtils.loadColorStateList(themed, R.color.image_tint))
        assertNotNull(AppUtils.loadDrawable(app, android.R.drawable.ic_delete))

        val outer = FrameLayout(app).apply { elevation = 3f }
        val inner = FrameLayout(app).apply { elevation = 4f }
        val view = FrameLayout(app)
        outer.addView(inner); inner.addView(view)
        val plain = MaterialShapeDrawable()
        // The parent elevation is the sum over ancestors, 3 + 4 = 7, but it is set only when the
        // drawable has elevation overlay enabled; otherwise it stays 0.
        AppUtils.updateParentElevation(view, plain)
        assertEquals(0f, plain.parentAbsoluteElevation, 0f)
        val overlaid = object : MaterialShapeDrawable() {
            override fun isElevationOverlayEnabled() = true
        }
        AppUtils.updateParentElevation(view, overlaid)
        assertEquals(7f, overlaid.parentAbsoluteElevation, 0f)

        AppUtils.setTooltip(view, "hint")
        assertEquals("hint", view.tooltipText)
    }
}
