// Stand-in for ironSource's cache callback (told of changes to the cached ad files; no member is called here).
package com.ironsource.sdk.cache;

public interface CacheCallback {
}
