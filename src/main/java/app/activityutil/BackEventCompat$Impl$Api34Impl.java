package app.activityutil;

import android.window.BackEvent;

/**
 * Reads the fields of a platform BackEvent (API 34 and up).
 */
public final class BackEventCompat$Impl$Api34Impl {
    public static final BackEventCompat$Impl$Api34Impl instance = new BackEventCompat$Impl$Api34Impl();

    public float touchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public float touchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public float progress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public int swipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}
