package com.mbridge.msdk.mbbanner.common.report;

import app.strings.StringDecryptor;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.header2.b;
import com.mbridge.msdk.foundation.same.net.header2.d;
import com.mbridge.msdk.foundation.same.report.a_2;
import com.mbridge.msdk.foundation.same.report.b_2;
import com.mbridge.msdk.foundation.same.report.d_2;
import com.mbridge.msdk.foundation.tools.m_2;

import java.net.URLEncoder;

public final class BannerReporter {

    /**
     * 上报事件
     */
    public static void reportEvent(String unitId, CampaignEx campaignEx, String evId) {
        try {
            b httpReportExecutor = new com.mbridge.msdk.foundation.same.report.d.a(com.mbridge.msdk.foundation.controller.a.e().g());
            d requestParams;
            StringBuilder reportBuilder = new StringBuilder();
            if (campaignEx.isBidCampaign()) {
                reportBuilder.append(StringDecryptor.decrypt("")).append(1);
                reportBuilder.append(StringDecryptor.decrypt(""));
            }
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(campaignEx.getRequestIdNotice(), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(campaignEx.getRequestId(), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(campaignEx.getId(), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(unitId, StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(evId, StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(String.valueOf(m_2.n(com.mbridge.msdk.foundation.controller.a.e().g())), StringDecryptor.decrypt("")));

            if (a_2.a().c()) {
                a_2.a().a(reportBuilder.toString());
                return;
            }
            requestParams = d_2.a(reportBuilder.toString(), com.mbridge.msdk.foundation.controller.a.e().g(), unitId);
            httpReportExecutor.c(0, com.mbridge.msdk.foundation.same.net.g.d.c().a_4, requestParams, new com.mbridge.msdk.foundation.same.report.d.b() {
                @Override
                public final void a(String response) {
                }

                @Override
                public final void b(String response) {
                }
            });
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public static void reportTplError(com.mbridge.msdk.mbbanner.common.a.a requestBuilder, String unitId) {
        if (requestBuilder != null) {
            requestBuilder.a(StringDecryptor.decrypt(""));
            if (a_2.a().c()) {
                a_2.a().a(requestBuilder.b());
                return;
            }
            b_2.a(requestBuilder.b(), com.mbridge.msdk.foundation.controller.a.e().g(), unitId);
        }
    }

}
