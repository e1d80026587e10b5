package image.handler;

import com.bytedance.sdk.component.d.ResultType;

import app.image.ImageRequest;
import app.strings.StringDecryptor;

/**
 * 内存缓存处理器，负责从 BitmapPool 读取已解码的 Bitmap。
 * <p>
 * 核心职责：根据 tag 从 BitmapPool 查找 Bitmap，命中则立即投递回调。
 * <p>
 * 触发场景：CacheRouteHandler 在缓存策略使用内存时调用。
 */
public class MemoryReadHandler extends AbstractHandler {

    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * 处理图片请求，从内存缓存获取 Bitmap。
     * <p>
     * 处理流程：
     * 1. 仅当 resultType 为 ResultType.b 或 ResultType.a_4 时从 BitmapPool 查找。
     * 2. 命中：直接投递回调，结束流程。
     * 3. 未命中：加入 DiskReadHandler 继续查找字节缓存。
     */
    @Override
    public void handle(ImageRequest request) {
        Object bitmap = null;
        // 仅 ResultType.b / ResultType.a_4 尝试从内存缓存获取已解码的 Bitmap
        if (request.resultType == ResultType.b || request.resultType == ResultType.a_4) {
            bitmap = request.loaderCore.getBitmapPool(request.diskCache).get(request.tag);
        }
        if (bitmap == null) {
            // 内存缓存未命中，继续查找字节缓存
            ImageHandler handler = new DiskReadHandler();
            request.queue.add(handler);
        } else {
            // 内存缓存命中，直接投递回调
            ImageHandler handler = new DeliverHandler<>(bitmap, null, false);
            request.queue.add(handler);
        }
    }
}
