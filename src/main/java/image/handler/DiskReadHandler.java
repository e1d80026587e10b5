package image.handler;

import app.image.ImageRequest;
import app.strings.StringDecryptor;

/**
 * 字节缓存处理器，从 DecoderPool 查找字节数组，命中则交给 ByteArrayHandler 处理。
 */
public class DiskReadHandler extends AbstractHandler {
    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }
    /**
     * 处理图片请求，从 DecoderPool 获取字节数组。
     * <p>
     * 处理流程：
     * 1. 使用 key 从 DecoderPool 查找字节数组。
     * 2. 未命中：创建 CacheReadHandler 从磁盘缓存读取。
     * 3. 命中：创建 ByteArrayHandler 处理字节数组。
     */
    @Override
    public void handle(ImageRequest request) {
        String key = request.key;
        // 从 DecoderPool 获取字节数组
        byte[] data = request.loaderCore.getDecoderPool(request.diskCache).get(key);
        if (data == null) {
            // 未命中，再从磁盘缓存获取
            ImageHandler handler = new CacheReadHandler();
            request.queue.add(handler);
        } else {
            // 命中，交给 ByteArrayHandler 处理
            ImageHandler handler = new ByteArrayHandler(data, null);
            request.queue.add(handler);
        }
    }
}
