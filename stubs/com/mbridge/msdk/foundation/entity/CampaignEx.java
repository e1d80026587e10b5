// Stand-in for the Mintegral SDK's full ad model: every field the SDK code reads or sets, kept in the ad's JSON
// as the ad server sends it, with the reward template and the video tracking lists.
package com.mbridge.msdk.foundation.entity;

import android.text.TextUtils;

import com.mbridge.msdk.out.Campaign;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CampaignEx extends Campaign {
    private boolean report;
    private boolean callBackImpression;
    private NativeVideoTracking nativeVideoTracking;

    public CampaignEx() {
        super();
    }

    public CampaignEx(JSONObject data) {
        super(data);
    }

    // ----- identity and request -----
    public String getRequestId() {
        return data.optString("request_id");
    }

    public String getRequestIdNotice() {
        return data.optString("request_id_notice", getRequestId());
    }

    public String getCampaignUnitId() {
        return data.optString("unit_id");
    }

    public void setCampaignUnitId(String unitId) {
        set("unit_id", unitId);
    }

    public String getBidToken() {
        return data.optString("bid_token");
    }

    public boolean isBidCampaign() {
        return !TextUtils.isEmpty(getBidToken());
    }

    public int getVcn() {
        return data.optInt("vcn");
    }

    public int getTokenRule() {
        return data.optInt("token_rule");
    }

    public int getType() {
        return data.optInt("type");
    }

    public int getTab() {
        return data.optInt("tab", -1);
    }

    public int getCacheLevel() {
        return data.optInt("cache_level");
    }

    public void setCacheLevel(int level) {
        set("cache_level", level);
    }

    public int getAdType() {
        return data.optInt("ad_type");
    }

    public int getAdSpaceT() {
        return data.optInt("adspace_t");
    }

    public int getOfferType() {
        return data.optInt("offer_type");
    }

    public int getRetargetOffer() {
        return data.optInt("retarget_offer");
    }

    public int getRtinsType() {
        return data.optInt("rtins_type");
    }

    public void setRtinsType(int type) {
        set("rtins_type", type);
    }

    public int getWtick() {
        return data.optInt("wtick");
    }

    public int getFca() {
        return data.optInt("fca");
    }

    public int getFcb() {
        return data.optInt("fcb");
    }

    public long getTimestamp() {
        return data.optLong("ts", System.currentTimeMillis());
    }

    public long getPlct() {
        return data.optLong("plct");
    }

    public long getPlctb() {
        return data.optLong("plctb");
    }

    public int getReadyState() {
        return data.optInt("ready_state");
    }

    public int getLoadTimeoutState() {
        return data.optInt("load_timeout_state");
    }

    public boolean isReady() {
        return getReadyState() == 0;
    }

    public int getNscpt() {
        return data.optInt("nscpt");
    }

    public String getCMPTEntryUrl() {
        return data.optString("cmpt_entry_url");
    }

    public int getCbd() {
        return data.optInt("cbd", -2);
    }

    public int getCbt() {
        return data.optInt("cbt");
    }

    public void setCbt(int cbt) {
        set("cbt", cbt);
    }

    public int getSpareOfferFlag() {
        return data.optInt("spare_offer_flag");
    }

    public void setSpareOfferFlag(int flag) {
        set("spare_offer_flag", flag);
    }

    /** A spare offer is usable while its stored time plus the given lifetime (seconds) lies ahead of now. */
    public boolean isSpareOffer(long lifetimeSeconds, long now) {
        return getSpareOfferFlag() == 1 && getTimestamp() + lifetimeSeconds * 1000L >= now;
    }

    public boolean getCanStart2C1Anim() {
        return data.optBoolean("can_start_2c1_anim");
    }

    public boolean isDynamicView() {
        return data.optInt("dyview") == 1;
    }

    // ----- creative -----
    public String getClickURL() {
        return data.optString("click_url");
    }

    public void setClickURL(String url) {
        set("click_url", url);
    }

    public String getNoticeUrl() {
        return data.optString("notice_url");
    }

    public void setNoticeUrl(String url) {
        set("notice_url", url);
    }

    public String getImpressionURL() {
        return data.optString("impression_url");
    }

    public void setImpressionURL(String url) {
        set("impression_url", url);
    }

    public void setOnlyImpressionURL(String url) {
        set("only_impression_url", url);
    }

    public String getOnlyImpressionURL() {
        return data.optString("only_impression_url");
    }

    public String getHost() {
        return data.optString("host");
    }

    public String getHtmlUrl() {
        return data.optString("html_url");
    }

    public String getMraid() {
        return data.optString("mraid");
    }

    public void setMraid(String mraid) {
        set("mraid", mraid);
    }

    public boolean isMraid() {
        return !TextUtils.isEmpty(getMraid());
    }

    public String getBannerUrl() {
        return data.optString("banner_url");
    }

    public void setBannerUrl(String url) {
        set("banner_url", url);
    }

    public String getBannerHtml() {
        return data.optString("banner_html");
    }

    public void setBannerHtml(String html) {
        set("banner_html", html);
    }

    public void setHasMBTplMark(boolean mark) {
    }

    public String getendcard_url() {
        return data.optString("endcard_url");
    }

    public String getVideoUrlEncode() {
        return data.optString("video_url");
    }

    public int getVideoLength() {
        return data.optInt("video_length");
    }

    public int getVideoCompleteTime() {
        return data.optInt("video_complete_time");
    }

    public int getVideo_end_type() {
        return data.optInt("video_end_type", 2);
    }

    public String getAd_url_list() {
        return data.optString("ad_url_list");
    }

    public List<String> getAdUrlList() {
        return strings(data.optJSONArray("ad_url_list"));
    }

    public List<String> getPv_urls() {
        return strings(data.optJSONArray("pv_urls"));
    }

    /** Impression URLs to fire at given playback seconds. */
    public Map<Integer, String> getAdvImpList() {
        Map<Integer, String> map = new HashMap<>();
        JSONArray array = data.optJSONArray("adv_imp");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                map.put(item.optInt("sec"), item.optString("url"));
            }
        }
        return map;
    }

    // ----- tracking state kept on the device -----
    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isCallBackImpression() {
        return callBackImpression;
    }

    public void setCallBackImpression(boolean callBackImpression) {
        this.callBackImpression = callBackImpression;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        JSONObject json = data.optJSONObject("rv");
        return json == null ? null : new RewardTemplateMode(json);
    }

    public NativeVideoTracking getNativeVideoTracking() {
        JSONObject json = data.optJSONObject("ad_tracking");
        if (nativeVideoTracking == null || nativeVideoTracking.json != json) {
            nativeVideoTracking = json == null ? null : new NativeVideoTracking(json);
        }
        return nativeVideoTracking;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static String[] stringArray(JSONArray array) {
        return array == null ? null : strings(array).toArray(new String[0]);
    }

    // ----- JSON -----
    public static CampaignEx parseCampaignWithBackData(JSONObject json) {
        return json == null ? null : new CampaignEx(json);
    }

    public static JSONObject campaignToJsonObject(CampaignEx campaign) {
        try {
            return new JSONObject(campaign.data.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject campaignToJsonObject(CampaignEx campaign, boolean ready, boolean spare) {
        JSONObject json = campaignToJsonObject(campaign);
        try {
            json.put("ready", ready);
            json.put("spare", spare);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static JSONArray parseCamplistToJson(List<CampaignEx> campaigns) {
        JSONArray array = new JSONArray();
        if (campaigns != null) {
            for (CampaignEx campaign : campaigns) {
                array.put(campaignToJsonObject(campaign));
            }
        }
        return array;
    }

    /** The reward template an ad plays in. */
    public static final class RewardTemplateMode {
        private final JSONObject json;

        RewardTemplateMode(JSONObject json) {
            this.json = json;
        }

        public String getTemplateUrl() {
            return json.optString("template_url");
        }

        public String getTemplateId() {
            return json.optString("template_id");
        }

        public int getTemplateType() {
            return json.optInt("orientation");
        }
    }

    /** The tracking URLs of an ad's video. */
    public static final class NativeVideoTracking {
        private final JSONObject json;
        private List<Map<Integer, String>> playPercentUrls;

        NativeVideoTracking(JSONObject json) {
            this.json = json;
        }

        public String[] getImpressionUrls() {
            return stringArray(json.optJSONArray("impression"));
        }

        public String[] getTrackingUrl() {
            return stringArray(json.optJSONArray("video_click"));
        }

        public String[] getStartUrls() {
            return stringArray(json.optJSONArray("start"));
        }

        public String[] getProgressUrls() {
            return stringArray(json.optJSONArray("progress"));
        }

        public String[] getOnceUrls() {
            return stringArray(json.optJSONArray("once"));
        }

        public String[] getCloseUrls() {
            return stringArray(json.optJSONArray("close"));
        }

        public String[] getCompleteUrls() {
            return stringArray(json.optJSONArray("complete"));
        }

        public String[] getEndCardUrls() {
            return stringArray(json.optJSONArray("endcard_show"));
        }

        public String[] getSpareOfferUrls() {
            return stringArray(json.optJSONArray("spare_offer"));
        }

        /** Per-percentage tracking: each map holds percentages and their URLs; the player removes those it has fired. */
        public List<Map<Integer, String>> getPlayPercentUrls() {
            if (playPercentUrls != null) {
                return playPercentUrls;
            }
            List<Map<Integer, String>> list = playPercentUrls = new ArrayList<>();
            JSONArray array = json.optJSONArray("play_percentage");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Map<Integer, String> map = new HashMap<>();
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        map.put(Integer.parseInt(key), item.optString(key));
                    } catch (NumberFormatException ignored) {
                    }
                }
                list.add(map);
            }
            return list;
        }
    }
}
