package app.activityutil;

import functions.VoidAction;

import compat.ComponentActivity;

/**
 * Action that reports the activity as fully drawn. It always returns null.
 */
public final class FullyDrawnReporter implements VoidAction {

    public final ComponentActivity activity;

    public FullyDrawnReporter(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.reportFullyDrawn();
        return null;
    }
}
