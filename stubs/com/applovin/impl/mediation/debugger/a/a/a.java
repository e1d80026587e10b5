// Stand-in for AppLovin's mediation debugger ad unit entry: id, name and format as the server lists them.
package com.applovin.impl.mediation.debugger.a.a;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class a {
    private final JSONObject json;

    public a(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    /** The ad unit id. */
    public String a() {
        return JsonUtils.getString(json, "id", "");
    }

    /** The name. */
    public String b() {
        return JsonUtils.getString(json, "name", a());
    }

    /** The format. */
    public String c() {
        return JsonUtils.getString(json, "format", "");
    }
}
