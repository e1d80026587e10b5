/*
 * Builds the DynViewData description for one campaign and its host view. The template type comes
 * from the campaign's reward template mode, and 102 is used when the campaign or the mode is
 * missing. The type then picks a template name, and the interstitial style is read from the unit's
 * config. The view must be non-null because its context and density are read directly.
 */
package com.mbridge.msdk.video.dynview.campaign;

import android.view.View;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.video.dynview.DynViewData;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;

import java.util.ArrayList;

import app.strings.StringDecryptor;

public final class TemplateConfigFactory {

    public final DynViewData buildConfig(final View view, CampaignEx campaign) {
        String unitId = "";
        // With a null campaign the type stays 102, the name is empty and unitId stays empty for
        // the config lookup.
        int rewardTemplate = 102;
        String templateName;
        if (campaign != null) {
            unitId = campaign.getCampaignUnitId();
            if (campaign.getRewardTemplateMode() != null) {
                rewardTemplate = campaign.getRewardTemplateMode().getTemplateType();
            }

            // Types 302 and 802 get their own names; 102 and every other type share the default
            // name.
            switch (rewardTemplate) {
                case 302:
                    templateName = StringDecryptor.decrypt("");
                    break;
                case 802:
                    templateName = StringDecryptor.decrypt("");
                    break;
                default:
                    templateName = StringDecryptor.decrypt("");
            }
        } else {
            templateName = "";
        }

        final VideoConfig unitConfig = ConfigManager.getInstance().getUnitConfigOrDefault(DeviceInfoManager.getInstance().getUserId(), unitId, false);
        int interstitialStyle;
        if (unitConfig != null) {
            interstitialStyle = unitConfig.getInterstitialStyle();
        } else {
            // With no unit config the interstitial style falls back to 0.
            interstitialStyle = 0;
        }

        final ArrayList<CampaignEx> campaigns = new ArrayList<>();
        // The campaign is added even when null, so the list always holds exactly one element.
        campaigns.add(campaign);
        return new DynViewData.Builder()
                .setAdTemplate(templateName)
                .setRewardTemplateMode(rewardTemplate)
                .setCampaigns(campaigns)
                .setContext(view.getContext())
                .setView(view)
                .setInterstitialStyle(interstitialStyle)
                .setDensity(DeviceUtils.getDensity(view.getContext()))
                .setTemplateMode(rewardTemplate)
                .build();
    }
}
