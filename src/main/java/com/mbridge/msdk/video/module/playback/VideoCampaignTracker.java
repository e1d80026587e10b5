/*
 * Tracks one video ad campaign through playback. It forwards events to a listener, fires the
 * impression, only-impression, pv and tracking URLs through ClickHandler, and writes impression,
 * click, status and error reports to local storage. The constructor decides what the tracker can
 * do: when its checks pass it stores the arguments and sets initialized, and many methods do
 * nothing while initialized is false. The final constructor flag selects spare mode, which allows
 * a null download task and suppresses the only-impression send and the pv URLs. The
 * impressionSent, onlyImpressionSent and pvSent flags let each of those sends happen at most once
 * per instance, and the shared CampaignCacheUtil.timestamps map also deduplicates only-impression
 * URLs across instances.
 */
package com.mbridge.msdk.video.module.playback;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.ImpressionDao;
import com.mbridge.msdk.foundation.db.RecordDao;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.db.VideoDao;
import com.mbridge.msdk.foundation.entity.CacheResult;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.entity.ImpressionRecord;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.reporting.ExecutorHolder;
import com.mbridge.msdk.foundation.tools.DataValidator;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.module.listener.VideoListener;
import com.mbridge.msdk.video.module.tracking.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.cache.CampaignCache;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.download.DownloadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoCampaignTracker extends DefaultEventListener {
    public CampaignEx campaign;
    /**
     * Cancelled by cancelDownload and used by deleteVideoFile to find the cached video's row and
     * file; may be null in spare mode.
     */
    public DownloadOptions downloadTask;
    public boolean initialized;
    /**
     * Defaults to a plain logging listener, so onEvent never dereferences null even when the
     * constructor rejects its arguments.
     */
    public VideoListener listener = new DefaultEventListener();
    /**
     * When true, sendOnlyImpression records the URL but sends nothing, and sendPvUrls returns
     * without sending.
     */
    public boolean isSpareMode = false;
    private boolean onlyImpressionSent = false;
    private boolean impressionSent = false;
    private boolean pvSent = false;
    public String placementId;
    /**
     * Appended, together with the campaign's cbt, to the impression and only-impression URLs, and
     * passed to spare-offer tracking.
     */
    public int showType = 1;
    public String unitId;
    public AdUnitConfig videoCallback;

    /**
     * There are two accepted shapes. With z false, it needs a campaign, a non-empty unit id,
     * download options and a listener. With z true, the download options may be null and
     * isSpareMode becomes true. Any other mix leaves every field at its default and initialized
     * false. For example, z false with null download options gives an uninitialized tracker that
     * still logs events through the default listener.
     */
    public VideoCampaignTracker(CampaignEx campaignEx, DownloadOptions downloadOptions, AdUnitConfig videoCallback, String placementId, String unitId, VideoListener videoListener, int i, boolean z) {
        if (!z && campaignEx != null && DataValidator.isNotEmpty(unitId) && downloadOptions != null && videoListener != null) {
            this.campaign = campaignEx;
            this.placementId = placementId;
            this.unitId = unitId;
            this.downloadTask = downloadOptions;
            this.videoCallback = videoCallback;
            this.listener = videoListener;
            this.initialized = true;
            this.showType = i;
            this.isSpareMode = false;
        } else if (!z || campaignEx == null || !DataValidator.isNotEmpty(unitId) || videoListener == null) {
        } else {
            // Reached only when z is true and the campaign, unit id and listener are present; the
            // download options are stored even if null.
            this.campaign = campaignEx;
            this.placementId = placementId;
            this.unitId = unitId;
            this.downloadTask = downloadOptions;
            this.videoCallback = videoCallback;
            this.listener = videoListener;
            this.initialized = true;
            this.showType = i;
            this.isSpareMode = true;
        }
    }

    @Override
    public void onEvent(int i, Object obj) {
        // Logs through the base class first, then hands the same event and payload to the
        // configured listener.
        super.onEvent(i, obj);
        this.listener.onEvent(i, obj);
    }

    /** Rewrites the campaign's notice URL for play type 1 or 2. */
    public final void updateNoticeUrl(int i) {
        CampaignEx campaignEx = this.campaign;
        if (campaignEx != null) {
            String noticeUrl = campaignEx.getNoticeUrl();
            // Play types other than 1 and 2, and an empty notice URL, leave the campaign
            // untouched.
            if (!TextUtils.isEmpty(noticeUrl) && (i == 1 || i == 2)) {
                // If the URL already holds the marker, types 2 and 1 each replace their own fixed
                // substring when present. Otherwise the play type is appended after one of two
                // prefixes, chosen by a further contains check.
                if (noticeUrl.contains(StringDecryptor.decrypt(""))) {
                    if (i == 2) {
                        if (noticeUrl.contains(StringDecryptor.decrypt(""))) {
                            noticeUrl = noticeUrl.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                    } else if (noticeUrl.contains(StringDecryptor.decrypt(""))) {
                        noticeUrl = noticeUrl.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                } else {
                    StringBuilder sb = new StringBuilder(noticeUrl);
                    if (noticeUrl.contains(StringDecryptor.decrypt(""))) {
                        sb.append(StringDecryptor.decrypt(""));
                        sb.append(i);
                    } else {
                        sb.append(StringDecryptor.decrypt(""));
                        sb.append(i);
                    }
                    noticeUrl = sb.toString();
                }
                // The rewritten URL is stored back on the campaign, so later reads of the notice
                // URL, such as in saveClickRecord, see it.
                this.campaign.setNoticeUrl(noticeUrl);
            }
        }
    }

    /**
     * Marks the campaign as shown for this unit in the campaign cache, then queues a trim of that
     * placement's cached campaigns on the shared executor. The marking needs initialized, a
     * campaign and a unit id, but the trim is queued regardless; any exception inside the task is
     * caught there.
     */
    public final void cacheVideoCampaign() {
        try {
            if (this.initialized && this.campaign != null && DataValidator.isNotEmpty(this.unitId)) {
                CampaignCache.getInstance().markCampaignShown(this.campaign, this.unitId);
            }
            ExecutorHolder.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        CampaignCache.getInstance().trimCampaigns(VideoCampaignTracker.this.placementId, VideoCampaignTracker.this.campaign.getAdType());
                    } catch (Exception e) {
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    } catch (Throwable th) {
                        Logger2.logError(StringDecryptor.decrypt(""), th.getMessage());
                    }
                }
            });
        } catch (Throwable th) {
            Logger2.logError(StringDecryptor.decrypt(""), th.getMessage(), th);
        }
    }

    /**
     * Works whether or not the tracker was initialized; it does nothing only when there is no
     * download task.
     */
    public final void cancelDownload() {
        DownloadOptions downloadOptions = this.downloadTask;
        if (downloadOptions != null) {
            downloadOptions.cancel(true);
        }
    }

    /**
     * Fires the campaign's only-impression URL once, with cbt and showType appended, and then
     * caches the campaign. The shared timestamps map, keyed by the bare URL, is checked and filled
     * before the send, so a second tracker for the same URL sends nothing.
     */
    public final void sendOnlyImpression() {
        try {
            // A dynamic-view campaign whose URL is already in the map is just marked as sent, so
            // it is never fired from here.
            if (this.campaign != null && this.campaign.isDynamicView() && CampaignCacheUtil.timestamps.containsKey(this.campaign.getOnlyImpressionURL())) {
                this.onlyImpressionSent = true;
            } else if (this.initialized && !TextUtils.isEmpty(this.campaign.getOnlyImpressionURL()) && CampaignCacheUtil.timestamps != null && !CampaignCacheUtil.timestamps.containsKey(this.campaign.getOnlyImpressionURL()) && !this.onlyImpressionSent) {
                // The timestamp is stored under the unmodified URL, before the suffix is appended,
                // so the dedup key is the same for every show type.
                CampaignCacheUtil.timestamps.put(this.campaign.getOnlyImpressionURL(), Long.valueOf(System.currentTimeMillis()));
                String onlyImpressionURL = this.campaign.getOnlyImpressionURL();
                // Both branches append cbt and then showType; they differ only in the literal
                // pieces around them, chosen by the spare-offer flag.
                if (this.campaign.getSpareOfferFlag() == 1) {
                    onlyImpressionURL = onlyImpressionURL + StringDecryptor.decrypt("") + this.campaign.getCbt() + StringDecryptor.decrypt("") + this.showType;
                } else {
                    onlyImpressionURL = onlyImpressionURL + StringDecryptor.decrypt("") + this.campaign.getCbt() + StringDecryptor.decrypt("") + this.showType;
                }
                // In spare mode the URL is still recorded in the map and the flag is still set,
                // but nothing is sent and the campaign is not cached.
                if (!this.isSpareMode) {
                    ClickHandler.sendClick(DeviceInfoManager.getInstance().getContext(), this.campaign, this.unitId, onlyImpressionURL, false, true);
                    cacheVideoCampaign();
                }
                this.onlyImpressionSent = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires the impression URL at most once, first filling bid-campaign placeholders from the
     * cached result. It then fires end-card tracking, deletes stored records for the campaign on a
     * new thread and, when the records map exists, adds a campaign record. The sent flag is set
     * before any of this, so a failure part way through is not retried.
     */
    public final void sendImpression() {
        try {
            if (this.initialized && !this.impressionSent && !TextUtils.isEmpty(this.campaign.getImpressionURL())) {
                this.impressionSent = true;
                // For bid campaigns, substitutes cached values into the impression URLs.
                if (this.campaign.isBidCampaign()) {
                    String firstPlaceholder = StringDecryptor.decrypt("");
                    String secondPlaceholder = StringDecryptor.decrypt("");
                    if (this.campaign != null) {
                        try {
                            // Each placeholder maps to itself followed by a value, so the
                            // replacement keeps the placeholder and appends after it. For example,
                            // with placeholders P and Q and a cached value of 5, P becomes P5 and
                            // Q becomes Q1. replaceAll treats each placeholder as a regular
                            // expression.
                            Map hashMap = new HashMap();
                            List queryCacheResults = CampaignDao.getInstance(DeviceInfoManager.getInstance().getContext()).queryCacheResults(this.campaign.getCampaignUnitId(), this.campaign.getRequestId());
                            // Only the first cache row is read, and substitution happens only when
                            // its status is 1; the row count for the request id is logged whenever
                            // that first row exists.
                            if (queryCacheResults != null && queryCacheResults.size() > 0 && queryCacheResults.get(0) != null) {
                                if (((CacheResult) queryCacheResults.get(0)).getStatus() == 1) {
                                    hashMap.put(firstPlaceholder, firstPlaceholder + ((CacheResult) queryCacheResults.get(0)).getValue());
                                    hashMap.put(secondPlaceholder, secondPlaceholder + "1");
                                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                                        String key = (String) entry.getKey();
                                        String value = (String) entry.getValue();
                                        // Both the impression and only-impression URLs are
                                        // rewritten on the campaign, so a later sendOnlyImpression
                                        // sends the substituted form.
                                        this.campaign.setImpressionURL(this.campaign.getImpressionURL().replaceAll(key, value));
                                        this.campaign.setOnlyImpressionURL(this.campaign.getOnlyImpressionURL().replaceAll(key, value));
                                    }
                                }
                                int countByRequestId = CampaignDao.getInstance(DeviceInfoManager.getInstance().getContext()).countByRequestId(this.campaign.getRequestId());
                                Logger2.logError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + countByRequestId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String impressionURL = this.campaign.getImpressionURL();
                // As in sendOnlyImpression, cbt and showType are appended, with literals chosen by
                // the spare-offer flag.
                if (this.campaign.getSpareOfferFlag() == 1) {
                    impressionURL = impressionURL + StringDecryptor.decrypt("") + this.campaign.getCbt() + StringDecryptor.decrypt("") + this.showType;
                } else {
                    impressionURL = impressionURL + StringDecryptor.decrypt("") + this.campaign.getCbt() + StringDecryptor.decrypt("") + this.showType;
                }
                ClickHandler.sendClick(DeviceInfoManager.getInstance().getContext(), this.campaign, this.unitId, impressionURL, false, true);
                VideoTrackingHelper.fireVideoEndCardTrack(DeviceInfoManager.getInstance().getContext(), this.campaign);
                // Record deletion runs on its own thread, so the database work does not block the
                // caller.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            RecordDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext())).deleteByCampaignId(VideoCampaignTracker.this.campaign.getId());
                        } catch (Throwable th) {
                            Logger2.logError(StringDecryptor.decrypt(""), th.getMessage(), th);
                        }
                    }
                }).start();
                // initialized is already true at this point; the extra conditions are that the
                // records map exists and the campaign id is non-empty.
                if (this.initialized && CampaignCacheUtil.recordsC != null && !TextUtils.isEmpty(this.campaign.getId())) {
                    CampaignCacheUtil.addCampaignRecord(this.unitId, this.campaign, StringDecryptor.decrypt(""));
                }
            }
        } catch (Throwable th) {
            Logger2.logError(StringDecryptor.decrypt(""), th.getMessage(), th);
        }
    }

    /**
     * Sends each pv URL at most once per instance. The flag is set before the spare-mode and
     * dynamic-view checks, so those cases also count as sent, and a later call will not send them
     * either.
     */
    public final void sendPvUrls() {
        try {
            if (this.initialized && !this.pvSent) {
                CampaignEx campaignEx = this.campaign;
                if (campaignEx != null) {
                    this.pvSent = true;
                    if (this.isSpareMode || campaignEx.isDynamicView()) {
                        return;
                    }
                    List<String> pv_urls = this.campaign.getPv_urls();
                    if (pv_urls != null && pv_urls.size() > 0) {
                        for (String str : pv_urls) {
                            // Every URL goes through ClickHandler with the same flags as the
                            // impression send; a null or empty list sends nothing.
                            ClickHandler.sendClick(DeviceInfoManager.getInstance().getContext(), this.campaign, this.unitId, str, false, true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.logDebug(StringDecryptor.decrypt(""), th.getMessage());
        }
    }

    /**
     * Sends the native video tracking URL using the campaign's own unit id rather than this
     * tracker's unitId, and with the last flag false, unlike the impression sends. It keeps no
     * sent flag, so every call sends again, and it does not require initialized.
     */
    public final void sendVideoTrackingUrl() {
        CampaignEx campaignEx = this.campaign;
        if (campaignEx != null && !TextUtils.isEmpty(campaignEx.getCampaignUnitId())) {
            if (this.campaign.getNativeVideoTracking() != null && this.campaign.getNativeVideoTracking().getTrackingUrl() != null) {
                Context context = DeviceInfoManager.getInstance().getContext();
                ClickHandler.sendClick(context, this.campaign, this.campaign.getCampaignUnitId(), this.campaign.getNativeVideoTracking().getTrackingUrl(), false, false);
            }
        }
    }

    /**
     * Removes the cached video's database row by its encoded URL, then deletes the file at the
     * task's path. The two steps are independent, so a task without a campaign still has its file
     * deleted.
     */
    public final void deleteVideoFile() {
        try {
            if (this.initialized && this.downloadTask != null) {
                if (!(this.downloadTask.getCampaign() == null || TextUtils.isEmpty(this.downloadTask.getCampaign().getVideoUrlEncode()))) {
                    VideoDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext())).deleteByUrl(this.downloadTask.getCampaign().getVideoUrlEncode());
                }
                if (!TextUtils.isEmpty(this.downloadTask.getFilePath())) {
                    String filePath = this.downloadTask.getFilePath();
                    File file = new File(filePath);
                    // The log line is written only after a successful delete; a missing path or a
                    // directory is left alone.
                    if (file.exists() && file.isFile() && file.delete()) {
                        Logger2.logError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires spare-offer tracking only for play types 1 and 2; other values are ignored, and
     * initialized is not checked.
     */
    public final void reportPlayEvent(int i) {
        if (this.campaign != null && (i == 1 || i == 2)) {
            VideoTrackingHelper.fireSpareOfferTracking(DeviceInfoManager.getInstance().getContext(), this.campaign, i, this.showType);
        }
    }

    public final void reportAdStatus() {
        if (this.initialized && this.campaign != null) {
            // The report carries the campaign ids, this unit id and the current network type. It
            // is tagged as MRAID or normal from the campaign, then saved through ReportUtils under
            // this unit id.
            ClickReport clickReport = new ClickReport(StringDecryptor.decrypt(""), this.campaign.getId(), this.campaign.getRequestId(), this.campaign.getRequestIdNotice(), this.unitId, DeviceUtils.getNetworkType(DeviceInfoManager.getInstance().getContext()));
            clickReport.setReportType(this.campaign.isMraid() ? ClickReport.TYPE_MRAID : ClickReport.TYPE_NORMAL);
            ReportUtils.saveReport(clickReport, DeviceInfoManager.getInstance().getContext(), this.unitId);
        }
    }

    /**
     * Builds the same kind of report as reportAdStatus, but adds the error code and message and
     * saves it as an error report. It needs only a campaign, not initialized.
     */
    public final void reportError(int i, String str) {
        if (this.campaign != null) {
            ClickReport clickReport = new ClickReport(StringDecryptor.decrypt(""), this.campaign.getId(), this.campaign.getRequestId(), this.campaign.getRequestIdNotice(), this.unitId, DeviceUtils.getNetworkType(DeviceInfoManager.getInstance().getContext()), i, str);
            ReportUtils.saveErrorReport(clickReport, DeviceInfoManager.getInstance().getContext(), this.unitId);
        }
    }

    /**
     * Inserts a row holding the current time, unit id and campaign id into the impression table.
     * It is skipped when the tracker is uninitialized, the unit id is empty or no context is
     * available.
     */
    public final void saveImpressionRecord() {
        try {
            if (this.initialized && this.campaign != null && DataValidator.isNotEmpty(this.unitId) && DeviceInfoManager.getInstance().getContext() != null) {
                ImpressionDao instance = ImpressionDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
                ImpressionRecord impressionRecord = new ImpressionRecord();
                impressionRecord.setTime(System.currentTimeMillis());
                impressionRecord.setUnitId(this.unitId);
                impressionRecord.setCampaignId(this.campaign.getId());
                instance.insert(impressionRecord);
            }
        } catch (Throwable th) {
            Logger2.logError(StringDecryptor.decrypt(""), th.getMessage(), th);
        }
    }

    /**
     * Stores a click report for the given reason, preferring the notice URL and falling back to
     * the click URL; when both are empty, nothing is written. The notice URL is read at call time,
     * so any earlier rewrite by updateNoticeUrl is included.
     */
    public final void saveClickRecord(String str) {
        try {
            if (this.initialized) {
                ReportDao instance = ReportDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
                ClickReport clickReport = null;
                if (!TextUtils.isEmpty(this.campaign.getNoticeUrl())) {
                    int networkType = DeviceUtils.getNetworkType(DeviceInfoManager.getInstance().getContext());
                    // The network detail is derived from the same network-type reading, so both
                    // fields describe one moment.
                    clickReport = new ClickReport(StringDecryptor.decrypt(""), networkType, this.campaign.getNoticeUrl(), str, DeviceUtils.getNetworkDetail(DeviceInfoManager.getInstance().getContext(), networkType));
                } else if (!TextUtils.isEmpty(this.campaign.getClickURL())) {
                    int networkType = DeviceUtils.getNetworkType(DeviceInfoManager.getInstance().getContext());
                    clickReport = new ClickReport(StringDecryptor.decrypt(""), networkType, this.campaign.getClickURL(), str, DeviceUtils.getNetworkDetail(DeviceInfoManager.getInstance().getContext(), networkType));
                }
                // Campaign ids, the encoded video URL and this unit id are filled in after
                // construction, whichever URL was chosen.
                if (clickReport != null) {
                    clickReport.setCampaignId(this.campaign.getId());
                    clickReport.setVideoUrl(this.campaign.getVideoUrlEncode());
                    clickReport.setReason(str);
                    clickReport.setRequestId(this.campaign.getRequestId());
                    clickReport.setRequestIdNotice(this.campaign.getRequestIdNotice());
                    clickReport.setUnitId(this.unitId);
                    instance.insert(clickReport);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
