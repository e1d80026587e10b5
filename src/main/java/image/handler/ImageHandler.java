package image.handler;

import app.image.ImageRequest;

/**
 * 图片加载处理器接口，用于定义责任链中的单个处理节点。
 * <p>
 * 设计模式：责任链模式。每个处理器处理完成后，可把下一个处理器加入请求队列；
 * 也可不加入新的处理器（结束链）。
 * <p>
 * 典型实现：CacheKeyHandler（构建缓存键）、CacheReadHandler（读磁盘缓存）、
 * NetworkHandler（网络请求）、DecodeHandler（解码）、DeliverHandler（投递结果）。
 */
public interface ImageHandler {

    /**
     * 处理图片请求。
     * <p>
     * 处理器可根据请求状态决定是否继续调用下一个处理器：
     * <pre>
     * // 继续调用下一个处理器
     * request.queue.add(next);
     * // 或提前返回（中断链）
     * return;
     * </pre>
     *
     * @param request 图片请求，包含 URL、缓存策略、回调等上下文
     */
    void handle(ImageRequest request);

    /**
     * 获取处理器名称。
     */
    String getName();
}
