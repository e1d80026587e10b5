/*
 * Wraps a result object and substitutes an empty one for null, so isSuccess reads false instead of
 * failing.
 */
package com.ironsource.sdk.cache;

import org.json.JSONObject;

import app.strings.StringDecryptor;

public final class JsonResult {
    public JSONObject json;

    public JsonResult(JSONObject jsonResult) {
        json = (jsonResult == null) ? new JSONObject() : jsonResult;
    }

    public boolean isSuccess() {
        return json.optBoolean(StringDecryptor.decrypt(""), false);
    }
}
