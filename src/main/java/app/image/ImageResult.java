/*
 * Carries one loaded result: source url, typed payload, headers, cache origin flag and response
 * stats.
 */
package app.image;

import app.network.ResponseStats;

import java.util.Map;

public  class ImageResult<T> implements app.LoadResult {
	//图片来源请求地址
	public String url;
	//数据集合
	public T data;
	//头部信息
	public Map<String, String> headers;
	//是否来自缓存
	public boolean fromCache;
	public ResponseStats meta;
}
