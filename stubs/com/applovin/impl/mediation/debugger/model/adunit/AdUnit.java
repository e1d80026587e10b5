// Stand-in for AppLovin's mediation debugger ad unit / network entry under its readable name: title, type
// (single or several ads), the network's adapter class, versions and state. No adapter is present here,
// so an entry naming one reads as not found.
package com.applovin.impl.mediation.debugger.model.adunit;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class AdUnit {
    /** Whether the unit has one ad or several. */
    public enum AdUnitType {
        SINGLE_AD, MULTI_AD
    }

    /** The network's state. */
    public enum NetworkState {
        NOT_ENABLED, MISSING, INVALID_INTEGRATION, COMPLETE
    }

    private final JSONObject json;
    private final CoreSdk sdk;

    public AdUnit(JSONObject json, CoreSdk sdk) {
        this.json = json != null ? json : new JSONObject();
        this.sdk = sdk;
    }

    public String getAdUnitId() {
        return JsonUtils.getString(json, "id", "");
    }

    public String getTitle() {
        return JsonUtils.getString(json, "name", getAdUnitId());
    }

    public AdUnitType getAdUnitType() {
        return JsonUtils.getInt(json, "ad_count", 1) > 1 ? AdUnitType.MULTI_AD : AdUnitType.SINGLE_AD;
    }

    public CoreSdk getSdk() {
        return sdk;
    }

    public String getClassName() {
        return JsonUtils.getString(json, "adapter_class", "");
    }

    public boolean isClassFound() {
        try {
            Class.forName(getClassName());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** The adapter's version (none: no adapter is present). */
    public String getVersion() {
        return "";
    }

    public boolean isVersionFound() {
        return isClassFound() && !getVersion().isEmpty();
    }

    public String getSdkVersion() {
        return "";
    }

    public boolean isSdkVersionFound() {
        return !getSdkVersion().isEmpty();
    }

    public int getIconId() {
        return 0;
    }

    public NetworkState getNetworkState() {
        if (!JsonUtils.getBoolean(json, "enabled", Boolean.TRUE)) return NetworkState.NOT_ENABLED;
        return isClassFound() ? NetworkState.COMPLETE : NetworkState.MISSING;
    }
}
