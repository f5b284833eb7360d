package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bridge.model.AbortedResult;
import jscallback.Callback;
import app.emoji.EmojiInitCallback;
import result.ResultSender;
import app.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class UrlLauncher {
    public static final ConcurrentHashMap handlers = new ConcurrentHashMap();

    public static void openUrl(Activity activity, String str, Callback callback, String action) {
        Object invoke;
        if (activity == null || str == null || StringUtils.isBlank(str)) {
            callback.onFailure("-1", "url invalid", null);
            return;
        }
        try {
            Intent intent = new Intent(action, Uri.parse(str));
            activity.startActivity(intent);
            invoke = Boolean.TRUE;
        } catch (Throwable th) {
            invoke = EmojiInitCallback.createFailure(th);
        }
        // A failed result counts as not opened
        if (((Boolean) (invoke instanceof AbortedResult ? Boolean.FALSE : invoke)).booleanValue()) {
            ResultSender.sendSuccess(callback, null, 3);
        } else {
            callback.onFailure("-1", "open failed", null);
        }
    }
}
