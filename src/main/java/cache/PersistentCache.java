/*
 * Holds in-memory copies of the stamped strings CacheStore also writes to preferences.
 */
package cache;

import parser.CacheBase;

import java.util.concurrent.ConcurrentHashMap;

/** 持久化缓存 - SharedPreferences 存储 + 过期戳 */
public final class PersistentCache extends CacheBase {
    public ConcurrentHashMap entries;
}
