/*
 * Packs one of four deferred actions into a Runnable, selected by kind: delivering an activity
 * result to its registered callback, reporting a failed IntentSender launch as a result, setting a
 * bottom-sheet state, or applying a typeface style to a TextView. The fields owner, argument and
 * value hold different types for each kind, and run casts them to match. The TextView and
 * BottomSheetBehavior constructors fix kind at 3 and 2, while the registry constructor takes the
 * kind from its caller.
 */
package app.activityutil;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import contract.ResultPayload;

import fragment.ResultCallback;

import result.CallbackEntry;

public final class DeferredCallback implements Runnable {

    /**
     * 0 and 1 work on a ResultRegistry, 2 on a BottomSheetBehavior, and any other value on a
     * Typeface and TextView.
     */
    public final int kind;
    public final Object owner;
    public final int argument;
    public final Object value;

    /**
     * Used for kinds 0 and 1, where argument is a request code and value is a ResultPayload or a
     * SendIntentException.
     */
    public DeferredCallback(ResultRegistry owner,
                            int argument,
                            Object value,
                            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Deliver the result to its registered callback, or keep it until one is registered
                Object result = ((ResultPayload) this.value).value;
                ResultRegistry registry = (ResultRegistry) this.owner;
                // Maps the request code back to its key; an unknown code drops the result without
                // any action.
                String key = (String) registry.rcToKey.get(this.argument);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.callbacks.get(key);
                    if (entry != null) {
                        ResultCallback registryCallback = entry.callback;
                        // The callback fires only if the key was marked launched, and removing the
                        // mark first means a second delivery for the same launch is dropped.
                        if (registry.launchedKeys.remove(key)) {
                            registryCallback.onResult(result);
                            return;
                        }
                        return;
                    }
                    // With no callback registered yet, the result is parked in parsedResults and
                    // any raw pending copy is removed, so the result is not delivered twice.
                    registry.pendingResults.remove(key);
                    registry.parsedResults.put(key, result);
                    return;
                }
                return;
            }
            case 1: {
                int i = this.argument;
                IntentSender.SendIntentException sendIntentException =
                        (IntentSender.SendIntentException) this.value;
                // Wraps the exception in an Intent carrying the intent-sender request action, so
                // the receiver can tell a launch failure from a normal result.
                Intent putExtra = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                ((ResultRegistry) this.owner).dispatchResult(i, 0, putExtra);
                return;
            }
            case 2: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.owner;
                int i = this.argument;
                behavior.setState(i);
                return;
            }
            default: {
                Typeface typeface = (Typeface) this.owner;
                int i = this.argument;
                ((TextView) this.value).setTypeface(typeface, i);
            }
        }
    }

    public DeferredCallback(TextView textView, Typeface typeface, int i) {
        this.kind = 3;
        this.value = textView;
        this.owner = typeface;
        this.argument = i;
    }

    public DeferredCallback(BottomSheetBehavior behavior, View view, int i) {
        this.kind = 2;
        this.owner = behavior;
        this.value = view;
        this.argument = i;
    }

}
