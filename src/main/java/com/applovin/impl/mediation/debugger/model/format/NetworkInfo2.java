/*
 * Describes one network entry of a source group, tied to the ad unit that SourceGroup matched by
 * id. It reads a name and a description, both defaulting to empty strings. It also reads an
 * optional single error object and a list of further error entries, each wrapped in ErrorDetail.
 */
package com.applovin.impl.mediation.debugger.model.format;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkInfo2 {
    private final com.applovin.impl.mediation.debugger.a.b.b adUnit;
    private final String name;
    private final String description;
    @Nullable
    private final ErrorDetail error;
    @Nullable
    private final List<ErrorDetail> errors;

    public NetworkInfo2(JSONObject network, com.applovin.impl.mediation.debugger.a.b.b adUnit, CoreSdk sdk) {
        this.adUnit = adUnit;
        name = JsonUtils.getString(network, StringDecryptor.decrypt(""), "");
        description = JsonUtils.getString(network, StringDecryptor.decrypt(""), "");

        // The single error stays null when its key is missing or does not hold an object.
        JSONObject errorJson = JsonUtils.getJSONObject(network, StringDecryptor.decrypt(""), null);
        if (errorJson != null) {
            error = new com.applovin.impl.mediation.debugger.model.format.ErrorDetail(errorJson, sdk);
        } else {
            error = null;
        }

        // The list is always created: a missing array gives an empty list, and entries that are
        // not objects are skipped.
        JSONArray errorsJson = JsonUtils.getJSONArray(network, StringDecryptor.decrypt(""), new JSONArray());
        errors = new ArrayList<>(errorsJson.length());

        for (int i = 0; i < errorsJson.length(); i++) {
            JSONObject errorDetailJson = JsonUtils.getJSONObject(errorsJson, i, null);
            if (errorDetailJson == null) {
                continue;
            }

            errors.add(new com.applovin.impl.mediation.debugger.model.format.ErrorDetail(errorDetailJson, sdk));
        }
    }

    public com.applovin.impl.mediation.debugger.a.b.b getAdUnit() {
        return adUnit;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public ErrorDetail getError() {
        return error;
    }

    /**
     * Checks only the single error object; entries in the errors list do not count.
     */
    public boolean hasError() {
        return error != null;
    }

    public List<ErrorDetail> getErrors() {
        return errors;
    }
}
