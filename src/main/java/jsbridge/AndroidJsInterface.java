/*
 * Debug-only page object whose log method forwards page text to Logcat under the tag EasyWeb_Js.
 */
package jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * The "android" object of debug builds: lets page scripts write to Logcat.
 */
public final class AndroidJsInterface {

    public AndroidJsInterface() {
    }

    @JavascriptInterface
    public void log(String message) {
        // String.valueOf turns a null message into "null".
        Log.d("EasyWeb_Js", String.valueOf(message));
    }
}
