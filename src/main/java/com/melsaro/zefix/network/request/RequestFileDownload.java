package com.melsaro.zefix.network.request;

/**
 * A file to fetch from an absolute url (the database archive).
 */
public class RequestFileDownload extends BaseParam {

    private String url;

    public RequestFileDownload(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
