/*
 * Requests banner campaigns for a unit, filters the ads that come back, caches the first kept ad's
 * banner page or HTML, preloads image URLs, and reports ready or failed once the needed resources
 * settle. loadBanner posts a signed request, and its response handler calls the static
 * onUnitLoaded. That method filters the ads, schedules a 60-second timeout, updates the stored
 * request count and starts the downloads. Downloads and image loads report back through onResult,
 * which records per-type completion and calls tryFinish. Both the failure and the ready outcomes
 * call callback.onFinished, so callback must be set before any result arrives.
 */
package com.mbridge.msdk.mbbanner.common.loader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.tools.DataValidator;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.UrlUtil;
import com.mbridge.msdk.mbbanner.common.b.BannerImageLoadCallback;
import com.mbridge.msdk.mbbanner.common.b.BannerPageDownloadCallback;
import com.mbridge.msdk.mbbanner.common.callback.BannerCallback;
import com.mbridge.msdk.mbbanner.common.deviceinfo.BannerDeviceInfoRequest;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadListener;
import com.mbridge.msdk.mbbanner.common.request.BannerLoadParams;
import com.mbridge.msdk.mbbanner.common.request.BannerRequestFactory;
import com.mbridge.msdk.mbbanner.common.request.BannerUnit;
import com.mbridge.msdk.mbbanner.common.response.BannerCampaignResponseHandler;
import com.mbridge.msdk.mbbanner.common.util.BannerHelper;
import com.mbridge.msdk.videocommon.download.ResourceDownloader;
import com.safedk.android.internal.partials.MintegralFilesBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerLoader {

    /**
     * Returned by cacheBannerHtml when the HTML is empty or the file write throws.
     */
    private static final String EMPTY = "";
    private Context context;

    private BannerCallback listener;
    /**
     * Holds the request count, the maximum count and the session id that carry over from one load
     * to the next.
     */
    private BannerUnit config;
    private BannerHelper bannerUtil;
    /**
     * Assigned in loadBanner; every failure and ready path calls onFinished on it.
     */
    private BannerLoadListener callback;
    /**
     * Read through getMaxCount in loadBanner and sent with the request; onUnitLoaded later adds
     * the number of kept ads to it.
     */
    private int requestCount = 0;
    //加载是否完成
    private volatile boolean finished = false;
    // 长超时检测
    private Timer timeoutTimer = new Timer();
    //待加载的图片链接
    private volatile List<String> pendingImageUrls = new ArrayList<>();
    /**
     * Set by onResult for resource types 3 and 2; either one satisfies tryFinish.
     */
    private volatile boolean typeThreeDone = false;
    private volatile boolean typeTwoDone = false;
    /**
     * Makes onReady and onFinished fire at most once per load, even if more results arrive later.
     */
    private volatile boolean loadCompleted = false;

    public BannerLoader(Context context, BannerUnit config, BannerCallback listener, BannerHelper bannerUtil) {
        // Keeps the application context rather than the caller's, so the loader does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        this.config = config;
        this.listener = listener;
        this.bannerUtil = bannerUtil;
    }

    // 读取已请求次数，超过上限时为0
    private int getMaxCount(String unitId) {
        int maxCount = 0;
        try {
            int count = config.getRequestCount();
            // The count comes from config, not from unitId. For example, a count of 5 with a max
            // of 10 gives 5; a count of 11 gives 0, and so does any exception.
            if (count <= config.getMaxCount()) {
                maxCount = count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxCount;
    }

    /**
     * Type 1 is an image URL queued by loadImages, type 2 comes from cacheBannerHtml, and type 3
     * is any other source. Any failure ends the load at once with no loadCompleted check: it
     * cancels the timer, reports a resource failure and finishes.
     */
    public final void onResult(String unitId, int type, String url, boolean success) {
        if (!success) {
            timeoutTimer.cancel();
            finished = true;
            bannerUtil.onResourceFailed(listener, unitId);
            callback.onFinished(unitId);
            return;
        }

        if (type == 1) {
            // Removal and the empty check run as one step relative to other type-1 results.
            synchronized (this) {
                // remove drops a single occurrence, so a URL queued twice needs two results before
                // the list empties.
                pendingImageUrls.remove(url);
                if (pendingImageUrls.size() == 0) {
                    tryFinish(unitId);
                }
            }
        } else if (type == 2) {
            // Types 2 and 3 only set a flag; tryFinish still waits for pending images.
            typeTwoDone = true;
            tryFinish(unitId);
        } else if (type == 3) {
            typeThreeDone = true;
            tryFinish(unitId);
        }
    }

    private void tryFinish(String unitId) {
        // For example, if one image is pending and typeTwoDone is true, nothing happens until that
        // image's result empties the list.
        if (!loadCompleted && (typeThreeDone || typeTwoDone) && pendingImageUrls.size() == 0) {
            finished = true;
            loadCompleted = true;
            // Stops the scheduled timeout task from running after the load is ready.
            timeoutTimer.cancel();
            bannerUtil.onReady(listener, unitId);
            callback.onFinished(unitId);
        }
    }

    // 加载banner
    public final void loadBanner(final String placementId, final String unitId, BannerLoadParams loadParams, BannerLoadListener callback) {
        try {
            // Stored first, because every failure path below and inside the handler calls it.
            this.callback = callback;
            //请求接口
            final BannerCampaignResponseHandler campaignResponseHandler = new BannerCampaignResponseHandler() {
                @Override
                public final void onUnitLoaded(CampaignUnit ad) {
                    try {
                        // The listener hears of success before filtering and caching; if anything
                        // thrown from there escapes, failure is reported instead.
                        bannerUtil.onSuccess(listener, ad, unitId);
                        BannerLoader.onUnitLoaded(BannerLoader.this ,unitId, ad);
                    } catch (Exception e) {
                        bannerUtil.onFailed(listener, e.getMessage(), unitId);
                        BannerLoader.this.callback.onFinished(unitId);
                    }
                }

                @Override
                public final void onRequestFailed(int code, String msg) {
                    bannerUtil.onFailed(listener, msg, unitId);
                    BannerLoader.this.callback.onFinished(unitId);
                }
            };
            // The handler is tagged with the unit, the placement and ad type 296 before the
            // request goes out.
            campaignResponseHandler.unitId = unitId;
            campaignResponseHandler.setPlacementId(placementId);
            campaignResponseHandler.adType = 296;
            BaseRequest deviceInfoRequest = new BannerDeviceInfoRequest(context);
            // This snapshot is sent with the request; onUnitLoaded adds the kept-ad count to it
            // afterwards.
            requestCount = getMaxCount(unitId);
            RequestParams requestParams = BannerRequestFactory.buildRequest(false, context, unitId, this.config.getSessionId(), requestCount, loadParams);
            String extraParams = DensityUtil.getExtraData(unitId);
            // Extra data for this unit is added only when it is non-empty.
            if (!TextUtils.isEmpty(extraParams)) {
                requestParams.put(StringDecryptor.decrypt(""), extraParams);
            }
            String token = loadParams.getBidToken();
            boolean isBidRequest = false;
            // A non-empty bid token marks a bid request; the token replaces the handler's
            // placement id, and the helper is told the mode.
            if (!TextUtils.isEmpty(token)) {
                isBidRequest = true;
                campaignResponseHandler.setPlacementId(token);
            }
            bannerUtil.setBid(isBidRequest);
            if (HostManager.getInstance().isEnabled() && !isBidRequest) {
                // The signed request goes to the URL HostManager gives for the token; its outcome
                // arrives through campaignResponseHandler.
                deviceInfoRequest.postSigned(1, HostManager.getInstance().getUrl(token), requestParams, campaignResponseHandler);
            } else {
                deviceInfoRequest.postSigned(1, HostManager.getInstance().getUrl(token), requestParams, campaignResponseHandler);
            }

        } catch (Exception e) {
            // An exception while building or sending the request reports failure and finishes the
            // load.
            e.printStackTrace();
            bannerUtil.onFailed(listener, e.getMessage(), unitId);
            this.callback.onFinished(unitId);
        }
    }

    /**
     * Returns a new list, never null; it is empty when the unit or its ads are null or empty. An
     * exception inside the loop keeps the ads collected so far.
     */
    private List<CampaignEx> filterAds(String unitId, CampaignUnit campaignUnit) {
        List<CampaignEx> ads = new ArrayList<>();
        try {
            if (campaignUnit != null) {
                if (campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                    ArrayList<CampaignEx> camList = campaignUnit.getAds();
                    try {
                        for (int i = 0; i < camList.size(); i++) {
                            CampaignEx ad = camList.get(i);
                            if (ad == null) {
                                continue;
                            }
                            // Skips offer type 99 and any ad that has no banner URL, no banner
                            // HTML and no image URL.
                            if (ad.getOfferType() == 99) {
                                continue;
                            }
                            if (TextUtils.isEmpty(ad.getBannerUrl()) && TextUtils.isEmpty(ad.getBannerHtml()) && TextUtils.isEmpty(ad.getImageUrl())) {
                                continue;
                            }

                            if (DensityUtil.isRetargeting(ad)) {
                                boolean isInstalled = DensityUtil.isAppInstalled(context, ad.getPackageName());
                                // Retargeting ads get rtins type 1 when their package is installed
                                // and 2 when it is not.
                                ad.setRtinsType(isInstalled ? 1 : 2);
                            }
                            /**
                             * 判读包名是否已经安装
                             */
                            if (ad.getWtick() == 1 || !DensityUtil.isAppInstalled(context, ad.getPackageName())) {
                                // Kept when wtick is 1 or the package is not installed.
                                ads.add(ad);
                            } else {
                                // An installed, non-wtick ad is kept only if it is retargeting;
                                // otherwise it is reported with FILTER_INSTALLED and dropped.
                                if (DensityUtil.isRetargeting(ad)) {
                                    ads.add(ad);
                                } else {
                                    DensityUtil.reportFilteredCampaign(unitId, ad, CommonKeys.FILTER_INSTALLED);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ads;
    }

    private void loadImages(String unitId, List<CampaignEx> ads) {
        if (ads != null) {
            if (ads.size() > 0) {
                for (CampaignEx campaignEx : ads) {
                    //主图
                    if (!TextUtils.isEmpty(campaignEx.getImageUrl())) {
                        // Queued before its load starts, so a fast result already finds the URL to
                        // remove and the list is not seen as empty too early.
                        pendingImageUrls.add(campaignEx.getImageUrl());

                        BannerImageLoadCallback imageLoadCallback = new BannerImageLoadCallback( this,unitId);
                        ImageLoader.getInstance(context).load(campaignEx.getImageUrl(), imageLoadCallback);
                    }
                }
            }
        }
    }


    /**
     * 缓存html创意
     */
    private String cacheBannerHtml(String unitId, String html) {
        // The file name is the MD5 of the normalized HTML, or the current millis when the hash is
        // empty, plus a fixed suffix, so identical HTML maps to the same file in HTML_DIR.
        String savePath = EMPTY;
        if (!TextUtils.isEmpty(html)) {
            FileOutputStream fos = null;
            try {
                String dir = LayoutManager.getPath(Constants.HTML_DIR);
                String md5 = SameMD5.getMD5(UrlUtil.normalize(html));
                String fileName = (TextUtils.isEmpty(md5) ? String.valueOf(System.currentTimeMillis()) : md5).concat(StringDecryptor.decrypt(""));
                File innerFile = new File(dir, fileName);
                Uri.parse(html).getPath();
                fos = MintegralFilesBridge.fileOutputStreamCtor(innerFile);
                fos.write(html.getBytes());
                fos.flush();
                savePath = innerFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The type-2 result depends on whether a readable file exists at savePath, so a failed
            // write ends the load through onResult's failure path. Empty HTML reports nothing
            // here.
            File file = new File(savePath);
            if (file.exists() && file.isFile() && file.canRead()) {
                onResult(unitId, 2, html, true);
            } else {
                onResult(unitId, 2, html, false);
            }
        }
        return savePath;
    }
    /**
     * Static entry point called by the response handler once campaigns arrive.
     */
    public static void onUnitLoaded(BannerLoader loader, String unitId, CampaignUnit ad) {
        if (ad == null) {
            BannerHelper bannerHelper = loader.bannerUtil;
            BannerCallback bannerCallback = loader.listener;
            // A null unit is reported as a failure, and the load finishes.
            bannerHelper.onFailed(bannerCallback, StringDecryptor.decrypt(""), unitId);
            loader.callback.onFinished(unitId);

        } else {
            List<CampaignEx> ads = loader.filterAds(unitId, ad);
            // The report runs on its own thread with the whole unit, whatever the filter kept.
            new Thread(new ReportTask(loader, ad)).start();

            // If no ad survives filtering, the load fails.
            if (ads == null || ads.size() == 0) {

                loader.bannerUtil.onFailed(loader.listener, StringDecryptor.decrypt(""), unitId);
                loader.callback.onFinished(unitId);
            } else {
                // 超时时间为60秒
                TimeoutTask timeoutTask = new TimeoutTask(loader, unitId);
                // The 60-second timeout is scheduled only when at least one ad remains.
                loader.timeoutTimer.schedule(timeoutTask, 60 * 1000);

                String sessionId = ad.getSessionId();
                // Saved so that the next buildRequest call in loadBanner sends this session id.
                loader.config.setSessionId(sessionId);

                //在这里更新请求次数

                try {

                    // For example, a stored count of 3 plus 2 kept ads with a max of 10 gives 5,
                    // while 9 plus 2 gives 11, which is reset to 0. The count is saved only for a
                    // non-empty unitId.
                    int requestCount = loader.requestCount;

                    if (ads.size() > 0) {
                        requestCount = requestCount + ads.size();
                    }

                    if (requestCount > loader.config.getMaxCount()) {
                        requestCount = 0;
                    }

                    if (DataValidator.isNotEmpty(unitId)) {
                        loader.config.setRequestCount(requestCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //根据banner资源类型不同，开始缓存
                CampaignEx camp = null;
                if (ads.size() > 0) {
                    // Only the first kept ad's banner URL or HTML is cached, and its result is
                    // applied to every kept ad.
                    camp = ads.get(0);
                }
                String praticalUrl = camp.getBannerUrl().trim();
                if (!TextUtils.isEmpty(praticalUrl)) {
                    //缓存url
                    if (!TextUtils.isEmpty(praticalUrl)) {
                        BannerPageDownloadCallback downloadCallback = new BannerPageDownloadCallback(loader, unitId);
                        // The page download reports back through BannerPageDownloadCallback.
                        ResourceDownloader.getInstance().download(praticalUrl, downloadCallback);
                    }

                    if (ads.size() > 0) {
                        for (int i = 0; i < ads.size(); i++) {
                            // Every kept ad gets the first ad's banner URL and the template mark.
                            ads.get(i).setBannerUrl(camp.getBannerUrl());
                            ads.get(i).setHasMBTplMark(true);
                        }
                    }

                } else {
                    String html = camp.getBannerHtml();

                    html = html.trim();
                    if (!TextUtils.isEmpty(html)) {
                        //缓存html到本地
                        String localHtml = loader.cacheBannerHtml(unitId, html);
                        if (ads.size() > 0) {

                            for (int i = 0; i < ads.size(); i++) {
                                ads.get(i).setBannerHtml(localHtml);
                                if (html.contains(StringDecryptor.decrypt(""))) {
                                    ads.get(i).setHasMBTplMark(true);
                                } else {
                                    ads.get(i).setHasMBTplMark(false);
                                }
                            }

                        }

                    } else {
                        // With neither a URL nor HTML, both flags are set, so readiness rests only
                        // on the images.
                        loader.typeTwoDone = true;
                        loader.typeThreeDone = true;

                    }

                }
               // Image loads start last, for every kept ad, after the banner resource step above.
               loader.loadImages(unitId, ads);
            }


        }
    }
}
