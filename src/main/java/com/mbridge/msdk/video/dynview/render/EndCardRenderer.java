/*
 * Inflates a layout resource named by an ad template, styles it, binds campaign data to it, and
 * reports either the view or an error to a RenderCallback. Both constructors end in the same
 * private render step, so the work happens at construction and the object holds no state. The
 * list-based constructor first derives the layout name and orientation from the first campaign's
 * template mode and the device orientation, then builds the DynViewData itself.
 */
package com.mbridge.msdk.video.dynview.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.ResourceHelper;
import com.mbridge.msdk.video.dynview.DynViewData;
import com.mbridge.msdk.video.dynview.campaign.CampaignBinder;
import com.mbridge.msdk.video.dynview.campaign.DynViewStyler;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.BindCallback;
import com.mbridge.msdk.video.dynview.listener.RenderCallback;

import java.util.List;
import java.util.Map;

public final class EndCardRenderer {
    /**
     * Rendering starts here, and the result is delivered only through the callback, never
     * returned.
     */
    public EndCardRenderer(DynViewData dynViewData, final RenderCallback callback, Map<String, Object> map) {
        render(dynViewData, callback, map);
    }

    /**
     * The checks run in the order callback, data, context, template, so the first missing piece
     * decides which DynViewError is reported. With no callback the call does nothing, because
     * there is nowhere to report.
     */
    private void render(DynViewData dynViewData, final RenderCallback callback, Map<String, Object> map) {
        if (callback == null) {
            return;
        }
        if (dynViewData == null) {
            callback.onFailed(DynViewError.DATA_NULL);
            return;
        }
        if (dynViewData.getContext() == null) {
            callback.onFailed(DynViewError.CONTEXT_NULL);
            return;
        }
        if (TextUtils.isEmpty(dynViewData.getAdTemplate())) {
            callback.onFailed(DynViewError.TEMPLATE_EMPTY);
            return;
        }
        // The resource id is looked up by template name within a resource type given by
        // StringDecryptor, and the view is inflated with no parent.
        final View inflate = LayoutInflater.from(dynViewData.getContext()).inflate(ResourceHelper.getResId(dynViewData.getContext(), dynViewData.getAdTemplate(), StringDecryptor.decrypt("")), null);
        new DynViewStyler().applyTemplateStyle(inflate, dynViewData);
        // The bind outcome is forwarded as it comes: a bind failure passes its error through
        // unchanged, and success hands over the inflated view.
        new CampaignBinder().bindView(dynViewData, inflate, map, new BindCallback() {
            @Override
            public final void onFailed(DynViewError dynViewError) {
                callback.onFailed(dynViewError);
            }

            @Override
            public final void onSuccess() {
                callback.onSuccess(inflate);
            }
        });
    }

    public EndCardRenderer(Context context, List<CampaignEx> list, RenderCallback callback, Map<String, Object> map) {
        // Screen size is read through the shared DeviceInfoManager context, not the context passed
        // in.
        float screenHeight = DensityUtil.getScreenHeight(DeviceInfoManager.getInstance().getContext());
        float screenWidth = DensityUtil.getScreenWidth(DeviceInfoManager.getInstance().getContext());
        CampaignEx campaignEx;
        int templateMode;
        // The template mode falls back to 1 when the list is null or empty, when its first entry
        // is null, or when that entry has no reward template mode.
        if (list != null && list.size() > 0 && (campaignEx = list.get(0)) != null && campaignEx.getRewardTemplateMode() != null) {
            templateMode = campaignEx.getRewardTemplateMode().getTemplateType();
        } else {
            templateMode = 1;
        }
        String layoutName;
        // Example: mode 2 keeps orientation 2 with its own layout. A mode other than 1 or 2 keeps
        // 2 when DeviceUtils reports orientation 2 and otherwise switches to 1. Mode 1 uses
        // orientation 1.
        int mode = 2;
        if (templateMode != 1) {
            if (templateMode == 2) {
                layoutName = StringDecryptor.decrypt("");
            } else if (DeviceUtils.getOrientation(context) == 2) {
                layoutName = StringDecryptor.decrypt("");
            } else {
                layoutName = StringDecryptor.decrypt("");
                mode = 1;
            }
        } else {
            layoutName = StringDecryptor.decrypt("");
            mode = 1;
        }
        // The template type is always set to 1 here, whatever template mode was derived above.
        render(new DynViewData.Builder().setContext(context).setAdTemplate(layoutName).setTemplateType(1).setWidth(screenWidth).setHeight(screenHeight).setCampaigns(list).setOrientation(mode).build(), callback, map);
    }
}
