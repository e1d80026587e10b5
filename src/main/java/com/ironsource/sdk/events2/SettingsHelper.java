package com.ironsource.sdk.events2;

import static app.strings.StringDecryptor.decrypt;

import com.ironsource.mediationsdk.l_2;

import org.json.JSONObject;

public class SettingsHelper {
    private l_2 settings = new l_2();

    public static com.ironsource.sdk.g.d.e_2 resolveState(com.ironsource.sdk.g.c requestInfo, com.ironsource.sdk.g.d.e_2 consentState) {
        if (requestInfo == null) {
            return consentState;
        }
        if (requestInfo.d == null) {
            return consentState;
        }
        if (requestInfo.d.get(decrypt("")) == null) {
            return consentState;
        }
        if (Boolean.parseBoolean(requestInfo.d.get(decrypt("")))) {
            return com.ironsource.sdk.g.d.e_2.e_4;
        }
        return com.ironsource.sdk.g.d.e_2.c;
    }

    public static boolean isEnabled(com.ironsource.sdk.g.c requestInfo) {
        if (requestInfo == null) {
            return false;
        }
        if (requestInfo.d.get(decrypt("")) == null) {
            return false;
        }
        return Boolean.parseBoolean(requestInfo.d.get(decrypt("")));
    }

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
