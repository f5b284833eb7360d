/*
 * Adapts a URL action to Kotlin's Function1 so it can be passed where a lambda is expected. kind
 * picks the action and owner is its target. For kind 4, invoke hops onto the activity's UI thread
 * and takes one of three routes. It returns Unit at once without waiting for that work. Any other
 * kind does nothing.
 */
package text;

import app.helper.CompatBase;
import app.helper.ViewUtils;
import app.plugin.DeferredTask;

import com.velraro.moyujiaoluo.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Function1 taking a URL. kind 4 (owner = the web activity) opens links that the page wants in
 * a new page: through Flutter's "openNewPage" when the app channel exists, else moyujiaoluo://
 * links go to MainActivity and https links to a new web activity.
 */
public final class UrlHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final Object owner;

    public UrlHandler(int kind, Object owner) {
        // Arity 1 for Kotlin's Lambda base, matching the single URL argument.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p) {
        final String url = (String) p;
        if (this.kind == 4) {
            final Activity activity = (Activity) this.owner;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The app channel takes precedence over the scheme. When it is set, every URL,
                    // whatever its scheme, is wrapped in a map under "url" and handed to
                    // DeferredTask kind 1.
                    if (ViewUtils.methodChannel != null) {
                        HashMap arguments = new HashMap();
                        arguments.put("url", url);
                        new DeferredTask(1, arguments).invoke();
                    } else if (url.startsWith("moyujiaoluo://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), activity, MainActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity on the back
                        // stack, delivering the link to it instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        CompatBase.openWebPage(activity, url);
                    }
                }
            });
        }
        return kotlin.Unit.INSTANCE;
    }
}
