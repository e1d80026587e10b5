package com.mbridge.msdk.video.dynview.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.k_2;
import com.mbridge.msdk.foundation.tools.u_2;
import com.mbridge.msdk.video.dynview.d.c;
import com.mbridge.msdk.video.dynview.blur.b_2;

import java.util.List;
import java.util.Map;

public final class EndCardRenderer {
    public EndCardRenderer(com.mbridge.msdk.video.dynview.b_2 dynViewData, final c callback, Map<String, Object> map) {
        render(dynViewData, callback, map);
    }

    private void render(com.mbridge.msdk.video.dynview.b_2 dynViewData, final c callback, Map<String, Object> map) {
        if (callback == null) {
            return;
        }
        if (dynViewData == null) {
            callback.a(com.mbridge.msdk.video.dynview.c.a.a_4);
            return;
        }
        if (dynViewData.a() == null) {
            callback.a(com.mbridge.msdk.video.dynview.c.a.b);
            return;
        }
        if (TextUtils.isEmpty(dynViewData.b())) {
            callback.a(com.mbridge.msdk.video.dynview.c.a.c);
            return;
        }
        final View inflate = LayoutInflater.from(dynViewData.a()).inflate(k_2.a(dynViewData.a(), dynViewData.b(), StringDecryptor.decrypt("")), null);
        com.mbridge.msdk.video.dynview.b.b.a().a(inflate, dynViewData, map);
        com.mbridge.msdk.video.dynview.b.a.a().a(inflate, dynViewData, map, new com.mbridge.msdk.video.dynview.d.b() {
            @Override
            public final void a(com.mbridge.msdk.video.dynview.c.a dynViewError) {
                callback.a(dynViewError);
            }

            @Override
            public final void a() {
                callback.a(inflate);
            }
        });
    }

    public EndCardRenderer(Context context, List<CampaignEx> list, c callback, Map<String, Object> map) {
        new com.mbridge.msdk.video.dynview.j.c();
        float screenHeight = u_2.h(com.mbridge.msdk.foundation.controller.a.e().g());
        float screenWidth = u_2.g(com.mbridge.msdk.foundation.controller.a.e().g());
        CampaignEx campaignEx;
        int templateMode;
        if (list != null && list.size() > 0 && (campaignEx = list.get(0)) != null && campaignEx.getRewardTemplateMode() != null) {
            templateMode = campaignEx.getRewardTemplateMode().c();
        } else {
            templateMode = 1;
        }
        String layoutName;
        int mode = 2;
        if (templateMode != 1) {
            if (templateMode == 2) {
                layoutName = StringDecryptor.decrypt("");
            } else if (b_2.a(context)) {
                layoutName = StringDecryptor.decrypt("");
            } else {
                layoutName = StringDecryptor.decrypt("");
                mode = 1;
            }
        } else {
            layoutName = StringDecryptor.decrypt("");
            mode = 1;
        }
        render(new com.mbridge.msdk.video.dynview.b_2.a().a(context).a(layoutName).a(1).a(screenWidth).b(screenHeight).a(list).b(mode).a(), callback, map);
    }
}
