package com.applovin.impl.mediation.debugger.model.format;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class ErrorDetail {
    private final String name;
    @Nullable
    private final String message;

    public ErrorDetail(JSONObject error, k_2 sdk) {
        name = JsonUtils.getString(error, StringDecryptor.decrypt(""), "");
        message = JsonUtils.getString(error, StringDecryptor.decrypt(""), null);
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
