/*
 * Single-method callback that takes one already-parsed activity result.
 */
package fragment;

/**
 * Receives one activity result, already parsed by the contract.
 */
public interface ResultCallback {
    void onResult(Object result);
}
