package com.melsaro.zefix.network.request;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import brameno.library.network.model.BaseGson;

/**
 * Base of the request bodies sent to the movie backend: the model as JSON, Base64-encoded.
 */
public class BaseParam extends BaseGson {

    public String toBase64WithInject() {
        return Base64.encodeToString(toJson().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
