package com.mbridge.msdk.mbbanner.common.loader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.a_2;
import com.mbridge.msdk.foundation.same.directory.e_2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.u_2;
import com.mbridge.msdk.foundation.tools.x_2;
import com.mbridge.msdk.foundation.tools.y_2;
import com.mbridge.msdk.mbbanner.common.b.d;
import com.mbridge.msdk.mbbanner.common.b.f_2;
import com.mbridge.msdk.videocommon.download.g_2;
import com.safedk.android.internal.partials.MintegralFilesBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerLoader {

    private static final String EMPTY = "";
    private Context context;

    private com.mbridge.msdk.mbbanner.common.b.b listener;
    private com.mbridge.msdk.mbbanner.common.a.c config;
    private com.mbridge.msdk.mbbanner.common.util.a bannerUtil;
    private d callback;
    private int requestCount = 0;
    //加载是否完成
    private volatile boolean finished = false;
    // 长超时检测
    private Timer timeoutTimer = new Timer();
    //待加载的图片链接
    private volatile List<String> pendingImageUrls = new ArrayList<>();
    private volatile boolean typeThreeDone = false;
    private volatile boolean typeTwoDone = false;
    private volatile boolean loadCompleted = false;

    public BannerLoader(Context context, com.mbridge.msdk.mbbanner.common.a.c config, com.mbridge.msdk.mbbanner.common.b.b listener, com.mbridge.msdk.mbbanner.common.util.a bannerUtil) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.listener = listener;
        this.bannerUtil = bannerUtil;
    }

    // 读取已请求次数，超过上限时为0
    private int getMaxCount(String unitId) {
        int maxCount = 0;
        try {
            int count = config.b();
            if (count <= config.c()) {
                maxCount = count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxCount;
    }

    public final void onResult(String unitId, int type, String url, boolean success) {
        if (!success) {
            timeoutTimer.cancel();
            finished = true;
            bannerUtil.b(listener, unitId);
            callback.a(unitId);
            return;
        }

        if (type == 1) {
            synchronized (this) {
                pendingImageUrls.remove(url);
                if (pendingImageUrls.size() == 0) {
                    tryFinish(unitId);
                }
            }
        } else if (type == 2) {
            typeTwoDone = true;
            tryFinish(unitId);
        } else if (type == 3) {
            typeThreeDone = true;
            tryFinish(unitId);
        }
    }

    private void tryFinish(String unitId) {
        if (!loadCompleted && (typeThreeDone || typeTwoDone) && pendingImageUrls.size() == 0) {
            finished = true;
            loadCompleted = true;
            timeoutTimer.cancel();
            bannerUtil.a(listener, unitId);
            callback.a(unitId);
        }
    }

    // 加载banner
    public final void loadBanner(final String placementId, final String unitId, com.mbridge.msdk.mbbanner.common.a.b loadParams, d callback) {
        try {
            this.callback = callback;
            //请求接口
            final com.mbridge.msdk.mbbanner.common.f.a campaignResponseHandler = new com.mbridge.msdk.mbbanner.common.f.a() {
                @Override
                public final void a(CampaignUnit ad) {
                    try {
                        bannerUtil.a(listener, ad, unitId);
                        BannerLoader.onUnitLoaded(BannerLoader.this ,unitId, ad);
                    } catch (Exception e) {
                        bannerUtil.a(listener, e.getMessage(), unitId);
                        BannerLoader.this.callback.a(unitId);
                    }
                }

                @Override
                public final void a(int code, String msg) {
                    bannerUtil.a(listener, msg, unitId);
                    BannerLoader.this.callback.a(unitId);
                }
            };
            campaignResponseHandler.d_3 = unitId;
            campaignResponseHandler.e_4 = placementId;
            campaignResponseHandler.f = 296;
            com.mbridge.msdk.foundation.same.net.h.b deviceInfoRequest = new com.mbridge.msdk.mbbanner.common.e.a(context);
            requestCount = getMaxCount(unitId);
            com.mbridge.msdk.foundation.same.net.h.d requestParams = com.mbridge.msdk.mbbanner.common.a.d.a(false, context, unitId, this.config.a(), requestCount, loadParams);
            String extraParams = u_2.e(unitId);
            if (!TextUtils.isEmpty(extraParams)) {
                requestParams.a(StringDecryptor.decrypt(""), extraParams);
            }
            String token = loadParams.c();
            boolean isBidRequest = false;
            if (!TextUtils.isEmpty(token)) {
                isBidRequest = true;
                campaignResponseHandler.a(token);
            }
            bannerUtil.a(isBidRequest);
            if (com.mbridge.msdk.foundation.same.net.g.d.c().b() && !isBidRequest) {
                deviceInfoRequest.b(1, com.mbridge.msdk.foundation.same.net.g.d.c().a(token), requestParams, campaignResponseHandler);
            } else {
                deviceInfoRequest.a(1, com.mbridge.msdk.foundation.same.net.g.d.c().a(token), requestParams, campaignResponseHandler);
            }

        } catch (Exception e) {
            e.printStackTrace();
            bannerUtil.a(listener, e.getMessage(), unitId);
            this.callback.a(unitId);
        }
    }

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
                            if (ad.getOfferType() == 99) {
                                continue;
                            }
                            if (TextUtils.isEmpty(ad.getBannerUrl()) && TextUtils.isEmpty(ad.getBannerHtml()) && TextUtils.isEmpty(ad.getImageUrl())) {
                                continue;
                            }

                            if (u_2.b(ad)) {
                                boolean isInstalled = u_2.c(context, ad.getPackageName());
                                ad.setRtinsType(isInstalled ? 1 : 2);
                            }
                            /**
                             * 判读包名是否已经安装
                             */
                            if (ad.getWtick() == 1 || !u_2.c(context, ad.getPackageName())) {
                                ads.add(ad);
                            } else {
                                if (u_2.b(ad)) {
                                    ads.add(ad);
                                } else {
                                    u_2.a(unitId, ad, a_2.v);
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
                        pendingImageUrls.add(campaignEx.getImageUrl());

                        f_2 imageLoadCallback = new f_2( this,unitId);
                        com.mbridge.msdk.foundation.same.c.b.a(context).a(campaignEx.getImageUrl(), imageLoadCallback);
                    }
                }
            }
        }
    }


    /**
     * 缓存html创意
     */
    private String cacheBannerHtml(String unitId, String html) {
        String savePath = EMPTY;
        if (!TextUtils.isEmpty(html)) {
            FileOutputStream fos = null;
            try {
                String dir = e_2.b(com.mbridge.msdk.foundation.same.b.c.g);
                String md5 = SameMD5.getMD5(y_2.a(html));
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
            File file = new File(savePath);
            if (file.exists() && file.isFile() && file.canRead()) {
                onResult(unitId, 2, html, true);
            } else {
                onResult(unitId, 2, html, false);
            }
        }
        return savePath;
    }
    public static void onUnitLoaded(BannerLoader loader, String unitId, CampaignUnit ad) {
        if (ad == null) {
            com.mbridge.msdk.mbbanner.common.util.a bannerHelper = loader.bannerUtil;
            com.mbridge.msdk.mbbanner.common.b.b bannerCallback = loader.listener;
            bannerHelper.a(bannerCallback, StringDecryptor.decrypt(""), unitId);
            loader.callback.a(unitId);

        } else {
            List<CampaignEx> ads = loader.filterAds(unitId, ad);
            new Thread(new ReportTask(loader, ad)).start();

            if (ads == null || ads.size() == 0) {

                loader.bannerUtil.a(loader.listener, StringDecryptor.decrypt(""), unitId);
                loader.callback.a(unitId);
            } else {
                // 超时时间为60秒
                TimeoutTask timeoutTask = new TimeoutTask(loader, unitId);
                loader.timeoutTimer.schedule(timeoutTask, 60 * 1000);

                String sessionId = ad.getSessionId();
                loader.config.a(sessionId);

                //在这里更新请求次数

                try {

                    int requestCount = loader.requestCount;

                    if (ads.size() > 0) {
                        requestCount = requestCount + ads.size();
                    }

                    if (requestCount > loader.config.c()) {
                        requestCount = 0;
                    }

                    if (x_2.b(unitId)) {
                        loader.config.a(requestCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //根据banner资源类型不同，开始缓存
                CampaignEx camp = null;
                if (ads.size() > 0) {
                    camp = ads.get(0);
                }
                String praticalUrl = camp.getBannerUrl().trim();
                if (!TextUtils.isEmpty(praticalUrl)) {
                    //缓存url
                    if (!TextUtils.isEmpty(praticalUrl)) {
                        com.mbridge.msdk.mbbanner.common.b.e_2 downloadCallback = new com.mbridge.msdk.mbbanner.common.b.e_2( loader, unitId);
                        g_2.a().a(praticalUrl, downloadCallback);
                    }

                    if (ads.size() > 0) {
                        for (int i = 0; i < ads.size(); i++) {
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
                        loader.typeTwoDone = true;
                        loader.typeThreeDone = true;

                    }

                }
               loader.loadImages(unitId, ads);
            }


        }
    }
}
