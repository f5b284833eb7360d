/*
 * Observes an activity's lifecycle and does one of three jobs chosen by kind. Kind 0 cancels
 * pending input events on the decor view when the activity stops. Kind 1 tears down on destroy: it
 * drops the stored context, clears view models unless a configuration change is under way, and
 * detaches the fully-drawn executor. Any other kind makes sure the view model store exists and
 * then unregisters itself.
 */
package app.activityutil;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import compat.ComponentActivity;

public final class LifecycleDispatcher implements LifecycleEventObserver {

    public final int kind;

    public final ComponentActivity activity;

    public LifecycleDispatcher(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                View view = null;
                if (event != Lifecycle.Event.ON_STOP) return;

                Window window = this.activity.getWindow();
                if (window != null) {
                    // peekDecorView returns null if the decor view was never created, so this step
                    // never forces one into existence.
                    view = window.peekDecorView();
                }
                if (view != null) {
                    view.cancelPendingInputEvents();
                }
                return;
            case 1:
                if (event != Lifecycle.Event.ON_DESTROY) return;

                ComponentActivity componentActivity = this.activity;
                componentActivity.contextHelper.context = null;
                // During a configuration change the store must survive for the recreated activity,
                // so it is cleared only when the activity really finishes.
                if (!componentActivity.isChangingConfigurations()) componentActivity.getViewModelStore().clear();

                FullyDrawnExecutor executor = componentActivity.fullyDrawnExecutor;
                Activity host = executor.activity;
                // Both the posted runnable and the draw listener are removed, since the executor
                // can be registered as either.
                host.getWindow().getDecorView().removeCallbacks(executor);
                host.getWindow().getDecorView()
                        .getViewTreeObserver().removeOnDrawListener(executor);

                return;
            default:
                // Restore or create the view model store once, then stop observing
                ComponentActivity storeOwner = this.activity;

                if (storeOwner.viewModelStore == null) {
                    // Takes the store carried over from the previous instance across a
                    // configuration change; a missing holder, or a holder without a store, falls
                    // back to a new empty store.
                    NonConfigurationHolder tuple = (NonConfigurationHolder) storeOwner.getLastNonConfigurationInstance();
                    if (tuple != null) {
                        storeOwner.viewModelStore = tuple.viewModelStore;
                    }
                    if (storeOwner.viewModelStore == null) {
                        storeOwner.viewModelStore = new ViewModelStore();
                    }
                }

                // Removing itself means the store setup runs on the first event only.
                storeOwner.lifecycleRegistry.removeObserver(this);
                return;
        }
    }
}
