package app.cache.model;

public class CacheRecord {
    public String groupKey;
    public String cacheName;
    public String mimeType;
    public String md5;
    public String content;
    public String url;
    public Long updateTime;

}
