// Stand-in for AppLovin's VAST utilities under their obfuscated names: each one is the readable
// com.applovin.impl.tracking.AdTrackingUtils method of the same job.
package com.applovin.impl.a;

import android.net.Uri;

import com.applovin.impl.sdk.utils.XmlNode;
import com.applovin.impl.tracking.AdTrackingUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class i_2 {
    public static void a(Set<VastTracker> trackers, long videoOffsetSeconds, Uri videoUri, d resultType, com.applovin.impl.sdk.CoreSdk sdk) {
        AdTrackingUtils.fireTrackers(trackers, videoOffsetSeconds, videoUri, resultType, sdk);
    }

    public static void a(c adContext, AppLovinAdLoadListener listener, d resultType, int errorCode, com.applovin.impl.sdk.CoreSdk sdk) {
        AdTrackingUtils.failAdLoad(adContext, listener, resultType, errorCode, sdk);
    }

    /** The result code of an ad: null when it has a video or a companion. */
    public static d a(a ad) {
        return AdTrackingUtils.resolveResultType(ad);
    }

    /** The URL of the next wrapped VAST document. */
    public static String a(c adContext) {
        return AdTrackingUtils.getLastValue(adContext);
    }

    public static String a(XmlNode container, String key, String defaultValue) {
        return AdTrackingUtils.getStringValue(container, key, defaultValue);
    }

    public static void a(XmlNode trackersContainer, Map<String, Set<VastTracker>> result, c adContext, com.applovin.impl.sdk.CoreSdk sdk) {
        AdTrackingUtils.parseTrackerMap(trackersContainer, result, adContext, sdk);
    }

    public static void a(List<XmlNode> trackerNodes, Set<VastTracker> result, c adContext, com.applovin.impl.sdk.CoreSdk sdk) {
        AdTrackingUtils.addTrackersFromList(trackerNodes, result, adContext, sdk);
    }

    /** Whether the node is a wrapper (it names another VAST document). */
    public static boolean a(XmlNode container) {
        return AdTrackingUtils.hasTrackerKey(container);
    }

    public static boolean b(XmlNode container) {
        return AdTrackingUtils.hasTrackerUrl(container);
    }

    public static boolean c(a ad) {
        return AdTrackingUtils.hasCompanionAd(ad);
    }
}
