/*
 * Holds the two maps CacheStore keeps in step: values, and their expiry times in epoch
 * milliseconds.
 */
package cache;

import parser.CacheBase;

import java.util.concurrent.ConcurrentHashMap;

/** 带过期的内存缓存（entries 存值，expiries 存过期时间戳） */
public final class ExpiringCache extends CacheBase {
    public ConcurrentHashMap entries;
    public ConcurrentHashMap expiries;
}
