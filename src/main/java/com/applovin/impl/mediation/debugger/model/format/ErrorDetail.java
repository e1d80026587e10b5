/*
 * Holds one error read from JSON: a name that defaults to an empty string and a message that stays
 * null when its key is absent.
 */
package com.applovin.impl.mediation.debugger.model.format;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class ErrorDetail {
    private final String name;
    @Nullable
    private final String message;

    public ErrorDetail(JSONObject error, CoreSdk sdk) {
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
