/*
 * Holds one ad's material, play limits and app config, works out a render type from its slot and
 * mode, and writes the whole record to a JSONObject. Calling setConfig builds a codec from the
 * config fields and the code id. When the uid is non-empty, it queues a cache task on the general
 * thread pool at priority 10. Several getters normalize on read, and getExpressMode and getPercent
 * write the normalized value back, so toJsonObject both emits and stores normalized values.
 * updateRenderTypeWithLevel reads the ad slot, so setAdSlot must come first; otherwise the render
 * type is forced to 0.
 */
package com.bytedance.sdk.openadsdk.core.request;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import app.cache.disk.CacheRecordManager;
import app.cache.disk.CacheTask;
import app.cache.disk.CacheUtils;
import e.g.a.a.callbacks.host.CacheEnvironment;
import app.cache.model.XorCodec;
import app.log2.Logger2;
import app.log2.ResourceUtils;
import app.report.model.ReportEvent;
import app.strings.StringDecryptor;
import app.task.ThreadPools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * equals and hashCode use only slotId and codeId, so two records with the same pair are equal
 * whatever their other fields hold. Both fields are dereferenced, so codeId must be set before a
 * record is compared or put in a hash-based collection.
 */
public class AdRequestInfo {
    /**
     * Public and also reachable through setAutoPlay; toJsonObject does not write it.
     */
    public boolean autoPlay;
    /**
     * Copied into the report event's type by buildReportInfo.
     */
    private int sourceType;
    private String appName;
    /**
     * Chooses the resource fallback in getDisplayUrl for values 2, 3 and 4. It also decides
     * whether mode 2 keeps its render type: only template 3 does. parseFromJson forces it to 4.
     */
    private int templateType;
    private String slotId;
    private String title;
    private String description;
    private String buttonText;
    private String codeId;
    /**
     * Value 4 requires at least three images in hasValidImages. Values 5, 15 and 50 make
     * isSpecialSlot true.
     */
    private int materialType;
    private int interactionType;
    private int orientation;
    /**
     * Created empty in the constructor and only appended to afterwards, which lets hasValidImages
     * call isEmpty without a null check.
     */
    private List<ConfigKeysI> imageList;
    private List<String> keywords;
    private List<String> categoryList;
    private List<String> blockedList;
    private List<FilterWord> filterWords;
    private AppInfo config;
    private boolean cached;
    /**
     * When still null, toJsonObject fills and keeps a default here, so after one serialization
     * getEndCardInfo no longer returns null.
     */
    private IoUtils endCardInfo;
    private AdUtils playableInfo;
    private long startTime;
    private int loadState;
    /**
     * Written only by updateRenderTypeWithLevel. Values 5 and 6 make getFallbackType report 1.
     */
    private int renderType;
    /**
     * Keeps the raw mode last passed in, even when renderType is overridden to another value.
     */
    private int adMode;
    private VideoInfo videoInfo;
    private VideoInfo secondVideoInfo;
    private AdSlot adSlot;
    private String logExtra;
    private String iconUrl;
    private String webUrl;
    private AdMetaInfo extraInfo;
    private RatingInfo ratingInfo;
    /**
     * Starts at -200 until setPriority is called.
     */
    private int priority;
    /**
     * Replaceable through setInteractionConfig, including with null, in which case toJsonObject
     * leaves its flag object out.
     */
    private SwitchFlags interactionConfig;
    private ConfigKeysI bannerInfo;
    private ConfigKeysI logoInfo;
    private String videoUrl;
    private String adSourceKey;
    private int minPlayTime;
    private int maxPlayTime;
    private int skipTime;
    private int closeTime;
    private int skipType;
    private int retryCount;
    private int videoFlag;
    private int playCount;
    private int displayType;
    /**
     * The value 100 marks a completed video for isCompleteVideo. It also keeps mode 8 from being
     * forced to render type 7.
     */
    private int playStatus;
    private String sessionId;
    /**
     * Defaults to 100; getPercent resets any non-positive value to 100 when it is read.
     */
    private float percent;
    /**
     * getExpressMode keeps only 2 and rewrites anything else to 1.
     */
    private int expressMode;
    /**
     * getRewardAmount returns this only when the percent is 100 and the fallback type is not 2;
     * otherwise it returns 0.
     */
    private int rewardAmount;
    private int autoClose;
    private int slotCount;
    private int adStyle;
    private int playTimes;
    private int duration;
    private int interactiveCount;
    private int fallbackType;
    private int clickCount;
    private int showCount;
    private String remark;
    private String pageUrl;
    /**
     * Copied entry by entry into a nested JSON object by toJsonObject.
     */
    private Map<String,Object> extraParams;
    private JSONObject extraJson;
    /**
     * getScore returns 0 while this is null.
     */
    private ScoreSource scoreSource;
    private String userId;

    /**
     * Maps the app config into codec fields: the uid becomes key, the app name url, the device id
     * mimeType, the package name path and the SDK version checksum. Returns null when no config is
     * set, which tells setConfig to skip caching.
     */
    public XorCodec buildCacheCodec(){

        if(getConfig() == null){
            return null;
        }

        String uid = getConfig().getUid();
        String device = getConfig().getDeviceId();
        String app = getConfig().getAppName();
        String packageName = getConfig().getPackageName();
        String sdkVersion = getConfig().getSdkVersion();
        // The number parsed from the code id is stored as its decimal text. For example, a parsed
        // 3 becomes the contentType "3".
        int format = DeviceInfoUtils.parseCountField(getCodeId());

        XorCodec codec = new XorCodec();
        codec.key = uid;
        codec.url = app;
        codec.mimeType = device;
        codec.path = packageName;
        codec.checksum = sdkVersion;
        codec.contentType = ""+format;

        return codec;
    }

    /**
     * The config is stored before the codec is built because buildCacheCodec reads it through
     * getConfig; passing null stores null and schedules nothing. The cache task is only submitted,
     * so setConfig returns before that work has run.
     */
    public void setConfig(final AppInfo info) {
        this.config = info;

        XorCodec codec = buildCacheCodec();
        if(null != codec){
            Object lock = CacheUtils.LOCK;
            CacheRecordManager manager = CacheRecordManager.getInstance();
            String format = codec.contentType;
            // Throws NullPointerException when the record manager singleton is missing, before any
            // task is queued.
            Objects.requireNonNull(manager);
            String key = codec.key;
            String mimeType = codec.mimeType;
            String url = codec.url;
            String path = codec.path;
            String checksum = codec.checksum;
            // When the host has no callback installed, the fallback format is the empty string.
            String defaultFormat = CacheEnvironment.getInstance().hostCallback != null
                    ? CacheEnvironment.getInstance().hostCallback.getDefaultFormat() : "";
            // fall back to the host's format when the codec has none
            String resolvedFormat = TextUtils.isEmpty(format) ? defaultFormat : format;
            // TextUtils.isEmpty treats null and "" alike, so a config without a uid only logs a
            // warning and queues no task.
            if (TextUtils.isEmpty(key)) {
                Logger2.warn(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            } else {
                // The task gets every codec field plus the resolved format, and runs on the
                // general pool with priority 10.
                ThreadPools.executeGeneralWithPriority(new CacheTask(manager, StringDecryptor.decrypt(""), key, mimeType, url, path,
                        checksum, resolvedFormat), 10);
            }
        }

    }

    /**
     * Builds a new event on each call. The type comes from sourceType, the data from slotId and
     * the name from codeId.
     */
    public ReportEvent buildReportInfo() {
        ReportEvent info = new ReportEvent();
        info.eventType = sourceType;
        info.eventData = slotId;
        info.eventName = getCodeId();
        return info;
    }

    public String getLogExtra() {
        return logExtra;
    }

    /**
     * Calls getTypeJson on info while its duration and interactive count still hold their incoming
     * values, then zeroes both. The VideoInfo2 therefore always receives 0 for them, and the
     * caller's info keeps those zeros afterwards.
     */
    public static VideoInfo2 extractVideoInfoParams(String name, AdRequestInfo info){
        DeviceInfoUtils.getTypeJson(info);
        {
            //清空参数
            info.setDuration(0);
            info.setInteractiveCount(0);
        }

        // Both video infos are passed as the references held by info, not copies made here.
        return new VideoInfo2(name,info.getVideoInfo(),info.getSecondVideoInfo(),info.getDuration(),info.getInteractiveCount());
    }

    /**
     * Lists start empty rather than null, so addImage, addFilterWord and hasValidImages can run
     * without null checks. The play-times and skip-type defaults match the values the setters fall
     * back to.
     */
    public AdRequestInfo() {
        autoPlay = false;
        imageList = new ArrayList<>();
        keywords = new ArrayList<>();
        categoryList = new ArrayList<>();
        blockedList = new ArrayList<>();
        slotId = StringDecryptor.decrypt("");
        videoUrl = "";
        retryCount = 0;
        // With this default and render type 0, getFallbackType returns 2, so getRewardAmount
        // returns 0 until the fallback type changes or the render type becomes 5 or 6.
        fallbackType = 2;
        filterWords = new ArrayList<>();
        videoFlag = 0;
        playCount = 0;
        displayType = 1;
        remark = "";
        interactionConfig = new SwitchFlags();
        // The initial priority serialized when setPriority is never called.
        priority = -200;
        rewardAmount = 0;
        orientation = 1;
        autoClose = 0;
        clickCount = 0;
        showCount = 0;
        adStyle = 1;
        expressMode = 1;
        // Full percent by default, one of the two conditions getRewardAmount needs.
        percent = 100f;
        playTimes = 2;
        skipType = 1;
        duration = 0;
    }

    public void setInteractiveCount(int interactiveCount) {
        this.interactiveCount = interactiveCount;
    }

    /**
     * True only for a play status of exactly 100.
     */
    public boolean isCompleteVideo() {
        return getPlayStatus() == 100;
    }

    public int getSourceType() {
        return sourceType;
    }

    public AppInfo getConfig() {
        return config;
    }

    /**
     * Reads through the score source on every call rather than caching a value.
     */
    public int getScore() {
        return scoreSource == null ? 0 : scoreSource.getValue();
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getAppName() {
        return appName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public ConfigKeysI getBannerInfo() {
        return bannerInfo;
    }

    public ConfigKeysI getLogoInfo() {
        return logoInfo;
    }

    public String getTitle() {
        return title;
    }

    public List<ConfigKeysI> getImageList() {
        return imageList;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public List<String> getBlockedList() {
        return blockedList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * A non-empty webUrl always wins. Otherwise templates 2 and 3 share one string resource and
     * template 4 uses another, both read from the app context. Any other template, or a missing
     * context, returns webUrl as it is, which may be null or empty. For example, template 3 with a
     * null webUrl and a context present returns the resource string.
     */
    public String getDisplayUrl() {
        if (!TextUtils.isEmpty(webUrl)) {
            return webUrl;
        }
        Context context = AppContext.getContext();
        switch (getTemplateType()) {
            case 2:
            case 3:
                if (context != null) {
                    return ResourceUtils.getString(context, StringDecryptor.decrypt(""));
                }
                break;
            case 4:
                if (context != null) {
                    return ResourceUtils.getString(context, StringDecryptor.decrypt(""));
                }
                break;
        }
        return webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdMetaInfo getExtraInfo() {
        return extraInfo;
    }

    public RatingInfo getRatingInfo() {
        return ratingInfo;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getMaterialType() {
        return materialType;
    }

    public IoUtils getEndCardInfo() {
        return endCardInfo;
    }

    /**
     * Only an exact 1 or 2 is kept. Any other value, such as 1.5, 0 or NaN, is stored as 1.
     */
    public void setSkipType(double skipType) {
        this.skipType = skipType == 2 || skipType == 1 ? (int) skipType : 1;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * Passes level -1, so the level is always parsed from the code id.
     */
    public void updateRenderType(int mode) {
        updateRenderTypeWithLevel(mode, -1);
    }

    /**
     * Starts by copying mode into both adMode and renderType, then applies overrides. Without an
     * ad slot the render type is 0. A non-positive level is replaced by the number parsed from the
     * code id.
     */
    public void updateRenderTypeWithLevel(int mode, int level) {
        adMode = mode;
        renderType = mode;

        if (adSlot == null) {
            renderType = 0;
            return;
        }
        if (level <= 0) {
            level = DeviceInfoUtils.parseIntField(getCodeId());
        }
        // slot types 7 and 8 take their render type from the slot checks below
        if(adSlot.getNativeAdType() == 7 || adSlot.getNativeAdType() == 8
                || adSlot.getDurationSlotType() == 7 || adSlot.getDurationSlotType() == 8
                || level == 7 || level == 8){
            // The interactive check runs first, so a slot that is both interactive and playable
            // gets 12, and a playable one gets 9.
            if(AdUtils.isInteractiveSlot(this)){
                renderType = 12;
            }else if(AdUtils.isPlayableSlot(this)){
                renderType = 9;
            }else{
                // These checks are not chained with else. Several can apply, and each one that
                // matches sets 7.
                if(adMode == 5 && !AdLandingView.isLandingAd(this)){
                    renderType = 7;
                }
                if(adMode == 6 && !AdLandingView.isPlayableAd(this)){
                    renderType = 7;
                }
                if(adMode == 8 && getPlayStatus() != 100){
                    renderType = 7;
                }
                // Any mode below 5 ends at 7 in this branch. For example, mode 3 on slot type 7
                // that is neither interactive nor playable gives 7, while mode 5 whose landing
                // check passes stays 5.
                if(mode < 5){
                    renderType = 7;
                }
            }

            // Returning here keeps the general rules below from overriding the result for slot
            // types 7 and 8.
            return;
        }

        // Outside slot types 7 and 8, a playable slot always gets 4 before any mode rule runs.
        if(AdUtils.isPlayableSlot(this)){
            renderType = 4;
            return;
        }
        // Playable slots have already returned, so mode 4 ends at 0 here. Later checks leave it at
        // 0.
        if(adMode == 4 && !AdUtils.isPlayableSlot(this)){
            renderType = 0;
        }
        // Modes 5 and above get 0 outside slot types 7 and 8, so 5 and 6 can only survive in the
        // branch above.
        if (mode >= 5) {
            renderType = 0;
            return;
        }

        // Mode 2 keeps its value only with template 3. Mode 3 always survives, and modes 0 and 1
        // become 0 below.
        if(adMode == 2 && getTemplateType() != 3){
            renderType = 0;
            return;
        }

        if (mode == 0 || mode == 1) {
            renderType = 0;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setVideoInfo(VideoInfo value) {
        this.videoInfo = value;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    /**
     * Accepts null words; toJsonObject drops them, and any invalid ones, when it serializes.
     */
    public void addFilterWord(FilterWord word) {
        filterWords.add(word);
    }

    public void setExtraInfo(AdMetaInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInteractionConfig(SwitchFlags interactionConfig) {
        this.interactionConfig = interactionConfig;
    }

    public void setRatingInfo(RatingInfo ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    public void setScoreSource(ScoreSource score) {
        this.scoreSource = score;
    }

    public void setBannerInfo(ConfigKeysI bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setEndCardInfo(IoUtils endCardInfo) {
        this.endCardInfo = endCardInfo;
    }

    public void setPlayableInfo(AdUtils playableInfo) {
        this.playableInfo = playableInfo;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public String getUserId() {
        return userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getLoadState() {
        return loadState;
    }

    public boolean isCached() {
        return cached;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Writes the normalized value back. For example, a stored 3 becomes 1 and stays 1 afterwards.
     */
    public int getExpressMode() {
        if (expressMode != 2) {
            expressMode = 1;
        }
        return expressMode;
    }

    /**
     * A non-positive value is reset to 100 in the field itself. For example, a stored -5 becomes
     * 100 and 100 is returned, while 80 returns 80.
     */
    public float getPercent() {
        if (percent <= 0) {
            percent = 100;
        }
        return percent * 1000.0F / 1000.0F;
    }

    /**
     * Fails on an empty list, on material type 4 with fewer than three images, and on any image
     * that reports itself invalid. For example, material 4 with two valid images returns false.
     */
    public boolean hasValidImages() {
        if (imageList.isEmpty()) {
            return false;
        }

        if (materialType == 4) {
            if (imageList.size() < 3) {
                return false;
            }
        }

        for (ConfigKeysI image : imageList) {
            if (!image.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the video flag is exactly 1.
     */
    public boolean isVideoFlagSet() {
        return getVideoFlag() == 1;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    /**
     * Builds one flat object with nested objects and arrays. Optional parts are left out when
     * their source is null. Because it reads through the normalizing getters, it also changes
     * state: express mode and percent are rewritten, and a default end card is stored.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getTemplateType());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getAdMode());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getTitle());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getUserId());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getSlotId());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getAppName());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), isCached());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getVideoFlag());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getPriority());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getRewardAmount());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getAutoClose());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getAdStyle());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getSlotCount());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getFallbackType());
            {
                JSONObject limitObject = new JSONObject();
                String limitKey = StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                limitObject.put(StringDecryptor.decrypt(""), getPlayTimes());
                StringDecryptor.decrypt("");
                limitObject.put(StringDecryptor.decrypt(""), getSkipType());
                jsonObject.put(limitKey, limitObject);
            }
            {
                // The video URL and retry count are grouped under one nested key.
                JSONObject materialObject = new JSONObject();
                String materialKey = StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                materialObject.put(StringDecryptor.decrypt(""), getVideoUrl());
                StringDecryptor.decrypt("");
                materialObject.put(StringDecryptor.decrypt(""), getRetryCount());
                jsonObject.put(materialKey, materialObject);
            }
            {
                ConfigKeysI bannerImage = getBannerInfo();
                // The banner is written only when it has a non-empty URL, and then with its URL,
                // height and width.
                if (bannerImage != null && !TextUtils.isEmpty(bannerImage.getUrl())) {
                    JSONObject bannerObject = new JSONObject();
                    StringDecryptor.decrypt("");
                    bannerObject.put(StringDecryptor.decrypt(""), bannerImage.getUrl());
                    StringDecryptor.decrypt("");
                    bannerObject.put(StringDecryptor.decrypt(""), bannerImage.getHeight());
                    StringDecryptor.decrypt("");
                    bannerObject.put(StringDecryptor.decrypt(""), bannerImage.getWidth());
                    jsonObject.put(StringDecryptor.decrypt(""), bannerObject);
                }
            }
            {
                ConfigKeysI logoImage = getLogoInfo();
                // The logo follows the same rule as the banner, with its own key.
                if (logoImage != null && !TextUtils.isEmpty(logoImage.getUrl())) {
                    JSONObject bannerObject = new JSONObject();
                    StringDecryptor.decrypt("");
                    bannerObject.put(StringDecryptor.decrypt(""), logoImage.getUrl());
                    StringDecryptor.decrypt("");
                    bannerObject.put(StringDecryptor.decrypt(""), logoImage.getHeight());
                    StringDecryptor.decrypt("");
                    bannerObject.put(StringDecryptor.decrypt(""), logoImage.getWidth());
                    jsonObject.put(StringDecryptor.decrypt(""), bannerObject);
                }
            }
            {
                JSONObject jsonExtra = getExtraJson();
                if (jsonExtra != null) {
                    jsonObject.put(StringDecryptor.decrypt(""), jsonExtra);
                }
            }
            {
                // Each of the six flags is written as a separate entry of one nested object.
                SwitchFlags configFlags = getInteractionConfig();
                if (configFlags != null) {
                    JSONObject enableObject = new JSONObject();
                    enableObject.put(StringDecryptor.decrypt(""), configFlags.flagA);
                    enableObject.put(StringDecryptor.decrypt(""), configFlags.flagB);
                    enableObject.put(StringDecryptor.decrypt(""), configFlags.flagC);
                    enableObject.put(StringDecryptor.decrypt(""), configFlags.flagD);
                    enableObject.put(StringDecryptor.decrypt(""), configFlags.flagE);
                    enableObject.put(StringDecryptor.decrypt(""), configFlags.flagF);
                    jsonObject.put(StringDecryptor.decrypt(""), enableObject);
                }
            }
            {
                AdSlot slot = getAdSlot();
                if (slot != null) {
                    // The slot serializes itself; only its result is placed here.
                    jsonObject.put(StringDecryptor.decrypt(""), slot.toJsonObj());
                }
            }
            {
                List<ConfigKeysI> imageList = getImageList();
                if (imageList != null) {
                    JSONArray imageArray = new JSONArray();
                    // Each image contributes five values: URL, height, width, format and quality.
                    // The banner and logo contribute only the first three.
                    for (ConfigKeysI image : imageList) {
                        JSONObject imageObject = new JSONObject();
                        StringDecryptor.decrypt("");
                        imageObject.put(StringDecryptor.decrypt(""), image.getUrl());
                        StringDecryptor.decrypt("");
                        imageObject.put(StringDecryptor.decrypt(""), image.getHeight());
                        StringDecryptor.decrypt("");
                        imageObject.put(StringDecryptor.decrypt(""), image.getWidth());
                        StringDecryptor.decrypt("");
                        imageObject.put(StringDecryptor.decrypt(""), image.getFormat());
                        StringDecryptor.decrypt("");
                        imageObject.put(StringDecryptor.decrypt(""), image.getQuality());
                        imageArray.put(imageObject);
                    }
                    jsonObject.put(StringDecryptor.decrypt(""), imageArray);
                }
            }
            {
                List<String> keywordList = getKeywords();
                if (keywordList != null) {
                    JSONArray keywordArray = new JSONArray();
                    // Keywords, categories and the blocked list each become a JSON array of
                    // strings in list order.
                    for (String keyword : keywordList) {
                        keywordArray.put(keyword);
                    }
                    jsonObject.put(StringDecryptor.decrypt(""), keywordArray);
                }

            }
            {
                List<String> keywordList = getCategoryList();
                if (keywordList != null) {
                    JSONArray keywordArray = new JSONArray();
                    for (String keyword : keywordList) {
                        keywordArray.put(keyword);
                    }
                    jsonObject.put(StringDecryptor.decrypt(""), keywordArray);
                }

            }
            {
                List<String> keywordList = getBlockedList();
                if (keywordList != null) {
                    JSONArray keywordArray = new JSONArray();
                    for (String keyword : keywordList) {
                        keywordArray.put(keyword);
                    }
                    jsonObject.put(StringDecryptor.decrypt(""), keywordArray);
                }

            }

            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getIconUrl());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getDescription());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getButtonText());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getCodeId());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getMaterialType());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getPlayStatus());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getInteractionType());
            StringDecryptor.decrypt("");
            // Goes through getDisplayUrl, so an empty web URL may be replaced by a string
            // resource.
            jsonObject.put(StringDecryptor.decrypt(""), getDisplayUrl());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getOrientation());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getClickCount());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getShowCount());

            StringDecryptor.decrypt("");
            // Writes the normalized express mode and percent, so only 1 or 2 and a positive
            // percent appear here.
            jsonObject.put(StringDecryptor.decrypt(""), getExpressMode());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getPercent());

            {
                AdMetaInfo extraInfo = getExtraInfo();
                // Meta info contributes six values: URL, type, name, ratio, limit and priority.
                if (extraInfo != null) {
                    JSONObject object = new JSONObject();
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), extraInfo.getUrl());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), extraInfo.getType());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), extraInfo.getName());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), extraInfo.getRatio());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), extraInfo.getLimit());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), extraInfo.getPriority());
                    jsonObject.put(StringDecryptor.decrypt(""), object);
                }
            }

            {
                RatingInfo ratingInfo = getRatingInfo();
                // Rating, review count and download count are grouped in one nested object.
                if (ratingInfo != null) {
                    JSONObject ratingObject = new JSONObject();
                    StringDecryptor.decrypt("");
                    ratingObject.put(StringDecryptor.decrypt(""), ratingInfo.getRating());
                    StringDecryptor.decrypt("");
                    ratingObject.put(StringDecryptor.decrypt(""), ratingInfo.getReviewCount());
                    StringDecryptor.decrypt("");
                    ratingObject.put(StringDecryptor.decrypt(""), ratingInfo.getDownloadCount());
                    jsonObject.put(StringDecryptor.decrypt(""), ratingObject);
                }
            }

            {
                List<FilterWord> filterWordList = getFilterWords();
                if (filterWordList != null) {
                    JSONArray array = new JSONArray();
                    // Null or invalid filter words are dropped. The array is still written when
                    // nothing survives.
                    for (FilterWord word : filterWordList) {
                        JSONObject obj = filterWordToJson(word);
                        if (obj != null) {
                            array.put(obj);
                        }
                    }
                    jsonObject.put(StringDecryptor.decrypt(""), array);
                }
            }

            {
                AdUtils playableInfo = getPlayableInfo();
                if (playableInfo != null) {
                    // The playable info writes into the top-level object itself, so its keys share
                    // the namespace with the fields above.
                    playableInfo.fillJson(jsonObject);
                }
            }

            StringDecryptor.decrypt("");
            // Load state and start time are written as stored, with no normalization.
            jsonObject.put(StringDecryptor.decrypt(""), getLoadState());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getStartTime());
            {
                // Each video info serializes itself under its own key, and only when it is
                // present.
                VideoInfo info = getVideoInfo();
                if (null != info) {
                    StringDecryptor.decrypt("");
                    jsonObject.put(StringDecryptor.decrypt(""), info.toJson());
                }
            }
            {
                VideoInfo info = getSecondVideoInfo();
                if (null != info) {
                    StringDecryptor.decrypt("");
                    jsonObject.put(StringDecryptor.decrypt(""), info.toJson());
                }
            }
            {
                // Always written, holding 0 when there is no score source.
                JSONObject object = new JSONObject();
                String scoreKey = StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                object.put(StringDecryptor.decrypt(""), getScore());
                StringDecryptor.decrypt("");
                jsonObject.put(scoreKey, object);

            }
            {
                // Map keys become JSON keys unchanged. Values are passed to put as they are, so a
                // value put rejects ends the whole serialization.
                if (getExtraParams()!=null) {
                    JSONObject object = new JSONObject();
                    Set<Map.Entry<String, Object>> set = getExtraParams().entrySet();
                    if(set != null && !set.isEmpty()){
                        Iterator<Map.Entry<String, Object>> iterator = set.iterator();
                        while(iterator.hasNext()) {
                            Map.Entry<String, Object> next = iterator.next();
                            object.put(next.getKey(), next.getValue());
                        }
                    }
                    StringDecryptor.decrypt("");
                    jsonObject.put(StringDecryptor.decrypt(""), object);

                }
            }
            {
                // Only when a config is set. It adds the version name and extra value, which the
                // cache codec does not use.
                AppInfo info = getConfig();
                if (info != null) {
                    JSONObject object = new JSONObject();
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getUid());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getAppName());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getDeviceId());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getPackageName());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getVersionName());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getSdkVersion());
                    StringDecryptor.decrypt("");
                    object.put(StringDecryptor.decrypt(""), info.getExtra());
                    jsonObject.put(StringDecryptor.decrypt(""), object);
                }
            }
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getLogExtra());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getSessionId());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getPageUrl());
            StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), getAdSourceKey());

            {
                // getMaxPlayTime replaces a non-positive stored value with 20 here.
                StringDecryptor.decrypt("");
                jsonObject.put(StringDecryptor.decrypt(""), getMinPlayTime());
                StringDecryptor.decrypt("");
                jsonObject.put(StringDecryptor.decrypt(""), getMaxPlayTime());
                StringDecryptor.decrypt("");
                jsonObject.put(StringDecryptor.decrypt(""), getSkipTime());
                StringDecryptor.decrypt("");
                jsonObject.put(StringDecryptor.decrypt(""), getCloseTime());
            }
            {
                JSONObject object = new JSONObject();
                StringDecryptor.decrypt("");
                object.put(StringDecryptor.decrypt(""), getPlayCount());
                StringDecryptor.decrypt("");
                object.put(StringDecryptor.decrypt(""), getDisplayType());
                StringDecryptor.decrypt("");
                jsonObject.put(StringDecryptor.decrypt(""), object);
            }
            {
                // The default end card has an empty path, a minimum of 10 and a maximum of 20. It
                // is kept in the field, so later calls serialize the same object.
                if (endCardInfo == null) {
                    endCardInfo = new IoUtils();
                    endCardInfo.setPath("");
                    endCardInfo.setMinSize(10L);
                    endCardInfo.setMaxSize(20L);
                }
                JSONObject object = new JSONObject();
                StringDecryptor.decrypt("");
                object.put(StringDecryptor.decrypt(""), endCardInfo.getPath());
                StringDecryptor.decrypt("");
                object.put(StringDecryptor.decrypt(""), endCardInfo.getMinSize());
                StringDecryptor.decrypt("");
                object.put(StringDecryptor.decrypt(""), endCardInfo.getMaxSize());
                StringDecryptor.decrypt("");
                jsonObject.put(StringDecryptor.decrypt(""), object);
            }


        } catch (Exception ignored) {
        }
        // Any exception raised while filling is swallowed, so the returned object holds only the
        // entries added before the failure.
        return jsonObject;
    }

    /**
     * Returns null for a null word, an invalid word or any throwable, and the top-level caller
     * skips null results. Second-level options go through this method recursively. Their array is
     * added only when it ends up with at least one element.
     */
    private JSONObject filterWordToJson(FilterWord word) {
        if (word == null) {
            return null;
        }
        try {

            if (!word.isValid()) {
                return null;
            }

            JSONObject object = new JSONObject();

            object.put(StringDecryptor.decrypt(""), word.getId());
            object.put(StringDecryptor.decrypt(""), word.getName());
            object.put(StringDecryptor.decrypt(""), word.getIsSelected());

            if (word.hasSecondOptions()) {
                JSONArray array = new JSONArray();
                List<FilterWord> secondOptions = word.getOptions();
                for (FilterWord item : secondOptions) {
                    array.put(filterWordToJson(item));
                }
                if (array.length() > 0) {
                    object.put(StringDecryptor.decrypt(""), array);
                }
            }

            return object;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public int getMinPlayTime() {
        return minPlayTime;
    }

    /**
     * For example, a stored 0 returns 20, and a stored 15 returns 15.
     */
    public int getMaxPlayTime() {
        return maxPlayTime > 0 ? maxPlayTime : 20;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getInteractiveCount() {
        return interactiveCount;
    }

    public VideoInfo getSecondVideoInfo() {
        return secondVideoInfo;
    }

    /**
     * True when there is no video info or its progress is anything other than 1.
     */
    public boolean isVideoUnavailable() {
        return videoInfo == null || videoInfo.getProgress() != 1;
    }

    public AdUtils getPlayableInfo() {
        return playableInfo;
    }

    /**
     * Only an exact 1 or 2 is kept; any other value becomes 2.
     */
    public void setPlayTimes(double playTimes) {
        this.playTimes = (playTimes == 2 || playTimes == 1) ? (int) playTimes : 2;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSecondVideoInfo(VideoInfo videoInfo) {
        this.secondVideoInfo = videoInfo;
    }

    public void setLogoInfo(ConfigKeysI logoInfo) {
        this.logoInfo = logoInfo;
    }

    public void setAdSourceKey(String key) {
        this.adSourceKey = key;
    }

    /**
     * A null object changes nothing. Otherwise it forces template type 4, and slot id and app name
     * come from optString, which gives "" for a missing key. It also replaces the whole meta info
     * with a fresh one holding only type, URL and name, so the previous ratio, limit and priority
     * are lost.
     */
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

        templateType = 4;
        slotId = json.optString(StringDecryptor.decrypt(""));
        appName = json.optString(StringDecryptor.decrypt(""));

        extraInfo = new AdMetaInfo();
        extraInfo.setType(json.optString(StringDecryptor.decrypt("")));
        extraInfo.setUrl(json.optString(StringDecryptor.decrypt("")));
        extraInfo.setName(json.optString(StringDecryptor.decrypt("")));

    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setFallbackType(int fallbackType) {
        this.fallbackType = fallbackType;
    }

    public void addImage(ConfigKeysI image) {
        this.imageList.add(image);
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getAdMode() {
        return adMode;
    }

    public void setAutoClose(int autoClose) {
        this.autoClose = autoClose;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Only the exact same class compares equal, so a subclass instance never equals a plain one
     * even with the same slot and code id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AdRequestInfo adb = (AdRequestInfo) obj;
        return slotId.equals(adb.slotId) && codeId.equals(adb.codeId);
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Combines the same two fields that equals compares, so equal records always share a hash.
     */
    @Override
    public int hashCode() {
        int result = slotId.hashCode();
        result = 31 * result + codeId.hashCode();
        return result;
    }

    /**
     * Render types 5 and 6 report 1 whatever is stored. For example, stored 2 with render type 5
     * returns 1.
     */
    public int getFallbackType() {
        return renderType == 5 || renderType == 6 ? 1 : fallbackType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getAutoClose() {
        return autoClose;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAdSourceKey() {
        return adSourceKey;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public boolean isAutoClose() {
        return autoClose == 1;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setTemplateType(int type) {
        this.templateType = type;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setMaterialType(int type) {
        this.materialType = type;
    }

    /**
     * For example, percent 100 with stored fallback type 3 and render type 0 returns the stored
     * amount. Percent 50, or fallback type 2 with render type 0, returns 0.
     */
    public int getRewardAmount() {
        // the reward only applies at full percent and when the fallback type is not 2
        if (getPercent() == 100.0F && getFallbackType() != 2) {
            return rewardAmount;
        }
        return 0;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public SwitchFlags getInteractionConfig() {
        return interactionConfig;
    }

    public void setExpressMode(int expressMode) {
        this.expressMode = expressMode;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setMinPlayTime(int minPlayTime) {
        this.minPlayTime = minPlayTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setMaxPlayTime(int maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * getAppId and uid, getAppKey and deviceId, and getDownloadUrl and extra each read the same
     * field, so setting one changes its alias. Uid, app name, device id, package name and SDK
     * version feed the cache codec; all seven fields are serialized.
     */
    public static class AppInfo {
        private String uid;
        private String appName;
        private String deviceId;
        private String packageName;
        private String versionName;
        private String sdkVersion;
        private String extra;
        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public String getUid() {
            return uid;
        }

        public String getAppName() {
            return appName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDownloadUrl() {
            return extra;
        }

        public String getAppId() {
            return uid;
        }

        public String getAppKey() {
            return deviceId;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getExtra() {
            return extra;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

    }

    /**
     * Null-safe; true only for material types 5, 15 and 50.
     */
    public static boolean isSpecialSlot(AdRequestInfo info){
        if(info == null){
            return false;
        }

        if(info.getMaterialType() == 5
            || info.getMaterialType() == 15
                || info.getMaterialType() == 50){
            return true;
        }
        return false;
    }

    /**
     * Null-safe; true only when the primary video info exists and its error code is exactly 1.
     */
    public static boolean isVideoReady(AdRequestInfo info){
        VideoInfo videoInfo = info == null ? null : info.videoInfo;
        return videoInfo != null && videoInfo.getErrorCode() == 1;
    }


    /**
     * Returns false when forceEnable is set, when primary is null, or when its video has no file
     * path. With a file path, it returns second when the video is ready and mime otherwise. For
     * example, forceEnable false, a path set and error code 0 gives mime.
     */
    public static boolean pickResult(AdRequestInfo primary, boolean mime, boolean second,  boolean forceEnable){

        if(!forceEnable && primary != null){
            VideoInfo videoInfo = primary.videoInfo;
            if(videoInfo != null && !TextUtils.isEmpty(videoInfo.getFilePath())){

                if(isVideoReady(primary)){
                    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    return second;
                }

                StringDecryptor.decrypt("");

                StringDecryptor.decrypt("");

                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                return mime;
            }
        }

        return false;


    }


    // The ad's remaining parts, under the names the SDK's views and reports read them by.
    private LinkInfo linkInfo;
    /**
     * None of these fields is assigned in the code shown, so each getter returns its field's
     * current value, which is null, false or 0 unless set elsewhere.
     */
    private TagInfo tagInfo;
    private CacheInfo cacheInfo;
    private AgentInfo agentInfo;
    private VideoCover video;
    private SettingsInfo settings;
    private boolean playableLoading;
    private int playerType;
    private JSONObject dynamicModel;

    /**
     * Returns the live image list itself, so changes through either getter are shared.
     */
    public List<ConfigKeysI> getImages() {
        return getImageList();
    }

    public String getTargetUrl() {
        return getPageUrl();
    }

    public ConfigKeysI getIcon() {
        return getLogoInfo();
    }

    /**
     * Both this and getDownloadInfo return the same config instance as getConfig.
     */
    public AppInfo getAppInfo() {
        return getConfig();
    }

    public AppInfo getDownloadInfo() {
        return getConfig();
    }

    public RatingInfo getRating() {
        return getRatingInfo();
    }

    public String getSource() {
        return getAdSourceKey();
    }

    public String getReportTag() {
        return getLogExtra();
    }

    public String getRequestId() {
        return getSessionId();
    }

    /**
     * Delegates to getPercent, so reading it also resets a non-positive percent to 100.
     */
    public float getScreenPercent() {
        return getPercent();
    }

    public int getImageMode() {
        return getMaterialType();
    }

    public int getPlayableDuration() {
        return getDuration();
    }

    /**
     * Returns the blocked list itself, so track URLs and blocked entries are the same list.
     */
    public List<String> getPlayTrackUrls() {
        return getBlockedList();
    }

    public boolean hasPlayableLoading() {
        return playableLoading;
    }

    public int getPlayerType() {
        return playerType;
    }

    public JSONObject getDynamicModel() {
        return dynamicModel;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public CacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public VideoCover getVideo() {
        return video;
    }

    public SettingsInfo getSettings() {
        return settings;
    }

    /**
     * The public fields and their getters read the same values, so direct writes show up through
     * the getters.
     */
    public static class LinkInfo {
        public int linkType;
        public String url;

        public int getLinkType() {
            return linkType;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class TagInfo {
        public String tag;

        public String getTag() {
            return tag;
        }
    }

    public static class CacheInfo {
        public String cacheKey;
        public String cacheGroup;

        public String getCacheKey() {
            return cacheKey;
        }

        public String getCacheGroup() {
            return cacheGroup;
        }
    }

    /**
     * Every field is public and returned as stored, without normalization.
     */
    public static class AgentInfo {
        public String developer;

        public String getDeveloper() {
            return developer;
        }

        public String name;
        public String version;
        public String permissions;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getPermissions() {
            return permissions;
        }
    }

    public static class VideoCover {
        public String coverUrl;

        public String getCoverUrl() {
            return coverUrl;
        }
    }

    /**
     * Holds the settings as one raw JSON string, not a parsed object.
     */
    public static class SettingsInfo {
        public String json;

        public String getJson() {
            return json;
        }
    }
}
