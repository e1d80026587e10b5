/*
 * Downloads image bytes for a request and feeds the result back into its handler queue. handle
 * first installs a NetworkEngine on the shared ImageLoaderCore if none is set, then runs a
 * NetworkRequest for the URL. On code 200 it enqueues a ByteArrayHandler and submits a background
 * task that writes the bytes to the pools chosen by the CachePolicy. A non-200 response or a
 * thrown exception enqueues an ErrorHandler instead.
 */
package image.handler;

import app.ImageResponse;
import app.NetworkEngine;
import app.image.ImageLoaderCore;
import app.image.ImageRequest;
import app.image.LoadCallback;
import app.image.cache.CachePolicy;
import app.network.DefaultNetwork;
import app.network.NetworkRequest;
import app.network.NetworkResponse;
import app.strings.StringDecryptor;

import java.util.Objects;

/**
 * 网络请求处理器，负责从网络下载图片字节数组。
 * <p>
 * 核心职责：
 * 1. 调用 NetworkEngine 执行网络请求。
 * 2. 将网络下载的字节数组交给 ByteArrayHandler 处理。
 * 3. 在线程池中将字节数组按缓存策略写入缓存。
 * <p>
 * 触发场景：
 * - 不使用内存或磁盘缓存：直接走网络（CacheRouteHandler 路由）。
 * - 缓存均未命中：走网络（CacheReadHandler 未命中）。
 * - 缓存数据无法解码时重新下载。
 */
public class NetworkHandler extends AbstractHandler {
    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * 处理图片请求，执行网络下载。
     * <p>
     * 处理流程：
     * 1. 从 ImageLoaderCore 获取 NetworkEngine（懒加载）。
     * 2. 构建 NetworkRequest（URL 等参数）。
     * 3. 调用 fetcher.execute() 执行网络请求。
     * 4. 响应成功（code=200）：
     *    - 创建 ByteArrayHandler 交给处理链处理后续逻辑
     *    - 提交线程池任务将字节数组写入缓存
     * 5. 响应失败：加入 ErrorHandler。
     *
     * 异步缓存任务：
     * - 根据 CachePolicy 决定缓存位置（内存/磁盘）。
     * - 不阻塞当前请求（已交给 ByteArrayHandler 处理）。
     *
     * 错误处理：
     * - 网络请求抛出异常：错误码 1004。
     * - HTTP 响应码非 200：使用响应的错误码和消息。
     */
    @Override
    public void handle(ImageRequest request) {
        // Declared final so the anonymous cache-writing Runnable can use it.
        final ImageLoaderCore loaderCore = request.loaderCore;
        // 懒加载 NetworkEngine
        if (loaderCore.fetcher == null) {
            NetworkEngine defEngine = loaderCore.config.getFetcher();
            // The chosen engine is stored on the loader core, so later requests reuse it.
            loaderCore.fetcher = defEngine == null ? new DefaultNetwork() : defEngine;
        }
        NetworkEngine fetcher = loaderCore.fetcher;
        // 标记结果来自网络（非缓存）
        request.enabled = false;
        // The download uses the URL, while the pools below are keyed by request.key.
        String key = request.url;
        try {
            NetworkRequest nRequest = new NetworkRequest(key, false, request.skipMemory);
            // 调用 NetworkEngine 执行网络请求
            ImageResponse originResponse = fetcher.execute(nRequest);
            int code = ((NetworkResponse) originResponse).code;
            // Copied onto the request so DeliverHandler can put it into ImageResult.meta.
            request.meta = ((NetworkResponse) originResponse).meta;
            if (((NetworkResponse) originResponse).code == 200) {
                // On success the body is cast to byte[]; any other type throws into the catch
                // below and gives code 1004.
                final byte[] data = (byte[]) ((NetworkResponse) originResponse).body;
                // The non-null response marks the data as downloaded, so ByteArrayHandler and
                // DecodeHandler report errors for it instead of downloading again.
                final ByteArrayHandler handler = new ByteArrayHandler(data, originResponse);
                // Enqueued before the pool writes are submitted, so delivery does not wait for
                // them.
                request.queue.add(handler);
                // 异步将字节数组写入内存和磁盘缓存
                final Runnable saveBypass = new Runnable() {
                    @Override
                    public void run() {
                        // request.key and the policy are read when the task runs, not when it is
                        // created.
                        String cacheKey = request.key;
                        CachePolicy cachePolicy = request.diskCache;
                        // 缓存到内存
                        if (cachePolicy.memory) {
                            // The memory flag stores the raw bytes in the decoder pool that
                            // DiskReadHandler reads, not in the bitmap pool.
                            loaderCore.getDecoderPool(cachePolicy).put(cacheKey, data);
                        }
                        // 缓存到磁盘
                        if (cachePolicy.disk) {
                            // The disk flag stores into the task pool that CacheReadHandler reads.
                            loaderCore.getTaskPool(request.diskCache).put(cacheKey, data);
                        }
                    }
                };
                // 提交到线程池执行
                loaderCore.getExecutor().submit(saveBypass);
            } else {
                // HTTP 请求失败（非 200 响应码）
                if (loaderCore.callbacks == null) {
                    LoadCallback callback = loaderCore.config.getLoadCallback();
                    loaderCore.callbacks = callback == null ? new LoadCallback() : callback;
                }
                LoadCallback callbacks = loaderCore.callbacks;
                String.valueOf(originResponse);
                Objects.requireNonNull(callbacks);
                // A failed response's body may carry a Throwable; it is passed on as the cause,
                // and anything else gives a null cause.
                final Object o = ((NetworkResponse) originResponse).body;
                final Throwable e;
                if (o instanceof Throwable)
                    e = (Throwable) o;
                else
                    e = null;
                final String msg = ((NetworkResponse) originResponse).message;
                // The HTTP code and message become the error code and message that callers
                // receive.
                ImageHandler handler = new ErrorHandler(code, msg, e);
                request.queue.add(handler);
            }
        } catch (Throwable e) {
            String message = StringDecryptor.decrypt("");
            // Any exception from the engine, from the casts or from submitting the task ends up
            // here as code 1004.
            ImageHandler handler = new ErrorHandler(1004, message, e);
            request.queue.add(handler);
        }
    }
}
