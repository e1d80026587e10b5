// Stand-in for the Mintegral SDK's rewarded resource loader: downloads an ad's video, reward template and end card
// pages through the resource downloader and reports back per ad.
package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.videocommon.NoticeSender;
import com.mbridge.msdk.videocommon.download.ResourceDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class RewardLoader {
    private static final RewardLoader INSTANCE = new RewardLoader();
    private final AtomicInteger generation = new AtomicInteger();

    public interface CampaignLoadListener {
        void onSuccess(String placementId, String unitId, String requestId, List<CampaignEx> campaigns);

        void onFailed(String placementId, String unitId, String requestId, List<CampaignEx> campaigns, String message);
    }

    public interface TemplateLoadListener {
        void onSuccess(String placementId, String unitId, String requestId, String templateUrl);

        void onFailed(String placementId, String unitId, String requestId, String templateUrl, String message);
    }

    public interface ResourceLoadListener {
        void onSuccess(String placementId, String unitId, String requestId, String backData, String url, NoticeSender.Notice notice);

        void onFailed(String placementId, String unitId, String requestId, String backData, String url, NoticeSender.Notice notice,
                      String message);
    }

    /** Told when an ad's resources fail (with the reason) or are saved. */
    public interface NoticeCallback {
        void onResourceFailed(String placementId, String unitId, String requestId, String code, String reason);

        void onResourceSaved(String placementId, String unitId, String requestId, String code);
    }

    private interface Done {
        void run(String failure);
    }

    public static RewardLoader getInstance() {
        return INSTANCE;
    }

    /** Forgets the downloads of earlier loads: their results are no longer reported. */
    public void reset() {
        generation.incrementAndGet();
    }

    /** Downloads the URLs one after another; done gets null, or the first failure. */
    private void fetchAll(final List<String> urls, final int index, final int gen, final Done done) {
        if (gen != generation.get()) {
            return;
        }
        if (index >= urls.size()) {
            done.run(null);
            return;
        }
        ResourceDownloader.getInstance().download(urls.get(index), new ResourceDownloader.DownloadListener() {
            @Override
            public void onSuccess(String url) {
                fetchAll(urls, index + 1, gen, done);
            }

            @Override
            public void onFailed(String url, String message) {
                if (gen == generation.get()) {
                    done.run(message == null ? "download failed" : message);
                }
            }
        });
    }

    private static void addIfSet(List<String> urls, String url) {
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    /** Downloads the ads' videos. */
    public void loadCampaigns(Context context, boolean hasCmpt, int nscpt, boolean bidding, int adType, final String placementId,
                              final String unitId, final String requestId, final List<CampaignEx> campaigns,
                              final CampaignLoadListener listener, final NoticeCallback notice) {
        List<String> urls = new ArrayList<>();
        if (campaigns != null) {
            for (CampaignEx campaign : campaigns) {
                addIfSet(urls, campaign.getVideoUrlEncode());
            }
        }
        fetchAll(urls, 0, generation.get(), failure -> {
            if (failure == null) {
                listener.onSuccess(placementId, unitId, requestId, campaigns);
                if (notice != null) {
                    notice.onResourceSaved(placementId, unitId, requestId, "0");
                }
            } else {
                if (notice != null) {
                    notice.onResourceFailed(placementId, unitId, requestId, "1", failure);
                }
                listener.onFailed(placementId, unitId, requestId, campaigns, failure);
            }
        });
    }

    /** Downloads the ad's reward template. */
    public void loadTemplate(Context context, CampaignEx campaign, final String placementId, final String unitId,
                             final String requestId, final TemplateLoadListener listener) {
        final String template = campaign.getRewardTemplateMode() == null ? "" : campaign.getRewardTemplateMode().getTemplateUrl();
        List<String> urls = new ArrayList<>();
        addIfSet(urls, template);
        fetchAll(urls, 0, generation.get(), failure -> {
            if (failure == null) {
                listener.onSuccess(placementId, unitId, requestId, template);
            } else {
                listener.onFailed(placementId, unitId, requestId, template, failure);
            }
        });
    }

    /** Downloads the ad's end card and playable pages. */
    public void loadResources(Context context, CampaignEx campaign, final String placementId, final String unitId,
                              final String requestId, final ResourceLoadListener listener) {
        List<String> urls = new ArrayList<>();
        addIfSet(urls, campaign.getendcard_url());
        addIfSet(urls, campaign.getCMPTEntryUrl());
        final NoticeSender.Notice notice = new NoticeSender.Notice(unitId, campaign.getId(), requestId);
        final String page = urls.isEmpty() ? "" : urls.get(0);
        fetchAll(urls, 0, generation.get(), failure -> {
            if (failure == null) {
                listener.onSuccess(placementId, unitId, requestId, "", page, notice);
            } else {
                listener.onFailed(placementId, unitId, requestId, "", page, notice, failure);
            }
        });
    }
}
