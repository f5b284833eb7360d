/*
 * Builds the storage backends behind CacheStore's four lazies, choosing by kind: 0 gives a
 * SettingsStore, 1 a MapCache, 2 a PersistentCache, and 3 or any other value an ExpiringCache.
 * Each invoke returns a new object. Every map-backed cache gets its own fresh ConcurrentHashMap,
 * so callers can use its maps at once without null checks.
 */
package cache;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheFactory extends Lambda<Object> implements Function0<Object> {

    public static final CacheFactory rawFactory;
    public static final CacheFactory mapFactory;
    public static final CacheFactory mapPersistFactory;
    public static final CacheFactory expiringFactory;

    static {
        rawFactory = new CacheFactory(0, 0);
        mapFactory = new CacheFactory(0, 1);
        mapPersistFactory = new CacheFactory(0, 2);
        expiringFactory = new CacheFactory(0, 3);
    }

    public final int kind;

    /**
     * The first argument is the Lambda arity, which is 0 for all four shared instances; id becomes
     * kind and picks the branch in invoke.
     */
    public CacheFactory(int i, int id) {
        super(i);
        this.kind = id;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new SettingsStore();
            case 1: {
                MapCache cache = new MapCache();
                cache.entries = new ConcurrentHashMap<Object, Object>();
                return cache;
            }
            case 2: {
                PersistentCache cache = new PersistentCache();
                cache.entries = new ConcurrentHashMap<Object, Object>();
                return cache;
            }
            default: {
                ExpiringCache cache = new ExpiringCache();
                cache.entries = new ConcurrentHashMap<Object, Object>();
                cache.expiries = new ConcurrentHashMap<Object, Object>();
                return cache;
            }
        }
    }
}
