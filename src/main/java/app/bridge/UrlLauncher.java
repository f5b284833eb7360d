/*
 * Opens a URL by starting an activity with an Intent built from the caller's action and the parsed
 * URI. It reports the outcome to a JavaScript callback. The handlers map is not used here.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Result;
import jscallback.Callback;
import kotlin.ResultKt;
import result.ResultSender;
import kotlin.text.StringsKt;

import java.util.concurrent.ConcurrentHashMap;

public final class UrlLauncher {
    public static final ConcurrentHashMap handlers = new ConcurrentHashMap();

    public static void openUrl(Activity activity, String str, Callback callback, String action) {
        Object invoke;
        // A null activity or a null or whitespace-only URL fails at once with code "-1", and no
        // Intent is built.
        if (activity == null || str == null || StringsKt.isBlank(str)) {
            callback.onFailure("-1", "url invalid", null);
            return;
        }
        try {
            Intent intent = new Intent(action, Uri.parse(str));
            activity.startActivity(intent);
            invoke = Boolean.TRUE;
        } catch (Throwable th) {
            // Any throwable from building or starting the Intent becomes a Result.Failure instead
            // of propagating.
            invoke = ResultKt.createFailure(th);
        }
        // A failed result counts as not opened
        if (((Boolean) (invoke instanceof Result.Failure ? Boolean.FALSE : invoke)).booleanValue()) {
            ResultSender.sendSuccess(callback, null, 3);
        } else {
            callback.onFailure("-1", "open failed", null);
        }
    }
}
