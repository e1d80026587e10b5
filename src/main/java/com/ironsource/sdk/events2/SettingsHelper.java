/*
 * Reads boolean flags from request headers and passes single settings, each under its own fixed
 * key, to the static l_2.a method.
 */
package com.ironsource.sdk.events2;

import static app.strings.StringDecryptor.decrypt;

import com.ironsource.mediationsdk.l_2;

import org.json.JSONObject;

public class SettingsHelper {
    private l_2 settings = new l_2();

    /**
     * Returns the given state unchanged when requestInfo, its headers or the header entry is
     * missing. Otherwise Boolean.parseBoolean decides, and it accepts only "true" ignoring case:
     * "TRUE" gives REWARDED, while "yes" or "1" gives INTERSTITIAL.
     */
    public static com.ironsource.sdk.model.Events.ConsentState resolveState(com.ironsource.sdk.model.RequestInfo requestInfo, com.ironsource.sdk.model.Events.ConsentState consentState) {
        if (requestInfo == null) {
            return consentState;
        }
        if (requestInfo.headers == null) {
            return consentState;
        }
        if (requestInfo.headers.get(decrypt("")) == null) {
            return consentState;
        }
        if (Boolean.parseBoolean(requestInfo.headers.get(decrypt("")))) {
            return com.ironsource.sdk.model.Events.ConsentState.REWARDED;
        }
        return com.ironsource.sdk.model.Events.ConsentState.INTERSTITIAL;
    }

    /**
     * Gives true only when the header is present and parses as "true" ignoring case; a null
     * requestInfo or a missing header gives false.
     */
    public static boolean isEnabled(com.ironsource.sdk.model.RequestInfo requestInfo) {
        if (requestInfo == null) {
            return false;
        }
        if (requestInfo.headers.get(decrypt("")) == null) {
            return false;
        }
        return Boolean.parseBoolean(requestInfo.headers.get(decrypt("")));
    }

    /**
     * The setters call the static l_2.a directly, so none of them goes through the settings
     * instance field.
     */
    public void setFlag(Boolean flag) {
        l_2.a(decrypt(""), flag);
    }

    public void setValue(String value) {
        l_2.a(decrypt(""), value);
    }

    public void setJson(JSONObject json) {
        l_2.a(decrypt(""), (Object) json);
    }

    public void setLabel(String label) {
        l_2.a(decrypt(""), label);
    }
}
