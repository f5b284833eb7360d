package parser;

/** Common base of the cache holders built by CacheFactory. */
public abstract class CacheBase {
}
