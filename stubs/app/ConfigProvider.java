// Stand-in for the Pangle image loader's configuration interface.
package app;

import java.util.concurrent.ExecutorService;

import app.image.ByteCache;
import app.image.Cache;
import app.image.LoadCallback;
import app.image.MemoryCache;
import app.image.cache.CachePolicy;

public interface ConfigProvider {
    MemoryCacheProvider getMemoryCacheProvider();

    MemoryCache getMemoryCache();

    ByteCache getByteCache();

    Cache getCache();

    ExecutorService getExecutor();

    NetworkEngine getFetcher();

    LoadCallback getLoadCallback();

    CachePolicy getCachePolicy();
}
