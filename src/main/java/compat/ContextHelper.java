/*
 * Stores the activity's Context and notifies ContextListener objects; a listener added after the
 * context has arrived is notified at once in addListener instead of waiting for a dispatch.
 */
package compat;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the context while the activity is created and tells the listeners when it is available.
 */
public final class ContextHelper {
    public final CopyOnWriteArraySet<ContextListener> listeners = new CopyOnWriteArraySet<>();
    public Context context;

    public void addListener(ContextListener listener) {
        if (context != null) {
            listener.onContextAvailable(context);
        }
        listeners.add(listener);
    }

    public void dispatchOnContextAvailable(Context context) {
        // The context is stored before the loop, so an addListener call made while listeners are
        // running sees it and notifies at once.
        this.context = context;
        for (ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }
}
