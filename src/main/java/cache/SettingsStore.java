/*
 * Each call asks PrivacyOfficer for the Application, so the store is chosen per call:
 * SharedPreferences once an Application exists, the static map before that. A value written to the
 * map is not found through the preferences and the reverse holds too.
 */
package cache;

import android.app.Application;
import android.content.SharedPreferences;

import kotlin.Pair;

import parser.CacheBase;

import privacy.PrivacyOfficer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Persistent key to string settings in the "sentry" preferences. Without an Application the values
 * live in one map shared by every instance.
 */
public final class SettingsStore extends CacheBase {

    private static final ConcurrentHashMap<String, String> fallback = new ConcurrentHashMap<>();

    private static SharedPreferences prefs() {
        Application app = PrivacyOfficer.getApplication();
        // Mode 0 is MODE_PRIVATE.
        return app != null ? app.getSharedPreferences("sentry", 0) : null;
    }

    public void putSetting(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk in the background; reads from the same preferences see the
            // value at once.
            prefs.edit().putString(key, value).apply();
        } else {
            // ConcurrentHashMap rejects null keys and values, so a null here throws, while the
            // preferences path accepts a null value.
            fallback.put(key, value);
        }
    }

    /** Returns (found, value), with defaultValue as the value when the key is absent. */
    public Pair getSetting(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        boolean found = prefs != null ? prefs.contains(key) : fallback.containsKey(key);
        // defaultValue is used only when the key is absent, for example getSetting("k", "d") gives
        // (false, "d") before any putSetting for "k".
        String value = !found ? defaultValue
                : prefs != null ? prefs.getString(key, defaultValue) : fallback.get(key);
        return new Pair(Boolean.valueOf(found), value);
    }
}
