/*
 * Retrofit interface in which every call takes its target as a full @Url at call time instead of a
 * path relative to the base URL, and returns the raw ResponseBody for the caller to parse.
 */
package com.example.oldmovies.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseService {

    /**
     * Sends the map entries as form fields, while the overload below sends a prebuilt RequestBody
     * as is.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> param);

    @POST
    Call<ResponseBody> post(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody body);

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> param);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

}
