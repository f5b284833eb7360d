package app.activityutil;

import kotlin.jvm.internal.Intrinsics;

import android.window.BackEvent;

/**
 * Immutable copy of a platform BackEvent taken at construction. BackEvent exists only from API 34,
 * so construct this only there.
 */
public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventCompat$Impl$Api34Impl cVar = BackEventCompat$Impl$Api34Impl.instance;
        this.touchX = cVar.touchX(backEvent);
        this.touchY = cVar.touchY(backEvent);
        this.progress = cVar.progress(backEvent);
        this.swipeEdge = cVar.swipeEdge(backEvent);

    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX +
                ", touchY=" + this.touchY +
                ", progress=" + this.progress +
                ", swipeEdge=" + this.swipeEdge +
                '}';
    }
}
