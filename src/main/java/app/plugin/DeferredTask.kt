/*
 * A zero-argument function object whose `invoke` runs one of eight fixed actions picked by `kind`,
 * casting `payload` to the type that branch needs. The branches cover opening private preferences,
 * asking Flutter to open a page, injecting the native script into a bridge web view, dropping a
 * file from the datastore's active set, checking a preferences file name, getting or creating the
 * saved-state view model, checking a window-extensions method by reflection, and packing a version
 * into one number. A wrong payload type ends in a ClassCastException.
 */
package app.plugin

import android.content.Context
import androidx.lifecycle.H_2
import androidx.lifecycle.I_2
import androidx.lifecycle.J_2
import androidx.lifecycle.L_2
import androidx.window.SafeWindowExtensionsProvider
import androidx.window.core.Version
import app.helper.JsBridgeProxy
import app.helper.SetUtils
import app.helper.ViewUtils
import com.velraro.moyujiaoluo.MainActivity
import config.AppContext
import datastore.ProduceFile
import datastore.SingleProcessDataStore
import d0.l_2
import dialog.DialogJsInterface
import g0.a_2
import g0.b_2
import script.NativeScript
import webbridge.BridgeWebView
import java.io.File
import java.lang.reflect.Modifier
import java.math.BigInteger
import kotlin.jvm.internal.Lambda

class DeferredTask(val kind: Int, val payload: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Opens the private preferences file "companion_shared_state"; the payload's activity must
        // be a MainActivity.
        0 -> ((payload as JsBridgeProxy).activity as MainActivity).getSharedPreferences("companion_shared_state", Context.MODE_PRIVATE)
        1 -> {
            // When `methodChannel` is null, nothing is sent, and no result callback is registered.
            ViewUtils.methodChannel?.invokeMethod("openNewPage", payload as MutableMap<String, Any>?, null)
            Unit
        }
        2 -> {
            // Without a debug config, the prefix is null and this branch does nothing.
            val prefix = if (AppContext.debugConfig != null) "Moyujiaoluo" else null
            if (prefix != null) {
                val callback = payload as DialogJsInterface
                val webView = callback.webView
                val params = (webView as BridgeWebView?)?.webParams
                // Load the native script once before notifying the page
                if (webView == null || params == null || !params.hasLoadNativeJs) {
                    (webView as BridgeWebView?)?.webParams?.hasLoadNativeJs = true
                    // The flag is set before the script loads, so a later call with the same
                    // params takes the else path and only fires the callback.
                    webView?.let {
                        SetUtils.loadUrl(it, "javascript:" + NativeScript.source())
                    }
                    callback.webView?.let {
                        SetUtils.loadUrl(it, "javascript:" + prefix + "JSBridge.injectedCallback()")
                    }
                } else {
                    // The script is already loaded, so only the page callback is run.
                    SetUtils.loadUrl(webView, "javascript:" + prefix + "JSBridge.injectedCallback()")
                }
            }
            Unit
        }
        3 -> {
            val map = SingleProcessDataStore.activeFilesLock
            val file = payload as File
            // The entry keyed by the absolute path is removed while holding the lock on activeFilesLock.
            synchronized(map) {
                // Removing a path that is not in the set leaves it unchanged.
                SingleProcessDataStore.activeFiles.remove(file.absolutePath)
            }
            Unit
        }
        4 -> {
            val file = (payload as ProduceFile).invoke() as File
            // The extension is taken after the last dot, with "" when there is no dot, so
            // "settings.preferences_pb" passes and "settings" fails with an IllegalStateException.
            if (file.name.substringAfterLast('.', "") == "preferences_pb") {
                file.absoluteFile
            } else {
                error("File extension for file: $file does not match required extension for Preferences " +
                    "file: preferences_pb")
            }
        }
        5 -> {
            // Reuse the SavedStateHandlesVM kept in the owner's store, or create and store a new one
            val owner = payload as L_2
            val store = owner.f()
            val extras: l_2 = if (owner is androidx.lifecycle.i_2) owner.a() else a_2.b
            val viewModels = store.a
            var viewModel = viewModels["androidx.lifecycle.internal.SavedStateHandlesVM"] as I_2?
            if (!H_2::class.java.isInstance(viewModel)) {
                val creationExtras: l_2 = b_2(extras)
                (creationExtras.a as LinkedHashMap<Any?, Any?>)[J_2.b] = "androidx.lifecycle.internal.SavedStateHandlesVM"
                viewModel = try {
                    H_2()
                } catch (e: AbstractMethodError) {
                    throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
                }
                // Any entry that was replaced under the key has `a()` called on it.
                val previous = viewModels.put("androidx.lifecycle.internal.SavedStateHandlesVM", viewModel) as I_2?
                previous?.a()
            }
            viewModel as H_2
        }
        6 -> {
            val factory = payload as SafeWindowExtensionsProvider
            val provider = factory.loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val method = provider.getDeclaredMethod("getWindowExtensions")
            // True only when `getWindowExtensions` is public and returns the WindowExtensions
            // class from the same loader; a failed class or method lookup throws instead of
            // returning false.
            method.returnType == factory.loader.loadClass("androidx.window.extensions.WindowExtensions") && Modifier.isPublic(method.modifiers)
        }
        else -> {
            val info = payload as Version
            val high = BigInteger.valueOf(info.major.toLong())
            val mid = BigInteger.valueOf(info.minor.toLong())
            val low = BigInteger.valueOf(info.patch.toLong())
            // Packs the parts as major<<64 | minor<<32 | patch, so 1.2.3 gives 2^64 + 2·2^32 + 3;
            // with non-negative parts, a larger version yields a larger number.
            high.shiftLeft(32).or(mid).shiftLeft(32).or(low)
        }
    }
}
