package image.handler;

import app.image.ImageRequest;
import app.strings.StringDecryptor;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 待处理队列处理器，负责将请求加入待处理队列，实现相同 tag 请求的合并。
 * <p>
 * 核心职责：
 * 1. 为每个 tag 维护一个请求列表。
 * 2. 第一个请求继续执行后续处理（缓存路由、缓存读取、网络请求）。
 * 3. 非第一个请求加入列表等待，不重复执行后续处理。
 * <p>
 * 设计目的：避免对同一图片发起重复请求。
 */
public class PendingHandler extends AbstractHandler {
    /**
     * 获取处理器名称。
     */
    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }
    /**
     * 处理图片请求，管理请求队列，实现相同 tag 请求的合并。
     * <p>
     * 处理流程：
     * 1. 使用 synchronized 保证线程安全。
     * 2. 检查 tag 对应的请求列表是否已存在：
     * - 不存在：创建新列表并加入当前请求，继续执行后续处理;
     * - 存在：加入已有列表，等待第一个请求的结果;
     * 3. 结果投递或出错后，由 DeliverHandler / ErrorHandler 清理列表。
     */
    @Override
    public void handle(ImageRequest request) {
        final String tag = request.tag;
        Map<String, List<ImageRequest>> requests = request.loaderCore.requests;
        // 用同步块保证线程安全，防止多个请求并发执行导致竞态条件
        synchronized (requests) {
            // 尝试获取该tag对应的请求列表
            List<ImageRequest> list = requests.get(tag);
            if (list == null) {
                // 不存在，则创建新的链表
                list = new LinkedList<>();

                // 把请求列添加到表中，管理相同tag的请求
                requests.put(tag, list);
            }
            // 把当前正在处理的请求添加到请求列表
            list.add(request);

            // 已有请求在执行，不需要再发起处理，等待第一个请求完成后通过请求列表一起返回;
            if (list.size() > 1) {
                return;
            }
        }
        // 第一个请求，继续执行 CacheRouteHandler 等后续处理
        ImageHandler nextNode = new CacheRouteHandler();
        request.queue.add(nextNode);
    }
}
