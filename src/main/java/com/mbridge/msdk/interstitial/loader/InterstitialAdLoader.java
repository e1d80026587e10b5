/*
 * Loads interstitial campaigns for one unit and reports the outcome to a LoadListener. loadAd
 * checks its inputs, serves an already cached campaign when one exists, and otherwise posts a
 * signed request carrying the page offset, page size and cached history. The response handler
 * passes the returned unit to handleLoadedUnit, which filters the ads and advances the per-unit
 * offset kept in InterstitialController. A new thread then writes MRAID content to files, adds the
 * results to InterstitialCampaignCache and records frequency-cap rows. Listener calls happen only
 * in the main-looper handler, and getReadyCampaign later reads the same cache to find a campaign
 * to show.
 */
package com.mbridge.msdk.interstitial.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.config.AdConfig;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.b.useragent.ConfigCache;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.FrequencyCapDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.FrequencyCapEntity;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.MraidReporter;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.UrlUtil;
import com.mbridge.msdk.interstitial.cache.InterstitialCampaignCache;
import com.mbridge.msdk.interstitial.controller.InterstitialController;
import com.mbridge.msdk.interstitial.request.CampaignResponseHandler;
import com.mbridge.msdk.interstitial.request.InterstitialDeviceInfoRequest;
import com.mbridge.msdk.out.Frame;
import com.safedk.android.internal.partials.MintegralFilesBridge;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class InterstitialAdLoader {
    private Context context;
    private String placementId;
    private String unitId;
    private String extraData;
    private boolean biddingEnabled;
    /**
     * Per-unit setting: its width is the requested ad count and must be positive for loadAd to
     * send anything, and its height, when positive, becomes the page size.
     */
    private AdConfig unitSetting;
    private Handler handler;
    private InterstitialController.LoadListener listener;
    /**
     * Offset sent with the current request, copied from the shared per-unit offset, then advanced
     * by pageSize once a non-empty response arrives.
     */
    private int pageOffset;
    /**
     * Ads per page, taken from the unit setting's height or 1; filterCampaigns also uses it to cap
     * how many response ads it looks at.
     */
    private int pageSize;

    public InterstitialAdLoader(Context context, String unitId, String placementId, String extraData, boolean bidding) {
        this.context = context;
        this.unitId = unitId;
        this.placementId = placementId;
        this.extraData = extraData;
        this.biddingEnabled = bidding;
        String userId = DeviceInfoManager.getInstance().getUserId();
        // Falls back to a minimal config built from the unit id, so a unit with no stored setting
        // still gets a non-null config.
        AdConfig config = SettingCacheManager.getInstance().getEntryAndMark(userId, unitId);
        if (config == null) {
            config = AdConfig.createMinimal(this.unitId);
        }
        this.unitSetting = config;
        // what 3 carries a request id on success, what 4 an error message
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 3:
                            // The message is dropped when no listener is set or obj is not a
                            // String, so a success whose request id is null reaches no one.
                            if (InterstitialAdLoader.this.listener != null && msg.obj != null && msg.obj instanceof String) {
                                InterstitialAdLoader.this.listener.onLoadSuccess(InterstitialAdLoader.this.biddingEnabled, (String) msg.obj);
                            }
                            break;
                        case 4:
                            if (InterstitialAdLoader.this.listener != null && msg.obj != null && msg.obj instanceof String) {
                                InterstitialAdLoader.this.listener.onLoadFailed(InterstitialAdLoader.this.biddingEnabled, (String) msg.obj);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Reads the per-unit maximum offset from InterstitialController.maxOffsets. A missing unit, an
     * empty unit id or a value of zero or less all give 1; a null value in the map throws inside
     * the try and also leaves 1. For example, an entry of 5 gives 5 and an entry of -3 gives 1.
     */
    private int getPageLimit() {
        int count = 1;
        try {
            Map<String, Integer> interMap = InterstitialController.maxOffsets;
            if (!TextUtils.isEmpty(this.unitId) && interMap != null && interMap.containsKey(this.unitId)) {
                count = interMap.get(this.unitId).intValue();
            }
            if (count <= 0) {
                count = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the stored offset for the unit, but resets it to 0 when it exceeds the page limit.
     * With a limit of 5, a stored 5 is kept and a stored 6 becomes 0.
     */
    private int getCachedOffset() {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(this.unitId)) {
                count = InterstitialController.getOffset(this.unitId);
            }
            if (count > getPageLimit()) {
                count = 0;
            }
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Puts the shared offset back to 0 after a failed load, so the next request starts again from
     * the first page.
     */
    private void resetCacheCount() {
        try {
            if (!TextUtils.isEmpty(this.unitId)) {
                InterstitialController.setOffset(this.unitId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the session id that handleLoadedUnit stored from the last response, or an empty
     * string before any response has set one.
     */
    private String getSessionId() {
        String sessionId = "";
        try {
            if (!TextUtils.isEmpty(InterstitialController.sessionId)) {
                sessionId = InterstitialController.sessionId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    /**
     * Joins the offers cached for this unit into one string; gives an empty string when there are
     * none or when reading them throws.
     */
    private String getCachedOfferJson() {
        String jsonData = "";
        try {
            JSONArray cacheArray = DensityUtil.getCachedOffers(this.context, this.unitId);
            if (cacheArray.length() > 0) {
                jsonData = DensityUtil.joinOffers(cacheArray);
            }
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Removes cached campaigns for this unit that are older than the retry delay. The delay is in
     * seconds and is turned into milliseconds, so a delay of 3600 means entries older than
     * 3,600,000 ms are dropped. A missing stored setting falls back to the default setting.
     */
    private void refreshCacheTimeout() {
        try {
            if (InterstitialCampaignCache.getInstance() != null) {
                String userId = DeviceInfoManager.getInstance().getUserId();
                SdkConfig sdkConfig = SettingCacheManager.getInstance().loadSetting(userId);
                if (sdkConfig == null) {
                    sdkConfig = SettingCacheManager.getInstance().createDefaultSetting();
                }
                long cacheTimeout = sdkConfig.getRetryDelay() * 1000;
                InterstitialCampaignCache.getInstance().removeExpired(cacheTimeout, this.unitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the cache singleton is absent or the lookup throws; callers check for both
     * null and empty.
     */
    private List<CampaignEx> getCachedCampaigns() {
        List<CampaignEx> cachedList = null;
        try {
            if (InterstitialCampaignCache.getInstance() != null) {
                cachedList = InterstitialCampaignCache.getInstance().getCampaigns(this.unitId, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedList;
    }

    public final boolean isBiddingEnabled() {
        return this.biddingEnabled;
    }

    /**
     * Checks the context, unit id and unit setting in that order and stops at the first failure
     * with an error message. A cache hit is reported as success without any network request;
     * otherwise it builds and posts the request.
     */
    public final void loadAd() {
        if (this.context == null) {
            dispatchError(StringDecryptor.decrypt(""));
            return;
        } else if (TextUtils.isEmpty(this.unitId)) {
            dispatchError(StringDecryptor.decrypt(""));
            return;
        } else if (this.unitSetting == null) {
            dispatchError(StringDecryptor.decrypt(""));
            return;
        } else if (this.unitSetting.getWidth() <= 0) {
            dispatchError(StringDecryptor.decrypt(""));
            return;
        } else {
            // Expiry runs first so that a stale entry is not reported as a cache hit.
            refreshCacheTimeout();
            List<CampaignEx> cachedCampaigns = getCachedCampaigns();
            if (cachedCampaigns != null && cachedCampaigns.size() > 0) {
                CampaignEx cachedCampaign = cachedCampaigns.get(0);
                // Only the first cached campaign's request id is reported, and a null first entry
                // gives an empty id.
                dispatchSuccess(cachedCampaign != null ? cachedCampaign.getRequestId() : "");
                return;
            }
            try {
                if (this.context == null) {
                    dispatchError(StringDecryptor.decrypt(""));
                    return;
                } else if (TextUtils.isEmpty(this.unitId)) {
                    dispatchError(StringDecryptor.decrypt(""));
                    return;
                } else if (this.unitSetting == null) {
                    dispatchError(StringDecryptor.decrypt(""));
                    return;
                } else {
                    String userId = DeviceInfoManager.getInstance().getUserId();
                    String md5Apikey = SameMD5.getMD5(DeviceInfoManager.getInstance().getUserId() + DeviceInfoManager.getInstance().getDeviceId());
                    // Load type is 3 when bidding is enabled and 2 otherwise.
                    int loadType = this.biddingEnabled ? 3 : 2;
                    // pageSize is reset on every load so a smaller height on a later setting takes
                    // effect; a height of 0 gives 1 and a height of 3 gives 3.
                    this.pageSize = 1;
                    if (this.unitSetting.getHeight() > 0) {
                        this.pageSize = this.unitSetting.getHeight();
                    }
                    int requestNum = 1;
                    if (this.unitSetting.getWidth() > 0) {
                        requestNum = this.unitSetting.getWidth();
                    }
                    String templates = StringDecryptor.decrypt("");
                    String networkType = StringDecryptor.decrypt("");
                    String history = CampaignCacheUtil.getRecordsJson(this.unitId, StringDecryptor.decrypt(""));
                    // The offset is copied into pageOffset so that handleLoadedUnit advances from
                    // the same value that was sent.
                    int offSet = getCachedOffset();
                    this.pageOffset = offSet;
                    String appVersion = getSessionId();
                    // An empty extraData is replaced by a default, and the field keeps that value
                    // for later loads of this loader.
                    if (TextUtils.isEmpty(this.extraData)) {
                        this.extraData = StringDecryptor.decrypt("");
                    }
                    RequestParams requestParams = new RequestParams();
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), userId);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), this.unitId);
                    if (!TextUtils.isEmpty(this.placementId)) {
                        HeaderUtils.putHeader(requestParams, MBridgeConstans.PLACEMENT_ID, this.placementId);
                    }
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), md5Apikey);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), this.extraData);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "" + loadType);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "" + requestNum);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "" + this.pageSize);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "" + templates);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), networkType);
                    HeaderUtils.putHeader(requestParams, RequestParams.keySecond, history);
                    HeaderUtils.putHeader(requestParams, RequestParams.keyThird, getCachedOfferJson());
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "");
                    HeaderUtils.putHeader(requestParams, RequestParams.keyFourth, appVersion);
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "");
                    HeaderUtils.putHeader(requestParams, StringDecryptor.decrypt(""), "" + this.pageOffset);
                    // This value goes in through put rather than putHeader, and only when it is
                    // non-empty.
                    String deviceId = DensityUtil.getExtraData(this.unitId);
                    if (!TextUtils.isEmpty(deviceId)) {
                        requestParams.put(StringDecryptor.decrypt(""), deviceId);
                    }
                    BaseRequest baseRequest = new InterstitialDeviceInfoRequest(this.context);
                    // Both failure paths, an exception while handling a loaded unit and a reported
                    // load error, dispatch an error and reset the shared offset to 0.
                    ResponseListener responseListener = new CampaignResponseHandler() {
                        @Override
                        public final void onCampaignUnitLoaded(List<HeaderPair> headers, CampaignUnit unit) {
                            try {
                                InterstitialAdLoader.handleLoadedUnit(InterstitialAdLoader.this, unit);
                            } catch (Exception e) {
                                e.printStackTrace();
                                InterstitialAdLoader.reportError(InterstitialAdLoader.this, StringDecryptor.decrypt(""));
                                InterstitialAdLoader.clearCache(InterstitialAdLoader.this);
                            }
                        }

                        @Override
                        public final void onFramesLoaded(List<Frame> frames) {
                        }

                        @Override
                        public final void onLoadError(int reason, String message) {
                            Logger2.error(StringDecryptor.decrypt(""), message);
                            InterstitialAdLoader.reportError(InterstitialAdLoader.this, message);
                            InterstitialAdLoader.clearCache(InterstitialAdLoader.this);
                        }
                    };
                    // Unit id, placement id and ad type are set on the listener before the request
                    // is posted.
                    responseListener.unitId = this.unitId;
                    responseListener.placementId = this.placementId;
                    responseListener.adType = 279;
                    // When HostManager is enabled the request goes to its fallback host URL;
                    // otherwise it goes to the primary host URL.
                    if (HostManager.getInstance().isEnabled()) {
                        baseRequest.postSigned(1, HostManager.getInstance().hostFallbackUrl, requestParams, responseListener);
                    } else {
                        baseRequest.postSigned(1, HostManager.getInstance().hostUrl, requestParams, responseListener);
                    }
                }
            } catch (Exception e) {
                // Any exception while building or posting the request is reported as an error, and
                // the offset is reset so a retry starts from the first page.
                e.printStackTrace();
                dispatchError(StringDecryptor.decrypt(""));
                resetCacheCount();
            }
        }
    }

    /**
     * Static bridge that lets the anonymous response handler reset this loader's offset.
     */
    static void clearCache(InterstitialAdLoader loader) {
        loader.resetCacheCount();
    }

    /**
     * Static bridge used by the response handler and the worker thread to post an error through
     * this loader's handler.
     */
    static void reportError(InterstitialAdLoader loader, String message) {
        loader.dispatchError(message);
    }

    /**
     * Posts a what 4 message holding the error text; exceptions are caught and printed.
     */
    private void dispatchError(String message) {
        try {
            if (this.handler != null) {
                Message msg = Message.obtain();
                msg.obj = message;
                msg.what = 4;
                this.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a what 3 message holding the request id; unlike dispatchError it has no try block.
     */
    private void dispatchSuccess(String requestId) {
        if (this.handler != null) {
            Message msg = Message.obtain();
            msg.obj = requestId;
            msg.what = 3;
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Drops expired entries, then returns the first cached campaign that has an HTML URL or a
     * non-empty MRAID value. After caching, the MRAID value is a local file path. Returns null for
     * an empty unit id, an empty cache, no match or any exception.
     */
    public final CampaignEx getReadyCampaign() {
        try {
            if (TextUtils.isEmpty(this.unitId)) {
                return null;
            }
            refreshCacheTimeout();
            List<CampaignEx> cachedCampaigns = getCachedCampaigns();
            if (cachedCampaigns != null && cachedCampaigns.size() > 0) {
                for (int i = 0; i < cachedCampaigns.size(); i++) {
                    CampaignEx cachedCampaign = cachedCampaigns.get(i);
                    if (cachedCampaign != null && (!TextUtils.isEmpty(cachedCampaign.getHtmlUrl()) || !TextUtils.isEmpty(cachedCampaign.getMraid()))) {
                        return cachedCampaign;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void setListener(InterstitialController.LoadListener listener2) {
        this.listener = listener2;
    }

    /**
     * Called on the response path with the parsed unit; a null unit or one with no ads is reported
     * as an error. Filtering happens before the offset update, so the offset advances even when
     * every ad is filtered out. Example with pageSize 1 and limit 1: offset 0 becomes 1 and is
     * stored; the next load sends 1, and its response moves it to 2, which exceeds 1 and becomes
     * 0.
     */
    public static void handleLoadedUnit(final InterstitialAdLoader loader, CampaignUnit unit) {
        if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
            final ArrayList<CampaignEx> ads = unit.getAds();
            final List<CampaignEx> filtered = loader.filterCampaigns(ads);
            String sessionId = unit.getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + sessionId);
                // The session id is kept in InterstitialController so getSessionId can add it to
                // the next request.
                InterstitialController.sessionId = sessionId;
            }
            try {
                loader.pageOffset += loader.pageSize;
                int limit = loader.getPageLimit();
                // start over once the offset passes the allowed maximum
                if (loader.pageOffset > limit) {
                    loader.pageOffset = 0;
                }
                if (!TextUtils.isEmpty(loader.unitId)) {
                    InterstitialController.setOffset(loader.unitId, loader.pageOffset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // File writes and database work run on a new thread; their results reach the listener
            // through the main-looper handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    cacheLoadedCampaigns(loader, filtered, ads);
                }
            }).start();
        } else {
            loader.dispatchError(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Static bridge that lets the worker thread call the private MRAID file writer.
     */
    static List<CampaignEx> processCampaigns(InterstitialAdLoader loader, List<CampaignEx> filtered) {
        return loader.cacheMraidResources(filtered);
    }

    static void reportSuccess(InterstitialAdLoader loader, String requestId) {
        loader.dispatchSuccess(requestId);
    }

    /**
     * Inserts a frequency-cap row for each campaign whose id is not yet stored, with impression
     * and click counts at 0 and the current time. Existing rows are left untouched, and null
     * campaigns are skipped.
     */
    public static void saveCampaigns(InterstitialAdLoader loader, List<CampaignEx> list) {
        if (loader.context != null && list != null && list.size() != 0) {
            FrequencyCapDao dao = FrequencyCapDao.getInstance(CacheDatabase.getInstance(loader.context));
            for (int i = 0; i < list.size(); i++) {
                CampaignEx campaign = list.get(i);
                if (!(campaign == null || dao == null || dao.exists(campaign.getId()))) {
                    FrequencyCapEntity campaignEntity = new FrequencyCapEntity();
                    campaignEntity.setCampaignId(campaign.getId());
                    campaignEntity.setFca(campaign.getFca());
                    campaignEntity.setFcb(campaign.getFcb());
                    campaignEntity.setImpressionCount(0);
                    campaignEntity.setClickCount(0);
                    campaignEntity.setTimestamp(System.currentTimeMillis());
                    dao.insert(campaignEntity);
                }
            }
        }
    }

    /**
     * Writes each MRAID campaign's content into the HTML directory under a name built from the MD5
     * of the normalized content, falling back to the current time when the MD5 is empty. It then
     * replaces the campaign's MRAID value with the file's absolute path. Campaigns that are not
     * MRAID, or that have an empty MRAID value, pass through unchanged.
     */
    private List<CampaignEx> cacheMraidResources(List<CampaignEx> unitCampaigns) {
        ArrayList<CampaignEx> retList = new ArrayList<>(unitCampaigns.size());
        for (CampaignEx campaignEx : unitCampaigns) {
            if (campaignEx.isMraid() && !TextUtils.isEmpty(campaignEx.getMraid())) {
                FileOutputStream fos = null;
                try {
                    String dir = LayoutManager.getPath(Constants.HTML_DIR);
                    String md5 = SameMD5.getMD5(UrlUtil.normalize(campaignEx.getMraid()));
                    if (TextUtils.isEmpty(md5)) {
                        md5 = String.valueOf(System.currentTimeMillis());
                    }
                    File f = new File(dir, md5.concat(StringDecryptor.decrypt("")));
                    fos = MintegralFilesBridge.fileOutputStreamCtor(f);
                    StringBuilder builder = new StringBuilder();
                    // When the cached config content is non-empty it is wrapped in two fixed
                    // strings and written before the MRAID content.
                    String userAgent = ConfigCache.getInstance().getContent();
                    if (!TextUtils.isEmpty(userAgent)) {
                        builder.append(StringDecryptor.decrypt(""));
                        builder.append(userAgent);
                        builder.append(StringDecryptor.decrypt(""));
                    }
                    builder.append(campaignEx.getMraid());
                    // getBytes with no argument encodes the text in the platform default charset.
                    fos.write(builder.toString().getBytes());
                    fos.flush();
                    campaignEx.setMraid(f.getAbsolutePath());
                    MraidReporter.reportSave(campaignEx, "", this.unitId, StringDecryptor.decrypt(""));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // On a write failure the MRAID value becomes an empty string, so the existence
                    // check below fails and the campaign is left out.
                    campaignEx.setMraid("");
                    MraidReporter.reportSave(campaignEx, e2.getMessage(), this.unitId, StringDecryptor.decrypt(""));
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                File localFile = new File(campaignEx.getMraid());
                // A campaign whose file is missing, is not a regular file or cannot be read is
                // dropped. An error is dispatched for each dropped campaign, so the listener can
                // receive errors as well as a later success for the same load.
                if (!localFile.exists() || !localFile.isFile() || !localFile.canRead()) {
                    dispatchError(StringDecryptor.decrypt(""));
                    continue;
                }
            }
            retList.add(campaignEx);
        }
        return retList;
    }

    /**
     * Runs on the worker thread in a fixed order. It writes MRAID files, adds the surviving
     * campaigns to the cache, reports success or an error, clears old frequency-cap data, and then
     * saves frequency-cap rows for every response ad, filtered or not.
     */
    static void cacheLoadedCampaigns(InterstitialAdLoader loader, List<CampaignEx> filtered, List<CampaignEx> campaigns) {
        if (filtered != null && filtered.size() > 0) {
            String unitKey = loader.unitId;
            List<CampaignEx> processed2 = processCampaigns(loader, filtered);
            if (InterstitialCampaignCache.getInstance() != null) {
                final InterstitialCampaignCache cache = InterstitialCampaignCache.getInstance();
                try {
                    if (!TextUtils.isEmpty(unitKey) && processed2 != null && processed2.size() > 0) {
                        for (CampaignEx ready : processed2) {
                            cache.addCampaign(ready, unitKey);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The request id comes from the first filtered campaign, not the processed list, so
            // success is still reported when every MRAID write was dropped.
            CampaignEx campaignEx = filtered.get(0);
            String requestId = campaignEx != null ? campaignEx.getRequestId() : "";
            reportSuccess(loader, requestId);
        } else {
            reportError(loader, StringDecryptor.decrypt(""));
        }
        // Cleanup runs before the new rows are inserted, so rows from this response are not
        // removed by it.
        FrequencyCapDao.getInstance(CacheDatabase.getInstance(loader.context)).cleanUp();
        if (campaigns != null && campaigns.size() > 0) {
            saveCampaigns(loader, campaigns);
        }
    }

    /**
     * Looks only at the first pageSize response ads. It keeps an ad when it is not offer type 1
     * without an encoded video URL, has an HTML URL or is MRAID, and is not offer type 99. For
     * example, with pageSize 2 and ads A (type 1, no video) and B (HTML URL), A is skipped, the
     * loop stops at index 2, and only B is kept.
     */
    private List<CampaignEx> filterCampaigns(List<CampaignEx> campaigns) {
        ArrayList<CampaignEx> result = new ArrayList<>();
        if (campaigns != null && campaigns.size() > 0) {
            try {
                int filled = this.pageSize;
                for (int i = 0; i < campaigns.size() && i < this.pageSize && result.size() < filled; i++) {
                    CampaignEx campaign2 = campaigns.get(i);
                    if ((campaign2 == null || campaign2.getOfferType() != 1 || !TextUtils.isEmpty(campaign2.getVideoUrlEncode()))
                            && campaign2 != null && (!TextUtils.isEmpty(campaign2.getHtmlUrl()) || campaign2.isMraid())
                            && campaign2.getOfferType() != 99) {
                        // For retargeting ads the Rtins type is set to 1 when the package is
                        // installed and to 2 otherwise.
                        if (DensityUtil.isRetargeting(campaign2)) {
                            campaign2.setRtinsType(DensityUtil.isAppInstalled(this.context, campaign2.getPackageName()) ? 1 : 2);
                        }
                        // An ad whose package is installed and whose wtick is not 1 is kept only
                        // if it is retargeting; otherwise it is reported as filtered for being
                        // installed and dropped.
                        if (campaign2.getWtick() != 1 && DensityUtil.isAppInstalled(this.context, campaign2.getPackageName())) {
                            if (DensityUtil.isRetargeting(campaign2)) {
                                result.add(campaign2);
                            } else {
                                DensityUtil.reportFilteredCampaign(this.unitId, campaign2, CommonKeys.FILTER_INSTALLED);
                            }
                        } else {
                            result.add(campaign2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
