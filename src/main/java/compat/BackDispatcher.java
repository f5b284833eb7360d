/*
 * Handlers sit in a deque in the order they were added, and enabledHandler walks it from the
 * newest back. A gesture calls onBackStarted, then either onBackCancelled or onBackPressed; a
 * plain back press calls onBackPressed alone. The handler picked at gesture start is kept in
 * inProgress, so the same one gets the cancel or commit even if enabled flags change meanwhile.
 */
package compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activityutil.BackEventCompat;
import app.bridge.BackPressHandler;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Hands back presses to the last added handler that is enabled; with none, the fallback runs.
 * A handler stays until its owner is destroyed.
 */
public final class BackDispatcher {
    public final ArrayDeque<BackPressHandler> handlers = new ArrayDeque<>();
    /**
     * Runs when no handler takes a press.
     */
    public final Runnable fallback;
    // The handler and event of the back gesture in progress (API 34 and up).
    public BackPressHandler inProgress;
    public BackEventCompat backEvent;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(LifecycleOwner owner, BackPressHandler handler) {
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner would never send ON_DESTROY again, so its handler is not added at all.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        handlers.add(handler);
        // The observer captures handler to remove exactly that entry, then removes itself so the
        // lifecycle no longer holds it.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handlers.remove(handler);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public BackPressHandler enabledHandler() {
        // descendingIterator starts at the last added, so with A then B added and both enabled B
        // wins; with B disabled, A is returned.
        Iterator<BackPressHandler> it = handlers.descendingIterator();
        while (it.hasNext()) {
            BackPressHandler handler = it.next();
            if (handler.enabled) {
                return handler;
            }
        }
        return null;
    }

    public void onBackStarted(BackEventCompat event) {
        backEvent = event;
        // Null when no handler is enabled; the event is stored either way.
        inProgress = enabledHandler();
        if (inProgress != null) {
            inProgress.onBackStarted();
        }
    }

    public void onBackCancelled() {
        BackPressHandler handler = inProgress;
        // State is cleared before the handler runs, so a handler that starts a new gesture sees a
        // clean dispatcher.
        inProgress = null;
        backEvent = null;
        if (handler != null) {
            handler.onBackCancelled();
        }
    }

    public void onBackPressed() {
        // A gesture's handler wins even if it was disabled since the gesture began; with no
        // gesture, the newest enabled handler is used.
        BackPressHandler handler = inProgress != null ? inProgress : enabledHandler();
        inProgress = null;
        backEvent = null;
        if (handler != null) {
            handler.onBackPressed();
            return;
        }
        // The fallback runs only when no handler took the press; in ComponentActivity it is
        // Activity's own onBackPressed.
        fallback.run();
    }
}
