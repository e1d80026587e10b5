// Stand-in for AppLovin's mediation debugger network entry: one mediated network as the server lists it
// (name, adapter class, versions, integration status, test-mode id). No network adapter is present here, so
// each is reported missing.
package com.applovin.impl.mediation.debugger.a.b;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class b implements Comparable<b> {
    /** Integration status: missing, incomplete, invalid, complete. */
    public enum a {
        a_4, c, d
    }

    private final JSONObject json;
    private final boolean adapterFound;

    public b(JSONObject json, CoreSdk sdk) {
        this.json = json != null ? json : new JSONObject();
        this.adapterFound = classExists(f());
    }

    private static boolean classExists(String className) {
        if (className == null || className.isEmpty()) return false;
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** The integration status. */
    public a a() {
        return adapterFound ? a.d : a.a_4;
    }

    /** Whether the network's adapter is present. */
    public boolean e() {
        return adapterFound;
    }

    /** The adapter class name. */
    public String f() {
        return JsonUtils.getString(json, "adapter_class", "");
    }

    /** The network's id for test mode. */
    public String g() {
        return JsonUtils.getString(json, "test_mode_network", l());
    }

    /** The display name. */
    public String h() {
        return JsonUtils.getString(json, "display_name", l());
    }

    /** The network name (its id). */
    public String l() {
        return JsonUtils.getString(json, "name", "");
    }

    @Override
    public int compareTo(b other) {
        return h().compareToIgnoreCase(other.h());
    }

    @Override
    public String toString() {
        return "MediatedNetwork{name=" + l() + ", status=" + a() + "}";
    }
}
