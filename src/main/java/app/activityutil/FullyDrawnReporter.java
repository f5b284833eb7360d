/*
 * Wraps a ComponentActivity's reportFullyDrawn call as a Kotlin Function0, so it can be passed to
 * code that takes a no-argument callback; invoke always returns null.
 */
package app.activityutil;

import kotlin.jvm.functions.Function0;

import compat.ComponentActivity;

public final class FullyDrawnReporter implements Function0<Object> {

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
