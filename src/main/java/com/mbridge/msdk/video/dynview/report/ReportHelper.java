package com.mbridge.msdk.video.dynview.report;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.f_2;
import com.mbridge.msdk.foundation.same.net.header2.d;
import com.mbridge.msdk.foundation.same.report.d_2;
import com.mbridge.msdk.foundation.tools.m_2;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.u_2;
import com.mbridge.msdk.foundation.tools.y_2;

public class ReportHelper {
    private static final String TAG = "";

    public static String getTag() {
        return TAG;
    }

    public static void reportAdEvent(CampaignEx campaignEx, Context context, String str, String str2, String str3) {
        try {
            if (context == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecryptor.decrypt(""));
            stringBuffer.append(StringDecryptor.decrypt("")).append(m_2.n(context)).append(StringDecryptor.decrypt(""));
            stringBuffer.append(StringDecryptor.decrypt("")).append(str2).append(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(com.mbridge.msdk.foundation.same.a_2.k)) {
                stringBuffer.append(StringDecryptor.decrypt("")).append(com.mbridge.msdk.foundation.same.a_2.k).append(StringDecryptor.decrypt(""));
            }
            if (!TextUtils.isEmpty(com.mbridge.msdk.foundation.same.a_2.l)) {
                stringBuffer.append(StringDecryptor.decrypt("")).append(com.mbridge.msdk.foundation.same.a_2.l).append(StringDecryptor.decrypt(""));
            }
            stringBuffer.append(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(str3)) {
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(str3);
                stringBuffer.append(StringDecryptor.decrypt(""));
            }
            stringBuffer.append(StringDecryptor.decrypt("")).append(str);
            if (campaignEx != null && campaignEx.getRewardTemplateMode() != null) {
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(u_2.i(campaignEx.getRewardTemplateMode().e()));
            }
            if (com.mbridge.msdk.foundation.same.report.a_2.a().c()) {
                com.mbridge.msdk.foundation.same.report.a_2.a().a(stringBuffer.toString());
            } else {
                // Send the report directly over HTTP
                String data = stringBuffer.toString();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        com.mbridge.msdk.foundation.same.net.h.b request = new com.mbridge.msdk.foundation.same.report.d.a(context);
                        d params = d_2.a(data, context);
                        request.c(0, com.mbridge.msdk.foundation.same.net.g.d.c().a_4, params, new f_2<String>() {
                            @Override
                            public final void a(com.mbridge.msdk.foundation.same.net.a.a error) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.e(TAG, e.getMessage());
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void trackVideoTracking(Context context, CampaignEx campaignEx, String str) {
        if (context != null && campaignEx != null) {
            if (campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().e() != null) {
                com.mbridge.msdk.click.a.a(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().e(), false, false);
            }
            new com.mbridge.msdk.click.a(context, str).a(campaignEx);
        }
    }

    public static void trackImpression(CampaignUnit campaignUnit, int i, int i2, String str) {
        if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0 && campaignUnit.getAds().get(i) != null) {
            String endcardUrl = y_2.a(campaignUnit.getAds().get(i).getendcard_url(), StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(endcardUrl)) {
                endcardUrl = y_2.a(campaignUnit.getAds().get(i).getendcard_url(), StringDecryptor.decrypt(""));
            }
            if (TextUtils.isEmpty(endcardUrl)) {
                endcardUrl = str;
            }
            String impressionUrl = null;
            if (i2 == 0) {
                impressionUrl = campaignUnit.getAds().get(i).getImpressionURL();
            } else if (i2 == 1) {
                impressionUrl = campaignUnit.getAds().get(i).getOnlyImpressionURL();
            }
            if (!TextUtils.isEmpty(impressionUrl)) {
                com.mbridge.msdk.click.a.a(com.mbridge.msdk.foundation.controller.a.e().g(), campaignUnit.getAds().get(i), endcardUrl, impressionUrl, false, true);
            }
        }
    }
}
