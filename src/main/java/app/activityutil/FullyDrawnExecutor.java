/*
 * Runs one queued task at the first draw of the decor view after content is set. viewCreated
 * registers this object as a draw listener, execute stores the task and asks for a draw, and
 * onDraw runs and clears it, then posts this object so run() can drop the listener. runnable and
 * onDrawScheduled are shared by these paths and are only read or changed on the main thread or in
 * posted work.
 */
package app.activityutil;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs the fully-drawn report at the next draw of the decor view. It watches draws for at most
 * 10 s after creation, and run() stops the watching.
 */
public final class FullyDrawnExecutor implements Runnable, ViewTreeObserver.OnDrawListener {
    public final Activity activity;
    /**
     * Fixed when the object is built, not when viewCreated runs, so the 10000 ms window counts
     * from the activity's construction.
     */
    public final long endWatchTimeMillis = SystemClock.uptimeMillis() + 10000;
    public Runnable runnable;
    /**
     * True while the listener is registered; onDraw clears it before posting run(), so a later
     * viewCreated can register the listener again.
     */
    public boolean onDrawScheduled;

    public FullyDrawnExecutor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers at most once while a registration is live, so repeated calls do not stack
     * listeners.
     */
    public void viewCreated(View view) {
        if (!onDrawScheduled) {
            onDrawScheduled = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    public void execute(Runnable runnable) {
        this.runnable = runnable;
        View decorView = activity.getWindow().getDecorView();
        // With no listener nothing would call onDraw, so the task goes to the next animation frame
        // instead; the lambda reads the field when the frame runs, so a later execute replaces the
        // task, and a task onDraw already cleared is not run twice.
        if (!onDrawScheduled) {
            decorView.postOnAnimation(() -> {
                if (this.runnable != null) {
                    this.runnable.run();
                    this.runnable = null;
                }
            });
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the view is invalidated directly; other threads use
            // postInvalidate, and either way the next draw calls onDraw.
            decorView.invalidate();
        } else {
            decorView.postInvalidate();
        }
    }

    @Override
    public void onDraw() {
        Runnable kept = runnable;
        if (kept != null) {
            kept.run();
            runnable = null;
        } else if (SystemClock.uptimeMillis() <= endWatchTimeMillis) {
            // Draws with no task inside the watch window are ignored; once the window has passed,
            // the listener is dropped even though no task ran.
            return;
        }
        // A draw listener cannot be removed while draws are dispatched, so run() does it later.
        onDrawScheduled = false;
        activity.getWindow().getDecorView().post(this);
    }

    @Override
    public void run() {
        // Removes the listener from the decor view's observer, so viewCreated must be given the
        // decor view, as ComponentActivity does.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
