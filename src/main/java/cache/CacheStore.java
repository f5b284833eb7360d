/*
 * Routes reads and writes to one of four backends picked by StorageMode.toIndex(mode). Index 0 is
 * a plain in-memory map, 1 an in-memory map paired with an expiry map, 2 an in-memory map of
 * time-stamped strings mirrored to the "sentry" SharedPreferences, and 3 the SettingsStore. read
 * returns a Pair of a found flag and a value, replacing empty-looking misses with the default.
 * fetchOrCompute takes such a Pair, returns the value on a hit, and on a miss runs the factory and
 * writes the result through store. The two public helpers pass the same mode to both steps, so the
 * write lands where the next read looks.
 */
package cache;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import eventlog.EventLogger;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

import privacy.PrivacyOfficer;

import kotlin.Pair;
import kotlin.Lazy;

import storage.StorageMode;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多种存储模式下的缓存读写与调用结果缓存
 */
public abstract class CacheStore {

    /**
     * Each lazy runs its CacheFactory once, on the first getValue, so all calls share one backend
     * per kind. rawCache's SettingsStore serves index 3 and is also where index 2 reads look on a
     * memory miss.
     */
    public static final Lazy rawCache = LazyKt.lazy(CacheFactory.rawFactory);
    public static final Lazy persistentCache = LazyKt.lazy(CacheFactory.mapPersistFactory);
    public static final Lazy mapCache = LazyKt.lazy(CacheFactory.mapFactory);
    public static final Lazy expiringCache = LazyKt.lazy(CacheFactory.expiringFactory);

    /**
     * Null values are dropped without a write. ttlMs matters only for indices 1 and 2, and only
     * those two skip empty keys.
     */
    public static void store(Object value, String key, int mode, long ttlMs) {
        if (value == null) return;
        switch (StorageMode.toIndex(mode)) {
            case 0: ((MapCache) mapCache.getValue()).entries.put(key, value); break;
            case 1: {
                ExpiringCache ec = (ExpiringCache) expiringCache.getValue();
                if (!TextUtils.isEmpty(key)) {
                    // The expiry goes in first, so a reader that sees the entry also sees its expiry.
                    ec.expiries.put(key, System.currentTimeMillis() + ttlMs);
                    ec.entries.put(key, value);
                }
                break;
            }
            case 2: {
                PersistentCache pc = (PersistentCache) persistentCache.getValue();
                // Only the text form is kept here and in index 3, so reads from these backends
                // return a String rather than the stored object.
                String text = value.toString();
                if (!TextUtils.isEmpty(key)) {
                    // 格式: 13 位写入时间戳 + 有效期 + "|" + 值
                    String stamped = "" + System.currentTimeMillis() + ttlMs + "|" + text;
                    // Worked example: with a 13-digit stamp T, ttlMs 60000 and value "abc", the
                    // parts are joined with no separator into "T60000|abc", which is why read cuts
                    // the stamp at a fixed offset of 13.
                    pc.entries.put(key, stamped);
                    // The preferences copy is written only when an Application can be found;
                    // otherwise the entry lives in memory only. apply() commits asynchronously.
                    Context ctx = PrivacyOfficer.getApplication();
                    SharedPreferences prefs = null;
                    if (ctx != null) prefs = ctx.getSharedPreferences("sentry", 0);
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            SharedPreferences.Editor updated = editor.putString(key, stamped);
                            if (updated != null) updated.apply();
                        }
                    }
                }
                break;
            }
            case 3:
                ((SettingsStore) rawCache.getValue()).putSetting(key, value.toString());
                break;
        }
    }

    /**
     * Returns a Pair of (found, value). A not-found result whose value is empty falls back
     * to defaultValue.
     */
    public static Pair read(int mode, Serializable defaultValue, String key) {
        Pair resolved;
        switch (StorageMode.toIndex(mode)) {
            case 0: {
                ConcurrentHashMap map = ((MapCache) mapCache.getValue()).entries;
                if (map.containsKey(key)) {
                    Object obj = map.get(key);
                    if (obj == null) obj = defaultValue;
                    resolved = new Pair(Boolean.TRUE, obj);
                } else {
                    resolved = new Pair(Boolean.FALSE, null);
                }
                break;
            }
            case 1: {
                ExpiringCache store = (ExpiringCache) expiringCache.getValue();
                ConcurrentHashMap entries = store.entries;
                Object val = null;
                if (entries.containsKey(key)) {
                    val = entries.get(key);
                    if (val == null) val = defaultValue;
                }
                if (val == null) {
                    // A missing key, or a found null with a null default, is a miss.
                    resolved = new Pair(Boolean.FALSE, defaultValue);
                } else {
                    long now = System.currentTimeMillis();
                    ConcurrentHashMap expiries = store.expiries;
                    // The expiry time is exclusive. Once now reaches it, the entry and its expiry
                    // are both removed. An expiry that another reader removed already counts as
                    // reached.
                    Object expiry = expiries.get(key);
                    if (expiry != null && now < ((Number) expiry).longValue()) {
                        resolved = new Pair(Boolean.TRUE, val);
                    } else {
                        entries.remove(key);
                        expiries.remove(key);
                        resolved = new Pair(Boolean.FALSE, defaultValue);
                    }
                }
                break;
            }
            case 2: {
                PersistentCache store = (PersistentCache) persistentCache.getValue();
                String fallback = String.valueOf(defaultValue);
                ConcurrentHashMap entries = store.entries;
                String raw;
                if (entries.containsKey(key)) {
                    raw = (String) entries.get(key);
                    if (raw == null) raw = fallback;
                } else {
                    // On an in-memory miss, the settings store is consulted, and its result is not put
                    // back into the map.
                    Object stored = ((SettingsStore) rawCache.getValue()).getSetting(key, "").getSecond();
                    // Trace of a key found nowhere: getSetting's "" default gives raw "", which
                    // fails the length test below, so the key is removed from preferences and
                    // (false, fallback) is returned.
                    if (stored == null || (raw = stored.toString()) == null) raw = fallback;
                }
                // The '|' index from StringsKt.indexOf must exceed 13, leaving at least one TTL
                // digit after the 13-digit stamp.
                if (raw.length() > 15 && StringsKt.indexOf(raw, "|", 0, false) > 13) {
                    try {
                        // Worked example: "T60000|abc" gives ts = T and ttl = "60000", so the
                        // entry is a hit while fewer than 60000 ms have passed since T.
                        String ts = raw.substring(0, 13);
                        String ttl = raw.substring(13, StringsKt.indexOf(raw, "|", 0, false));
                        if (System.currentTimeMillis() - Long.parseLong(ts) < Long.parseLong(ttl)) {
                            String payload = raw;
                            if (!TextUtils.isEmpty(raw) && raw.length() > 15 && StringsKt.indexOf(raw, "|", 0, false) > 13) {
                                // The payload is everything after the first '|', so a value that
                                // itself holds '|' survives: "T60000|a|b" yields "a|b".
                                payload = raw.substring(StringsKt.indexOf(raw, "|", 0, false) + 1, raw.length());
                            }
                            resolved = new Pair(Boolean.TRUE, payload);
                            break;
                        }
                    } catch (Exception e) {
                        // A stamp or TTL that is not a valid long, such as letters in the first 13
                        // characters, is logged and then handled like an expired entry.
                        e.printStackTrace();
                    }
                }
                // Absent, expired and malformed entries all reach this point. The key is deleted
                // from preferences only; the in-memory map keeps its copy, so the same text is
                // parsed again on the next read.
                Context ctx = PrivacyOfficer.getApplication();
                SharedPreferences prefs = null;
                if (ctx != null) prefs = ctx.getSharedPreferences("sentry", 0);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor removed = editor.remove(key);
                        if (removed != null) removed.apply();
                    }
                }
                resolved = new Pair(Boolean.FALSE, fallback);
                break;
            }
            case 3:
                resolved = ((SettingsStore) rawCache.getValue()).getSetting(key, String.valueOf(defaultValue));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Object value = resolved.getSecond();
        // A hit is returned unchanged, even when its value is empty.
        if ((Boolean) resolved.getFirst()) {
            return new Pair(Boolean.TRUE, value);
        }
        // On a miss, values that look empty are swapped for defaultValue. For example, (false, "")
        // with default "x" returns (false, "x"). Null, empty lists and maps, and a File for the
        // root path are treated the same way.
        if (value == null
                || ((value instanceof String) && TextUtils.isEmpty((CharSequence) value))
                || ((value instanceof List) && ((List) value).isEmpty())
                || ((value instanceof Map) && ((Map) value).isEmpty())
                || ((value instanceof File) && ((File) value).getAbsolutePath().equals("/"))) {
            value = defaultValue;
        } else if (value instanceof Location) {
            Location loc = (Location) value;
            // A Location with either coordinate exactly 0.0 is treated as unset and replaced.
            if (loc.getLatitude() == 0.0 || loc.getLongitude() == 0.0) {
                value = defaultValue;
            }
        }
        return new Pair(Boolean.FALSE, value);
    }

    /**
     * Expects cached to be the Pair from read for the same key and mode. sentryKind and ttlMs are
     * forwarded to store, so the computed value goes to that same backend.
     */
    public static Object fetchOrCompute(String key, String methodDesc, Serializable defaultValue, Function0<Object> factory, Pair cached, int sentryKind, long ttlMs) {
        if (((Boolean) cached.getFirst()).booleanValue()) {
            EventLogger.logEvent(key, methodDesc, null, true, 4);
            return cached.getSecond();
        } else {
            EventLogger.logEvent(key, methodDesc, null, false, 12);
            Object created;
            Object toStore;
            try {
                created = factory.invoke();
                toStore = created;
                // A null result is replaced by defaultValue, both for storing and for the returned
                // value.
                if (toStore == null) toStore = defaultValue;
            } catch (Throwable t) {
                // If the factory throws, the finally block stores defaultValue under the key
                // before the throwable propagates, so a failure is recorded like a null result.
                try {
                    t.printStackTrace();
                    throw t;
                } finally {
                    store(defaultValue, key, sentryKind, ttlMs);
                }
            }
            store(toStore, key, sentryKind, ttlMs);
            if (created != null) return created;
            return defaultValue;
        }
    }

    public static String getStringOrCompute(String key, String methodDesc, Function0<Object> factory) {
        // Reads and stores with mode 4, default "" and TTL 0. The cast means the factory must
        // return a String or null.
        Pair cached = read(4, "", key);
        return (String) fetchOrCompute(key, methodDesc, "", factory, cached, 4, 0L);
    }

    public static Object getOrCompute(String key, String methodDesc, Serializable defaultValue, Function0<Object> factory) {
        // The same chain with mode 1 and TTL 0. The caller's default is used both for the read and
        // as the fallback to store.
        Pair cached = read(1, defaultValue, key);
        return fetchOrCompute(key, methodDesc, defaultValue, factory, cached, 1, 0L);
    }
}
