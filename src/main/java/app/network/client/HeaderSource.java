package app.network.client;

/**
 * 请求头信息
 */
public interface HeaderSource {
}
