package image.handler;

import app.image.ErrorInfo;
import app.image.ImageRequest;
import app.strings.StringDecryptor;

import java.util.List;
import java.util.Map;

/**
 * 错误处理器，负责将加载失败的错误信息通知给调用方。
 * <p>
 * 核心职责：将错误码和消息回调给所有等待的请求。
 * <p>
 * 触发场景：
 * - 图片解码失败
 * - 网络请求失败
 */
public class ErrorHandler extends AbstractHandler {

    /**
     * 错误码。
     */
    public int code;
    /**
     * 错误消息，描述具体错误原因。
     */
    public String message;

    /**
     * 原始异常，存储错误根因，
     * 通过 ErrorInfo 和回调传递给调用方。
     */
    public Throwable cause;

    /**
     * @param code    错误码
     * @param message 错误消息
     * @param cause   原始异常（可为 null）
     */
    public ErrorHandler(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /**
     * 处理错误，回调给所有等待的请求。
     * <p>
     * 处理流程：
     * 1. 创建 ErrorInfo 并设置到 request。
     * 2. 根据 tag 回调所有等待的请求。
     * 3. 回调完成后清理请求列表。
     */
    @Override
    public void handle(ImageRequest request) {
        // 创建错误信息并设置到 request
        request.error = new ErrorInfo(code, message, cause);
        // 回调给所有等待的请求
        String tag = request.tag;
        Map<String, List<ImageRequest>> requests = request.loaderCore.requests;
        List<ImageRequest> list = requests.get(tag);
        // 没有等待列表时，只回调当前请求
        if (list == null) {
            if (request.callback != null) {
                request.callback.onError(code, message, cause);
            }
        } else {
            for (ImageRequest req : list) {
                if (req.callback != null) {
                    req.callback.onError(code, message, cause);
                }
            }
            // 清理请求列表，避免重复回调
            list.clear();
            requests.remove(tag);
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
