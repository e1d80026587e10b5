/*
 * Interface with no methods, implemented by DefaultCacheStore and held by Builder.
 */
package app.cache.callback;

public interface CacheStore {
}
