package image.handler;

import android.text.TextUtils;

import app.MemoryCacheProvider;
import app.image.ImageLoaderCore;
import app.image.ImageRequest;
import app.image.DigestUtil;
import app.log.LogFormatter;
import app.strings.StringDecryptor;
import app.thread.MemoryCache;

import java.util.Objects;

/**
 * 缓存键构建处理器，负责生成图片请求的缓存标识。
 * <p>
 * 核心职责：
 * 1. 生成缓存键，用于内存缓存和磁盘缓存的存取。
 * 2. 将当前请求交给待处理队列（PendingHandler），处理并发请求合并。
 * <p>
 * 缓存键设计：
 * - tag：基于 URL + 尺寸 + 缩放类型生成，用于区分同一图片的不同尺寸变体。
 * - key：仅基于 URL 生成（同一 URL 的不同尺寸共享同一个 key）。
 */
public class CacheKeyHandler extends AbstractHandler {

    /**
     * 处理图片请求，构建缓存键并加入待处理队列。
     * <p>
     * 缓存键生成逻辑：
     * 1. 若 tag 已存在，跳过。
     * 2. tag 由 URL + width + height + scaleType 拼接后计算哈希得到。
     * 3. key 由 URL 计算哈希得到。
     * 4. 利用 MemoryCache 缓存哈希计算结果，避免重复计算。
     */
    @Override
    public void handle(ImageRequest request) {
        // 若未设置 tag，生成缓存键
        if (TextUtils.isEmpty(request.tag)) {
            ImageLoaderCore loaderCore = request.loaderCore;
            // 懒加载 MemoryCacheProvider
            if (loaderCore.memoryCache == null) {
                MemoryCacheProvider memoryCacheProvider = loaderCore.config.getMemoryCacheProvider();
                loaderCore.memoryCache = memoryCacheProvider == null ? new MemoryCache() : memoryCacheProvider;
            }
            MemoryCache cache = (MemoryCache) loaderCore.memoryCache;
            Objects.requireNonNull(cache);
            // 生成 tag：URL + 尺寸 + 缩放类型
            StringBuilder sb = new StringBuilder(request.url);
            sb.append(StringDecryptor.decrypt(""));
            LogFormatter.appendIntPrefix(sb, request.width, "");
            LogFormatter.appendIntPrefix(sb, request.height, "");
            sb.append(request.scaleType);
            String tag = sb.toString();
            // 从缓存获取或计算 tag 的哈希
            String md5 = cache.map.get(tag);
            if (md5 == null) {
                md5 = DigestUtil.hash(tag);
                cache.map.put(tag, md5);
            }
            request.setTag(md5);
            // 基于 URL（不含尺寸）生成 key
            String url = request.url;
            String urlMd5 = cache.map.get(url);
            if (urlMd5 == null) {
                urlMd5 = DigestUtil.hash(url);
                cache.map.put(url, urlMd5);
            }
            request.key = urlMd5;
        }
        PendingHandler handler = new PendingHandler();
        request.queue.add(handler);
    }

    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }
}
