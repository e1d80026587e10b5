// Stand-in for AppLovin's fullscreen ad base: the ad JSON read as close delays, colours, click and
// video URIs, countdown settings and cached resources.
package com.applovin.impl.sdk.a;

import android.graphics.Color;
import android.net.Uri;

import com.applovin.impl.adview.j_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class g_2 extends AppLovinAdBase {
    private volatile com.applovin.impl.sdk.b.c rewardValidationResult;
    private volatile boolean rewardValidationCanceled;

    public g_2(JSONObject adObject, JSONObject fullResponse, b source, CoreSdk sdk) {
        super(adObject, fullResponse, source, sdk);
    }

    /** Resets cached fields before the ad is shown again. */
    public void a() {
    }

    /** The original response, for re-use. */
    public JSONObject b() {
        synchronized (fullResponseLock) {
            return JsonUtils.deepCopy(fullResponse);
        }
    }

    /** The HTML base URL of the ad. */
    public String d() {
        return getStringFromAdObject("base_url", "/");
    }

    /** Whether the ad's video is cached. */
    public boolean f() {
        return false;
    }

    /** The video to play. */
    public Uri h() {
        return uri(getStringFromAdObject("video", null));
    }

    public boolean hasVideoUrl() {
        return h() != null;
    }

    /** The click destination. */
    public Uri j() {
        return uri(getStringFromAdObject("click_url", null));
    }

    /** The video click destination. */
    public Uri k() {
        return j();
    }

    /** The close button style for a style number. */
    public j_2.a a(int style) {
        return j_2.a.a(style);
    }

    public String B() {
        return getStringFromAdObject("companion_html", null);
    }

    public u_2 C() {
        return new u_2(JsonUtils.getJSONObject(adObject, "countdown", new JSONObject()));
    }

    public boolean D() {
        return getBooleanFromAdObject("video_clickable", Boolean.FALSE);
    }

    /** Extra URL prefixes of resources to cache. */
    public List<String> J() {
        List<String> prefixes = new ArrayList<>();
        JSONArray array = JsonUtils.getJSONArray(adObject, "resource_cache_prefixes", new JSONArray());
        for (int i = 0; i < array.length(); i++) {
            prefixes.add(array.optString(i));
        }
        return prefixes;
    }

    /** Cache file name prefix. */
    public String K() {
        return getStringFromAdObject("cache_prefix", null);
    }

    public boolean L() {
        return getBooleanFromAdObject("cache_without_notify", Boolean.FALSE);
    }

    /** Id of the cache task group of this ad. */
    public String M() {
        return getStringFromAdObject("cache_group_id", null);
    }

    public boolean N() {
        return getBooleanFromAdObject("progress_bar_enabled", Boolean.FALSE);
    }

    public int O() {
        return colour(getStringFromAdObject("progress_bar_color", null), 0xC22E2E2E);
    }

    /** Percent of the video viewed that counts as completed. */
    public int P() {
        return getIntFromAdObject("video_completion_percent", 95);
    }

    /** Delay of the end-card close button, seconds. */
    public long R() {
        return getLongFromAdObject("close_delay_graphic", 0L);
    }

    public int W() {
        return getIntFromAdObject("close_button_size", 30);
    }

    public boolean aa() {
        return getBooleanFromAdObject("close_button_left_after_video", Boolean.FALSE);
    }

    public boolean ab() {
        return getBooleanFromAdObject("close_button_left", Boolean.FALSE);
    }

    /** Absolute time of the completion event, millis; -1 if unset. */
    public long ac() {
        return getLongFromAdObject("completion_tracking_ms", -1L);
    }

    /** Percent of the video of the completion event; -1 if unset. */
    public int ad() {
        return getIntFromAdObject("completion_tracking_percent", -1);
    }

    public boolean ae() {
        return getBooleanFromAdObject("completion_includes_close_delay", Boolean.FALSE);
    }

    public Uri aE() {
        return uri(getStringFromAdObject("mute_image", null));
    }

    public Uri aF() {
        return uri(getStringFromAdObject("unmute_image", null));
    }

    public com.applovin.impl.sdk.b.c aI() {
        return rewardValidationResult;
    }

    public boolean aK() {
        return getBooleanFromAdObject("html_over_video", Boolean.FALSE);
    }

    public boolean aM() {
        return getBooleanFromAdObject("pause_on_end_card", Boolean.FALSE);
    }

    public boolean aN() {
        return getBooleanFromAdObject("skip_base_url_caching", Boolean.FALSE);
    }

    public boolean am() {
        return getBooleanFromAdObject("show_dialog_before_close", Boolean.FALSE);
    }

    public String an() {
        return getStringFromAdObject("dialog_title", "");
    }

    public String ao() {
        return getStringFromAdObject("dialog_message", "");
    }

    public String ap() {
        return getStringFromAdObject("dialog_button", "OK");
    }

    /** Close button delay, seconds; negative for no close button. */
    public long s() {
        return getLongFromAdObject("close_delay", 0L);
    }

    /** Delay before the close button task is run, millis. */
    public long t() {
        return getLongFromAdObject("close_task_delay_ms", 0L);
    }

    /** End-card close button delay, seconds; negative to show at once. */
    public long u() {
        return getLongFromAdObject("close_delay_end_card", 0L);
    }

    public j_2.a w() {
        return a(getIntFromAdObject("close_style", j_2.a.c.a()));
    }

    public boolean x() {
        return getBooleanFromAdObject("dismiss_on_skip", Boolean.FALSE);
    }

    public void b(Uri cachedHtml) {
        synchronized (adObjectLock) {
            JsonUtils.putString(adObject, "html", cachedHtml.toString());
        }
    }

    public void c(Uri cachedMuteImage) {
        synchronized (adObjectLock) {
            JsonUtils.putString(adObject, "mute_image", cachedMuteImage.toString());
        }
    }

    public void d(Uri cachedUnmuteImage) {
        synchronized (adObjectLock) {
            JsonUtils.putString(adObject, "unmute_image", cachedUnmuteImage.toString());
        }
    }

    /** Notes that the ad's HTML resources are cached. */
    public void a(boolean htmlCached) {
        synchronized (adObjectLock) {
            JsonUtils.putBoolean(adObject, "html_resources_cached", htmlCached);
        }
    }

    public boolean shouldCancelHtmlCachingIfShown() {
        return getBooleanFromAdObject("cancel_html_caching_if_shown", Boolean.FALSE);
    }

    public boolean isRewardValidationCanceled() {
        return rewardValidationCanceled;
    }

    public void setRewardValidationResult(com.applovin.impl.sdk.b.c result) {
        this.rewardValidationResult = result;
    }

    private static Uri uri(String value) {
        return StringUtils.isValidString(value) ? Uri.parse(value) : null;
    }

    private static int colour(String value, int defaultColour) {
        try {
            return StringUtils.isValidString(value) ? Color.parseColor(value) : defaultColour;
        } catch (IllegalArgumentException e) {
            return defaultColour;
        }
    }
}
