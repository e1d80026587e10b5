/*
 * Holds the two JSON objects, the load info and the SDK handle for one load, together with a
 * public mutable list of XmlNode entries and the time the instance was created. Callers add to a_4
 * directly, and a() reports its size.
 */
package com.applovin.impl.a;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.XmlNode;

import static app.strings.StringDecryptor.decrypt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class c {

    /**
     * Fallback list of four strings that g() returns when the JSON yields none.
     */
    private static final List<String> c = Arrays.asList(
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt("")
    );

    public List<XmlNode> a_4;
    private final com.applovin.impl.sdk.a.b f;
    private final JSONObject d;
    private final JSONObject e_4;
    private final CoreSdk b;
    private final long g;

    public c(JSONObject adJson, JSONObject resultJson, com.applovin.impl.sdk.a.b adLoadInfo, CoreSdk sdk) {

        this.b = sdk;
        this.d = adJson;
        this.e_4 = resultJson;
        this.f = adLoadInfo;

        a_4 = new ArrayList<>();

        // Wall-clock creation time in milliseconds, returned unchanged by f().
        g = System.currentTimeMillis();
    }

    public int a() {
        return a_4.size();
    }

    public List<XmlNode> b() {
        return a_4;
    }

    public JSONObject c() {
        return d;
    }

    public JSONObject d() {return e_4;}

    public com.applovin.impl.sdk.a.b e() {
        return f;
    }

    public long f() {
        return g;
    }

    public List<String> g() {
        // A missing key passes null to explode. Whenever the exploded list is empty, the shared
        // fixed-size static list is returned instead, so callers must not add to or remove from
        // the result.
        List<String> events = CollectionUtils.explode(JsonUtils.getString(d, decrypt(""), null));
        return events.isEmpty() ? c : events;
    }

    public int h() {
        return Utils.getVideoCompletionPercent(d);
    }
}
