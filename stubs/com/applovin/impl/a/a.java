// Stand-in for AppLovin's VAST ad: a fullscreen ad built from a parsed VAST document (title, description,
// ad system, linear creative with its media files, companion, impression and error trackers); built with
// a.aS()...a().
package com.applovin.impl.a;

import android.net.Uri;

import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class a extends com.applovin.impl.sdk.a.g_2 {
    /** Where trackers are fired from: impression, video click, companion click, video event, companion event, error. */
    public enum c {
        a_4, b, c, d, e_4, f
    }

    private final VastVideoCreative video;
    private final b companion;
    private final Set<VastTracker> impressionTrackers;
    private final Set<VastTracker> errorTrackers;

    private a(Builder builder) {
        super(builder.adObject, builder.fullResponse, builder.source, builder.sdk);
        this.video = builder.video;
        this.companion = builder.companion;
        this.impressionTrackers = builder.impressionTrackers;
        this.errorTrackers = builder.errorTrackers;
    }

    public static Builder aS() {
        return new Builder();
    }

    /** The trackers of a trigger for each of the events. */
    public Set<VastTracker> a(c trigger, String[] events) {
        Set<VastTracker> result = new HashSet<>();
        for (String event : events) result.addAll(a(trigger, event));
        return result;
    }

    /** The trackers of a trigger and event. */
    public Set<VastTracker> a(c trigger, String event) {
        Set<VastTracker> found = null;
        switch (trigger) {
            case a_4:
                found = impressionTrackers;
                break;
            case b:
                found = video != null ? video.c() : null;
                break;
            case c:
                found = companion != null ? companion.c() : null;
                break;
            case d:
                found = video != null ? video.d().get(event) : null;
                break;
            case e_4:
                found = companion != null ? companion.d().get(event) : null;
                break;
            case f:
                found = errorTrackers;
                break;
        }
        return found != null ? new HashSet<>(found) : Collections.<VastTracker>emptySet();
    }

    /** The linear creative. */
    public VastVideoCreative l() {
        return video;
    }

    /** The media file played: the first MP4, else the first file. */
    public VastMediaFile m() {
        if (video == null || video.a().isEmpty()) return null;
        for (VastMediaFile file : video.a()) {
            if (file.b() != null && file.b().contains("mp4")) return file;
        }
        return video.a().get(0);
    }

    /** The companion. */
    public b n() {
        return companion;
    }

    @Override
    public Uri h() {
        String cached = getStringFromAdObject("cached_video", null);
        if (StringUtils.isValidString(cached)) return Uri.parse(cached);
        VastMediaFile file = m();
        return file != null ? file.a() : null;
    }

    @Override
    public boolean f() {
        return StringUtils.isValidString(getStringFromAdObject("cached_video", null));
    }

    @Override
    public Uri j() {
        return companion != null ? companion.a() : null;
    }

    /** Builder of a VAST ad. */
    public static class Builder {
        private com.applovin.impl.sdk.CoreSdk sdk;
        private JSONObject adObject;
        private JSONObject fullResponse;
        private com.applovin.impl.sdk.a.b source;
        private VastVideoCreative video;
        private b companion;
        private Set<VastTracker> impressionTrackers = new HashSet<>();
        private Set<VastTracker> errorTrackers = new HashSet<>();

        public Builder a(com.applovin.impl.sdk.CoreSdk sdk) {
            this.sdk = sdk;
            return this;
        }

        public Builder a(JSONObject adObject) {
            this.adObject = adObject;
            return this;
        }

        public Builder b(JSONObject fullResponse) {
            this.fullResponse = fullResponse;
            return this;
        }

        public Builder a(com.applovin.impl.sdk.a.b source) {
            this.source = source;
            return this;
        }

        public Builder a(long createdAtMillis) {
            return this;
        }

        public Builder a(String title) {
            return this;
        }

        public Builder b(String description) {
            return this;
        }

        public Builder a(f_2 adSystem) {
            return this;
        }

        public Builder a(VastVideoCreative video) {
            this.video = video;
            return this;
        }

        public Builder a(b companion) {
            this.companion = companion;
            return this;
        }

        public Builder a(Set<VastTracker> impressionTrackers) {
            this.impressionTrackers = impressionTrackers;
            return this;
        }

        public Builder b(Set<VastTracker> errorTrackers) {
            this.errorTrackers = errorTrackers;
            return this;
        }

        public a a() {
            return new a(this);
        }
    }
}
