package app.bridge;

import android.app.Activity;

/**
 * Adds nothing to TitleBarView and only passes the activity to its constructor.
 */
public final class ActivityWebView extends titlebar.TitleBarView {

    public ActivityWebView(Activity activity) {
        super(activity);
    }
}
