/*
 * Builds one ad format entry from JSON: its name, label, MaxAdFormat and a list of source groups.
 * Each source group is parsed by SourceGroup using the shared map of ad units by id. The first
 * source marked ready becomes the default, with the first parsed source as fallback, and instances
 * sort by label, ignoring case.
 */
package com.applovin.impl.mediation.debugger.model.format;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdFormatInfo implements Comparable {
    private final String name;
    private final String label;
    private final MaxAdFormat format;
    private final List<SourceGroup> sources;
    private final SourceGroup defaultSource;

    public AdFormatInfo(JSONObject adFormat, Map<String, com.applovin.impl.mediation.debugger.a.b.b> adUnits, CoreSdk sdk) {
        name = JsonUtils.getString(adFormat, StringDecryptor.decrypt(""), "");
        label = JsonUtils.getString(adFormat, StringDecryptor.decrypt(""), "");
        String formatString = JsonUtils.getString(adFormat, StringDecryptor.decrypt(""), null);
        // formatFromString can yield null for an unknown or missing value, and getFormatName
        // covers that case with a fallback string.
        format = MaxAdFormat.formatFromString(formatString);

        JSONArray sources = JsonUtils.getJSONArray(adFormat, StringDecryptor.decrypt(""), new JSONArray());
        this.sources = new ArrayList<>(sources.length());

        SourceGroup firstReadySource = null;
        for (int i = 0; i < sources.length(); i++) {
            JSONObject sourceJson = JsonUtils.getJSONObject(sources, i, null);
            if (sourceJson == null) {
                continue;
            }

            SourceGroup source = new SourceGroup(sourceJson, adUnits, sdk);
            this.sources.add(source);

            // Only the first ready source is kept, so for sources [A not ready, B ready, C ready]
            // the default is B.
            if (firstReadySource == null && source.isReady()) {
                firstReadySource = source;
            }
        }

        defaultSource = firstReadySource;
    }

    public int compareLabel(AdFormatInfo comparisonFormat) {
        return label.compareToIgnoreCase(comparisonFormat.label);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getFormatName() {
        return format != null ? format.getDisplayName() : StringDecryptor.decrypt("");
    }

    /**
     * Implements raw Comparable, so comparing with anything other than an AdFormatInfo throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareLabel((AdFormatInfo) o);
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    /**
     * Falls back to the first parsed source when none is ready, so for [A not ready, B not ready]
     * it returns A. It returns null only when no source was parsed at all.
     */
    @Nullable
    public SourceGroup getDefaultSource() {
        return defaultSource != null ? defaultSource : firstSource();
    }

    @Nullable
    private SourceGroup firstSource() {
        return !sources.isEmpty() ? sources.get(0) : null;
    }

    public String describe() {
        return StringDecryptor.decrypt("") + label + StringDecryptor.decrypt("") +
                StringDecryptor.decrypt("") + name + StringDecryptor.decrypt("") +
                getFormatName();
    }
}
