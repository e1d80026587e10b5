package image.handler;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ImageResponse;
import app.image.ImageLoaderCore;
import app.image.ImageRequest;
import app.strings.StringDecryptor;
import image.decode.BitmapDecoder;

import java.util.Objects;

/**
 * 图片解码处理器，负责将原始字节数组解码为 Bitmap。
 * <p>
 * 核心职责：调用 BitmapDecoder 将字节数组解码为 Bitmap，并投递回调。
 * <p>
 * 触发场景：由 ByteArrayHandler 在字节数组需要解码时创建。
 */
public class DecodeHandler extends AbstractHandler {

    /**
     * 待解码的图片字节数组。
     */
    public byte[] data;
    /**
     * 网络响应。
     * 缓存命中时为 null。
     */
    public ImageResponse response;

    /**
     * @param data     图片字节数组
     * @param response 网络响应（缓存命中时为 null）
     */
    public DecodeHandler(byte[] data, ImageResponse response) {
        this.data = data;
        this.response = response;
    }

    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * 处理解码错误，根据是否有网络响应决定后续行为。
     * <p>
     * 错误处理策略：
     * - response == null（缓存命中时的解码失败）：发起网络重新下载。
     * - response != null（网络下载时的解码失败）：返回解码错误。
     */
    public final void reportError(int code, String message, Throwable cause, ImageRequest request) {
        // 缓存命中但解码失败，发起网络请求
        if (response == null) {
            ImageHandler handler = new NetworkHandler();
            request.queue.add(handler);
        } else {
            ImageHandler handler = new ErrorHandler(code, message, cause);
            request.queue.add(handler);
        }
    }

    /**
     * 处理图片请求，执行解码操作。
     * <p>
     * 处理流程：
     * 1. 获取 ImageLoaderCore 实例。
     * 2. 解析 ScaleType 和 Bitmap.Config，默认使用 CENTER_INSIDE 和 ARGB_4444。
     * 3. 使用 BitmapDecoder 解码字节数组为 Bitmap。
     * 4. 解码成功：加入 DeliverHandler 投递回调，并写入 Bitmap 缓存。
     * 5. 解码失败：根据是否有网络响应决定后续行为。
     */
    @Override
    public void handle(ImageRequest request) {
        ImageLoaderCore loaderCore = request.loaderCore;
        Objects.requireNonNull(loaderCore);
        // 解析缩放类型，默认 CENTER_INSIDE
        ImageView.ScaleType scaleType = request.scaleType;
        if (scaleType == null)
            scaleType = BitmapDecoder.defaultScaleType;
        // 解析 Bitmap.Config，默认 ARGB_4444
        Bitmap.Config config = request.config;
        if (config == null)
            config = BitmapDecoder.defaultConfig;
        // 使用 BitmapDecoder 解码
        BitmapDecoder decoder = new BitmapDecoder(request.width, request.height, scaleType, config);
        try {
            Bitmap bitmap = decoder.decode(data);
            if (bitmap != null) {
                // 解码成功，加入 DeliverHandler 投递回调
                ImageHandler handler = new DeliverHandler<>(bitmap, response, false);
                request.queue.add(handler);
                // 写入 Bitmap 缓存
                String key = request.tag;
                loaderCore.getBitmapPool(request.diskCache).put(key, bitmap);
            } else {
                reportError(1002, StringDecryptor.decrypt(""), null, request);
            }
        }catch (Throwable e){
            reportError(1002, StringDecryptor.decrypt("")+e.getMessage(), e, request);
        }
    }
}
