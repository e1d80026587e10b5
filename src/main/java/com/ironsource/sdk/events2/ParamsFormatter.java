/*
 * Turns a params map into one string. The map is nested as a JSON object under one key beside a
 * fixed key and value pair. The resulting JSON text is Base64-encoded and placed into a format
 * string together with a second constant.
 */
package com.ironsource.sdk.events2;

import static app.strings.StringDecryptor.decrypt;

import android.util.Base64;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsFormatter implements com.ironsource.request.ParamsSerializer {
    @Override
    public final String serialize(Map<String, Object> map) {
        try {
            String json = new JSONObject().put(decrypt(""), decrypt("")).put(decrypt(""), new JSONObject(map)).toString();
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; on JSONException
            // an empty string is returned instead.
            return String.format(decrypt(""), new Object[]{decrypt(""), Base64.encodeToString(json.getBytes(), 2)});
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
