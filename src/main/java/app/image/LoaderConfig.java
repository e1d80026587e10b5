/*
 * ConfigProvider whose only configurable values are the executor and fetcher copied from a
 * ConfigBuilder. Every other getter returns null, so ImageLoaderCore falls back to its own default
 * memory cache, byte cache, disk cache and cache policy.
 */
package app.image;

import java.util.concurrent.ExecutorService;

public class LoaderConfig implements app.ConfigProvider {
	public LoaderConfig(final app.image.LoaderConfig.ConfigBuilder builder, final app.image.LoaderConfigAccess unused) {
		// Values are read once here; changing the builder afterwards does not affect this config.
		executor = builder.executor;
		fetcher = builder.fetcher;
	}
	public static class ConfigBuilder {
		public app.NetworkEngine fetcher;
		public java.util.concurrent.ExecutorService executor;
	}
	@Override
	public app.MemoryCacheProvider getMemoryCacheProvider() {
		return null;
	}

	@Override
	public app.image.MemoryCache getMemoryCache() {
		return null;
	}

	@Override
	public app.image.ByteCache getByteCache() {
		return null;
	}

	@Override
	public app.image.Cache getCache() {
		return null;
	}

	public java.util.concurrent.ExecutorService executor;
	@Override
	public ExecutorService getExecutor() {
		// A null executor makes ImageLoaderCore.getExecutor build its own single-thread pool.
		return executor;
	}

	@Override
	public app.NetworkEngine getFetcher() {
		return fetcher;
	}

	@Override
	public app.image.LoadCallback getLoadCallback() {
		return null;
	}

	@Override
	public app.image.cache.CachePolicy getCachePolicy() {
		// Null makes the ImageLoaderCore constructor derive CachePolicy.DEFAULT from the context
		// cache directory.
		return null;
	}

	public app.NetworkEngine fetcher;


}
