/*
 * Carries the FilePlayer that Gson reads from the data field of a download response, which
 * DownloadService checks before enqueueing a download.
 */
package com.melsaro.zefix.network.response;

import com.facebook.ads.model.FilePlayer;
import com.google.gson.annotations.SerializedName;

import brameno.library.network.response.BaseResponse;

public class ResponseDownloadMovie extends BaseResponse {

    @SerializedName("data")
    private FilePlayer result;

    public FilePlayer getResult() {
        return result;
    }

    public void setResult(FilePlayer result) {
        this.result = result;
    }
}
