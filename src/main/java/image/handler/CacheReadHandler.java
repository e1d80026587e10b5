package image.handler;

import app.image.ImageRequest;
import app.strings.StringDecryptor;

/**
 * 磁盘缓存处理器，负责从磁盘缓存读取图片字节数组。
 * <p>
 * 核心职责：根据缓存键从 TaskPool 读取字节数组，并进入后续处理。
 * <p>
 * 触发场景：CacheRouteHandler 只使用磁盘缓存时，或 DiskReadHandler 未命中后调用。
 */
public class CacheReadHandler extends AbstractHandler {

    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * 处理图片请求，从磁盘缓存读取字节数组。
     * <p>
     * 处理流程：
     * 1. 使用 request.key 从 TaskPool 读取缓存。
     * 2. 缓存未命中：加入 NetworkHandler 发起网络请求。
     * 3. 缓存命中：加入 ByteArrayHandler 处理字节数组，并写入 DecoderPool。
     */
    @Override
    public void handle(ImageRequest request) {
        String key = request.key;
        byte[] data = request.loaderCore.getTaskPool(request.diskCache).get(key);
        if (data == null) {
            // 磁盘缓存未命中，发起网络请求
            ImageHandler handler = new NetworkHandler();
            request.queue.add(handler);
        } else {
            // 磁盘缓存命中，加入 ByteArrayHandler 处理字节数组
            ImageHandler handler = new ByteArrayHandler(data, null);
            request.queue.add(handler);
            // 写入 DecoderPool
            request.loaderCore.getDecoderPool(request.diskCache).put(key, data);
        }
    }
}
