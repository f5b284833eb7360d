/*
 * Holds the in-memory map CacheStore uses for entries with no expiry.
 */
package cache;

import parser.CacheBase;

import java.util.concurrent.ConcurrentHashMap;

/** 内存缓存（无过期） */
public final class MapCache extends CacheBase {
    public ConcurrentHashMap entries;
}
