/*
 * Picks the next step for image bytes, read from a pool or downloaded, from the request's
 * resultType. The handler holds the bytes and the network response, which is null when the bytes
 * came from a pool. handle enqueues one follow-up: delivery, decoding, a new download or an error.
 */
package image.handler;

import app.ImageResponse;
import app.image.ImageRequest;
import app.strings.StringDecryptor;
import app.util.AppUtils;

import com.bytedance.sdk.component.d.ResultType;

/**
 * 字节数组处理器，负责从缓存或网络获取图片字节数组后的后续处理。
 * <p>
 * 核心职责：
 * 1. 检查字节数组是否需要解码。
 * 2. 根据请求的 resultType 决定路由（直接投递 / 解码后投递）。
 * <p>
 * 触发场景：
 * - 缓存命中，读取到缓存的字节数组。
 * - 网络下载完成，获取到网络返回的字节数组。
 */
public class ByteArrayHandler implements ImageHandler {

    /**
     * 图片字节数组。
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
    public ByteArrayHandler(byte[] data, ImageResponse response) {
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
     * 处理字节数组，根据 resultType 决定后续流程。
     * <p>
     * 处理流程：
     * - resultType 为 c：直接投递字节数组。
     * - resultType 为 b：需要解码则进入解码流程；否则无网络响应时重新下载，
     *   有网络响应时返回错误 1001。
     * - 其他：需要解码则进入解码流程，否则直接投递字节数组。
     */
    @Override
    public void handle(ImageRequest request) {
        ResultType resultType = request.resultType;
        // Records the byte count on the request before routing; a null array would throw here.
        request.state = data.length;
        ImageHandler next;
        switch (resultType) {
            case c:
                next = new DeliverHandler<>(data, response, AppUtils.isCached(data));
                break;
            // For b, bytes that AppUtils.needsDecoding rejects are downloaded again only when
            // response is null, so they came from a pool; bytes that were just downloaded end in
            // error 1001, so the download is not repeated.
            case b:
                if (AppUtils.needsDecoding(data))
                    next = new DecodeHandler(data, response);
                else if (response == null)
                    next = new NetworkHandler();
                else
                    next = new ErrorHandler(1001, StringDecryptor.decrypt(""), null);
                break;
            default:
                // 需要解码时，发起解码流程
                if (AppUtils.needsDecoding(data))
                    next = new DecodeHandler(data, response);
                    // 否则直接投递字节数组
                else
                    next = new DeliverHandler<>(data, response, AppUtils.isCached(data));
                break;
        }
        // Every branch assigns next, so each call adds one handler.
        request.queue.add(next);
    }
}
