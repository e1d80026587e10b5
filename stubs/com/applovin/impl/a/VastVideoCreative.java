// Stand-in for AppLovin's VAST linear creative: its media files, duration, click trackers and event trackers.
package com.applovin.impl.a;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VastVideoCreative {
    private final List<VastMediaFile> mediaFiles = new ArrayList<>();
    private int durationSeconds;
    private final Set<VastTracker> clickTrackers = new HashSet<>();
    private final Map<String, Set<VastTracker>> eventTrackers = new HashMap<>();

    public static VastVideoCreative a(XmlNode node, VastVideoCreative existing, c adContext, com.applovin.impl.sdk.CoreSdk sdk) {
        if (node == null) return existing;
        VastVideoCreative result = existing != null ? existing : new VastVideoCreative();
        if (result.durationSeconds <= 0) {
            XmlNode duration = node.b("Duration");
            if (duration != null) result.durationSeconds = parseDuration(duration.c());
        }
        XmlNode files = node.b("MediaFiles");
        if (files != null && result.mediaFiles.isEmpty()) {
            for (XmlNode fileNode : files.a("MediaFile")) {
                VastMediaFile file = VastMediaFile.a(fileNode, sdk);
                if (file != null) result.mediaFiles.add(file);
            }
        }
        XmlNode clicks = node.b("VideoClicks");
        if (clicks != null) i_2.a(clicks.a("ClickTracking"), result.clickTrackers, adContext, sdk);
        i_2.a(node, result.eventTrackers, adContext, sdk);
        return result;
    }

    private static int parseDuration(String value) {
        if (!StringUtils.isValidString(value)) return 0;
        String[] parts = value.trim().split(":");
        int seconds = 0;
        for (String part : parts) {
            int dot = part.indexOf('.');
            seconds = seconds * 60 + StringUtils.parseInt(dot >= 0 ? part.substring(0, dot) : part);
        }
        return seconds;
    }

    public List<VastMediaFile> a() {
        return mediaFiles;
    }

    public int b() {
        return durationSeconds;
    }

    public Set<VastTracker> c() {
        return clickTrackers;
    }

    public Map<String, Set<VastTracker>> d() {
        return eventTrackers;
    }
}
