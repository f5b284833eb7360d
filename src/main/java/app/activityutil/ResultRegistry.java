/*
 * Routes activity results back to string keys through random request codes. restoreState is meant
 * to run before keys are registered again, so saved codes replace fresh ones. register then binds
 * or reuses a code and delivers any waiting result at once, launch marks the key and calls
 * onLaunch, and dispatchResult finds the key from the code and either delivers or stores. The two
 * code maps, the launch list and both waiting stores are shared by all of these.
 */
package app.activityutil;

import android.content.Intent;
import android.os.Bundle;

import app.helper.CompatBase;

import fragment.ResultCallback;

import result.CallbackEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Activity results by key: each registered key gets a request code, launch hands the contract's
 * input to onLaunch, and a result reaches the key's callback once. A result that arrives with no
 * callback, or for a key not launched, waits in pendingResults (raw) or parsedResults (parsed).
 */
public abstract class ResultRegistry {
    /**
     * Field names inside each raw pending Bundle.
     */
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_DATA = "data";

    /**
     * rcToKey and keyToRc are inverses kept in step by bindRcKey; after restoreState a key with a
     * pending raw result can have two codes in rcToKey, both leading to it.
     */
    public final Map<Integer, String> rcToKey = new HashMap<>();
    public final HashMap<String, Integer> keyToRc = new HashMap<>();
    public final Map<String, CallbackEntry> callbacks = new HashMap<>();
    /**
     * A list, not a set: each launch adds one entry and each delivered result removes one, so a
     * key launched twice stays launched until both results arrive.
     */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, Object> parsedResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();
    public final Random random = new Random();

    public abstract void onLaunch(int requestCode, CompatBase contract, Object input);

    public final int register(String key, CompatBase contract, ResultCallback callback) {
        Integer requestCode = keyToRc.get(key);
        // nextInt(2147418112) gives 0 to 2147418111, so the code lies in 65536 to 2147483647,
        // which reaches Integer.MAX_VALUE without overflow.
        if (requestCode == null) {
            // Request codes start above 0xFFFF, clear of the ones an app picks itself.
            requestCode = random.nextInt(2147418112) + 65536;
            // Draws again while the code is bound to another key, so each code leads to one key.
            while (rcToKey.containsKey(requestCode)) {
                requestCode = random.nextInt(2147418112) + 65536;
            }
            bindRcKey(requestCode, key);
        }
        // Registering a key again keeps its code but replaces the callback and contract.
        callbacks.put(key, new CallbackEntry(callback, contract));
        // A parsed result waiting for the key is delivered first; a raw pending Bundle, if also
        // present, is then parsed with this contract and delivered as well.
        if (parsedResults.containsKey(key)) {
            callback.onResult(parsedResults.remove(key));
        }
        Bundle pending = pendingResults.getBundle(key);
        if (pending != null) {
            // The raw entry is removed before the callback runs, so a callback that registers the
            // key again does not receive it twice.
            pendingResults.remove(key);
            callback.onResult(contract.parseResult(pending.getInt(KEY_RESULT_CODE),
                    (Intent) pending.getParcelable(KEY_DATA)));
        }
        return requestCode;
    }

    public final void launch(String key, Object input) {
        Integer requestCode = keyToRc.get(key);
        CallbackEntry entry = callbacks.get(key);
        if (requestCode == null || entry == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with key " + key);
        }
        // The key is marked before onLaunch runs; if onLaunch throws a RuntimeException the mark
        // is taken back and the exception rethrown, so no result is awaited for a launch that
        // failed.
        launchedKeys.add(key);
        try {
            onLaunch(requestCode, entry.contract, input);
        } catch (RuntimeException e) {
            launchedKeys.remove(key);
            throw e;
        }
    }

    /**
     * Returns false only for a code no key owns, letting the caller fall back to its own handling;
     * a known code returns true whether the result was delivered or stored.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = callbacks.get(key);
        // Delivery needs both a callback and a launch mark for the key; without either the result
        // is stored raw.
        if (entry != null && launchedKeys.contains(key)) {
            entry.callback.onResult(entry.contract.parseResult(resultCode, data));
            launchedKeys.remove(key);
        } else {
            // Kept raw until a callback is registered; a parsed result for the key is dropped.
            parsedResults.remove(key);
            Bundle result = new Bundle();
            result.putInt(KEY_RESULT_CODE, resultCode);
            result.putParcelable(KEY_DATA, data);
            // putBundle replaces any earlier raw result for the key, so only the latest one waits.
            pendingResults.putBundle(key, result);
        }
        return true;
    }

    /**
     * Reads back what ComponentStateSaver kind 0 saved.
     */
    public final void restoreState(Bundle savedState) {
        // A null Bundle, or one lacking either the code list or the key list, leaves the registry
        // unchanged.
        if (savedState == null) {
            return;
        }
        ArrayList<Integer> rcs = savedState.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
        ArrayList<String> keys = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
        if (keys == null || rcs == null) {
            return;
        }
        ArrayList<String> launched = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
        if (launched != null) {
            // Launched keys and raw results are merged in rather than replacing what is there.
            launchedKeys.addAll(launched);
        }
        Bundle pending = savedState.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT");
        if (pending != null) {
            pendingResults.putAll(pending);
        }
        // The two lists are read by index, so codes and keys must be saved in the same order and
        // length.
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // A key registered before the restore got a new code: the saved one replaces it.
            if (keyToRc.containsKey(key)) {
                Integer newCode = keyToRc.remove(key);
                // The fresh code keeps its reverse entry while a raw result for the key is
                // pending, so that code still leads to the key.
                if (!pendingResults.containsKey(key)) {
                    rcToKey.remove(newCode);
                }
            }
            bindRcKey(rcs.get(i), key);
        }
    }

    /**
     * Writes both directions so dispatchResult finds the key from a code and register and launch
     * find the code from a key.
     */
    private void bindRcKey(int requestCode, String key) {
        rcToKey.put(requestCode, key);
        keyToRc.put(key, requestCode);
    }
}
