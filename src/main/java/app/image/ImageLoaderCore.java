/*
 * Wires the loader's shared resources from a ConfigProvider. The constructor sets the global
 * CachePolicy.DEFAULT, either from the config or from a directory under the context's cache dir.
 * The three pool getters lazily create one cache per policy directory, preferring instances the
 * config supplies. Each getter falls back to DEFAULT for a null policy. getTaskPool builds its
 * DiskCache on the shared executor from getExecutor, so that executor is created on first
 * disk-cache use if not earlier.
 */
package app.image;

import android.content.Context;

import app.image.ByteCache;
import app.image.Cache;
import app.ConfigProvider;
import app.image.MemoryCache;
import app.MemoryCacheProvider;
import app.NetworkEngine;
import app.image.cache.CachePolicy;
import app.cache.disk2.DiskCache;
import app.cache.memory.BitmapCache;
import app.cache.memory.ByteArrayCache;
import app.cache.memory.CacheDelegate;
import app.strings.StringDecryptor;
import app.thread.NamedThreadFactory;
import app.thread.TimeConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageLoaderCore {
	/**
	 * 网络
	 */
	public NetworkEngine fetcher;
	/**
	 * 执行器
	 */
	public ExecutorService executor;
	/**
	 * 回调
	 */
	public LoadCallback callbacks;
	/**
	 * 全局的配置
	 */
	public final ConfigProvider config;
	/**
	 * 请求列表
	 */
	public Map<String, List<ImageRequest>> requests = new ConcurrentHashMap<>();
	/**
	 * 内存缓存
	 */
	public MemoryCacheProvider memoryCache;
	/**
	 * 缓存池
	 */
	public Map<String, MemoryCache> bitmapPools = new HashMap<>();
	/**
	 * Like bitmapPools and taskPools, keyed by policy.directory.toString(), so two policies with
	 * the same directory share one cache.
	 */
	public Map<String, ByteCache> decoderPools = new HashMap<>();
	public Map<String, Cache> taskPools = new HashMap<>();
	/**
	 * ImageLoader初始化 构建
	 */
	public ImageLoaderCore(final Context context, final ConfigProvider provider) {
		config = provider;
		CachePolicy cachePolicy = config.getCachePolicy();
		if (cachePolicy != null) {
			// Assigning the static DEFAULT affects every later null-policy lookup in this process,
			// including those from other ImageLoaderCore instances.
			CachePolicy.DEFAULT = cachePolicy;
		} else {
			CachePolicy defaultPolicy = CachePolicy.fromDirectory(new File(context.getCacheDir(), StringDecryptor.decrypt("")));
			CachePolicy.DEFAULT = defaultPolicy;
		}
	}
	//只要对应连接的文件 使用同一个内存缓存
	public MemoryCache getBitmapPool(CachePolicy policy) {
		policy = policy != null ? policy : CachePolicy.DEFAULT;
		String key = policy.directory.toString();
		MemoryCache cache = bitmapPools.get(key);
		if (cache == null) {
			/*
			 配置 内存缓存
			 */
			MemoryCache memoryCache = config.getMemoryCache();
			if (memoryCache != null) {
				// A config-supplied memory cache is wrapped anew for each directory key, so every
				// key's delegate points at that same underlying instance.
				cache = new CacheDelegate(memoryCache);
			} else {
				// Without a configured cache, each directory gets its own BitmapCache sized by
				// policy.capacity, with Integer.MAX_VALUE as the second limit.
				cache = new CacheDelegate(new BitmapCache(policy.capacity, Integer.MAX_VALUE));
			}
			bitmapPools.put(key, cache);
		}
		return cache;
	}

	public ByteCache getDecoderPool(CachePolicy policy) {
		policy = policy != null ? policy : CachePolicy.DEFAULT;
		String key = policy.directory.toString();
		ByteCache cache = decoderPools.get(key);
		if (cache == null) {
			ByteCache byteCache = config.getByteCache();
			if (byteCache != null) {
				cache = byteCache;
			} else {
				// Same fallback pattern as the bitmap pool, but the configured ByteCache is stored
				// directly without a delegate wrapper.
				cache = new ByteArrayCache(policy.capacity, Integer.MAX_VALUE);
			}
			decoderPools.put(key, cache);
		}
		return cache;
	}

	public Cache getTaskPool(CachePolicy policy) {
		policy = policy != null ? policy : CachePolicy.DEFAULT;
		String key = policy.directory.toString();
		Cache cache = taskPools.get(key);
		if (cache == null) {
			cache = config.getCache();
			if (cache == null) {
				// The disk cache needs the executor, so this may trigger executor creation;
				// appVersion is passed from the policy.
				cache = new DiskCache(policy.directory, policy.appVersion, getExecutor());

			}
			// 初始化 taskPools
			taskPools.put(key, cache);
		}
		return cache;
	}

	/**
	  默认初始化 NamedThreadFactory 主要是自定义线程名
	 getExecutor 获取 默认 1个核心线程的线程池
	*/
	public ExecutorService getExecutor() {
		if (executor == null) {
			// The local shadows the field until the assignment below; a config-supplied executor
			// is used as is, without the timeout setup.
			ExecutorService executor = config.getExecutor();
			if (executor == null) {
				/*
				 * 超过corePoolSize数量的线程空闲超过30秒将被终止
				 */
				executor = new ThreadPoolExecutor(1, 2, 30L, TimeConfig.timeoutUnit, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(StringDecryptor.decrypt("")));
				((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
				// 允许核心线程闲置超时时被回收
			}
			this.executor = executor;
		}
		return executor;
	}
}
