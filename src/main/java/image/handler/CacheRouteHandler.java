package image.handler;

import app.image.ImageRequest;
import app.image.cache.CachePolicy;
import app.strings.StringDecryptor;

/**
 * 缓存路由处理器，根据缓存策略决定是否跳过缓存直接走网络。
 * <p>
 * 路由逻辑：
 * - 使用内存：进入 MemoryReadHandler。
 * - 不使用内存但使用磁盘：直接进入 CacheReadHandler。
 * - 其他情况：直接进入 NetworkHandler。
 */
public class CacheRouteHandler extends AbstractHandler {
    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }
    /**
     * 根据缓存策略选择处理器路由：
     * <p>
     * 路由决策树：
     * 1. cachePolicy 为 null
     *    └─ NetworkHandler（直接网络下载）
     * <p>
     * 2. cachePolicy.memory = true
     *    └─ MemoryReadHandler（先查内存）
     * <p>
     * 3. cachePolicy.memory = false && cachePolicy.disk = true
     *    └─ CacheReadHandler（直接读磁盘缓存）
     * <p>
     * 4. cachePolicy.memory = false && cachePolicy.disk = false
     *    └─ NetworkHandler（不使用缓存，直接网络下载）
     * <p>
     * 网络请求结果会按缓存策略写入内存和/或磁盘（由 NetworkHandler 异步处理）。
     */
    @Override
    public void handle(ImageRequest request) {
        ImageHandler handler;
        CachePolicy cachePolicy = request.diskCache;
        if (cachePolicy != null) {
            if (cachePolicy.memory) {
                handler = new MemoryReadHandler();
                request.queue.add(handler);
                return;
            } else if (cachePolicy.disk) {
                handler = new CacheReadHandler();
                request.queue.add(handler);
                return;
            }
        }
        handler = new NetworkHandler();
        request.queue.add(handler);
    }
}
