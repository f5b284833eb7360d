/*
 * Copies a platform back-gesture event (available from API 34) into plain final fields, so callers
 * can read touch position, progress and swipe edge without touching the platform type. The
 * constructor reads each value through the nested Api34Impl singleton, which keeps the API 34
 * method calls in one place, and toString lists the four values.
 */
package app.activityutil;

import kotlin.jvm.internal.Intrinsics;

import android.window.BackEvent;

public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // A null event is rejected by the Kotlin null check before any field is read.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        this.touchX = Api34Impl.INSTANCE.touchX(backEvent);
        this.touchY = Api34Impl.INSTANCE.touchY(backEvent);
        this.progress = Api34Impl.INSTANCE.progress(backEvent);
        this.swipeEdge = Api34Impl.INSTANCE.swipeEdge(backEvent);

    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX +
                ", touchY=" + this.touchY +
                ", progress=" + this.progress +
                ", swipeEdge=" + this.swipeEdge +
                '}';
    }

    /**
     * Reads the fields of a platform BackEvent (API 34 and up).
     */
    static final class Api34Impl {
        static final Api34Impl INSTANCE = new Api34Impl();

        float touchX(BackEvent backEvent) {
            return backEvent.getTouchX();
        }

        float touchY(BackEvent backEvent) {
            return backEvent.getTouchY();
        }

        float progress(BackEvent backEvent) {
            return backEvent.getProgress();
        }

        int swipeEdge(BackEvent backEvent) {
            return backEvent.getSwipeEdge();
        }
    }
}
