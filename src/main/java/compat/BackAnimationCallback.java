/*
 * Registered by ComponentActivity on API 34 and up, it maps the platform gesture's start, commit
 * and cancel onto BackDispatcher, wrapping each BackEvent in BackEventCompat. A committed gesture
 * reaches the dispatcher through onBackPressed, the same path as a plain back press.
 */
package compat;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import app.activityutil.BackEventCompat;

/**
 * The platform back callback (API 34 and up): passes the gesture on to the activity's dispatcher.
 */
public final class BackAnimationCallback implements OnBackAnimationCallback {
    public final BackDispatcher dispatcher;

    public BackAnimationCallback(BackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        dispatcher.onBackStarted(new BackEventCompat(backEvent));
    }

    @Override
    public void onBackInvoked() {
        dispatcher.onBackPressed();
    }

    @Override
    public void onBackCancelled() {
        dispatcher.onBackCancelled();
    }
}
