/*
 * An immutable pair of a callback and its contract, both set only in the constructor and never
 * reassigned.
 */
package result;

import app.helper.CompatBase;

import fragment.ResultCallback;

/**
 * The callback registered under one key, with the contract that parses raw results for it.
 */
public final class CallbackEntry {
    public final ResultCallback callback;
    public final CompatBase contract;

    public CallbackEntry(ResultCallback callback, CompatBase contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
