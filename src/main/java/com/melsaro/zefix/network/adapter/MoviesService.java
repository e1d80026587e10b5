/*
 * Retrofit interface in which each POST method sends a String body to a relative path and returns
 * the response body as a String through a Call. The request only runs when that Call is executed
 * or enqueued.
 */
package com.melsaro.zefix.network.adapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MoviesService {

    @POST("config")
    Call<String> config(@Body String fakeYou);

    @POST("getCytenix")
    Call<String> getCytenix(@Body String fakeYou);

    @POST("reportCytenix")
    Call<String> reportCytenix(@Body String fakeYou);

    @POST("favorite")
    Call<String> favorite(@Body String fakeYou);

    @POST("purchased")
    Call<String> purchased(@Body String fakeYou);

    /**
     * Method names do not always match their paths: register posts to registerToken, and download
     * and play post to paths named differently again, so search by the path string when tracing a
     * request.
     */
    @POST("registerToken")
    Call<String> register(@Body String fakeYou);

    @POST("fakeYou")
    Call<String> download(@Body String fakeYou);

    @POST("fuckYouV3")
    Call<String> play(@Body String param);

    @POST("trailer")
    Call<String> trailer(@Body String fakeYou);

    @POST("detail")
    Call<String> detail(@Body String fakeYou);

    //DOWNLOAD
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
