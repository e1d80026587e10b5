package image.handler;

import app.ImageResponse;
import app.image.ImageRequest;
import app.image.ImageResult;
import app.network.NetworkResponse;
import app.strings.StringDecryptor;

import java.util.List;
import java.util.Map;

/**
 * 回调投递处理器，负责将图片加载结果投递给调用方。
 * <p>
 * 核心职责：
 * 1. 构建 ImageResult（图片数据、响应头、来源标记）。
 * 2. 将结果回调给所有等待该图片的请求。
 * 3. 清理请求列表。
 * <p>
 * 触发场景：
 * - 内存缓存命中
 * - 字节数组无需解码或解码完成
 */
public class DeliverHandler<T> extends AbstractHandler {

    /**
     * 图片数据（Bitmap 或 byte[]）。
     */
    public T value;
    /**
     * 网络响应，包含响应头等元数据。
     * 缓存命中时为 null。
     */
    public ImageResponse response;

    /**
     * 构造时传入的标记，本类中未读取。
     */
    public boolean cached;

    /**
     * @param value    图片数据（Bitmap 或 byte[]）
     * @param response 网络响应（缓存命中时为 null）
     * @param cached   标记
     */
    public DeliverHandler(T value, ImageResponse response, boolean cached) {
        this.value = value;
        this.response = response;
        this.cached = cached;
    }

    /**
     * 单个请求的回调投递，将 ImageResult 传递给请求的回调。
     * <p>
     * ImageResult 来源说明：
     * - headers：有网络响应时从响应中提取，否则为 null。
     * - data：图片数据（Bitmap 或 byte[]）。
     */
    public final void deliver(ImageRequest request) {
        // 未设置回调则跳过
        if (request.callback != null) {
            ImageResult result = new ImageResult();
            // 有网络响应时从响应中提取响应头，否则为 null
            result.headers = response != null ? ((NetworkResponse) response).headers : null;
            result.data = value;
            result.url = request.url;
            result.fromCache = request.enabled;
            result.meta = request.meta;
            request.callback.onSuccess(result);
        }
    }

    /**
     * 处理图片请求，投递结果给所有等待的请求。
     * <p>
     * 处理流程：
     * 1. 根据 tag 从请求列表获取所有等待的请求。
     * 2. 调用 deliver() 为每个请求构建并传递 ImageResult。
     * 3. 投递完成后清理请求列表，避免重复回调。
     */
    @Override
    public void handle(ImageRequest request) {
        final String key = request.tag;
        Map<String, List<ImageRequest>> requests = request.loaderCore.requests;
        List<ImageRequest> list = requests.get(key);
        // 没有等待列表时，只投递当前请求
        if (list == null) {
            deliver(request);
        } else {
            // 投递给所有等待的请求（相同 tag 的合并请求）
            for (ImageRequest req : list) {
                deliver(req);
            }
            // 清理请求列表
            list.clear();
            requests.remove(key);
        }
    }

    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }
}
