// Stand-in for the Mintegral SDK's end card description: layout (template) name, ads, context, sizes and modes.
package com.mbridge.msdk.video.dynview;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public final class DynViewData {
    private Context context;
    private String adTemplate;
    private List<CampaignEx> campaigns = new ArrayList<>();
    private View ctaView;
    private int templateType;
    private int templateMode;
    private int rewardTemplateMode;
    private int orientation = 1;
    private int interstitialStyle;
    private String density;
    private float width;
    private float height;

    public Context getContext() {
        return context;
    }

    public String getAdTemplate() {
        return adTemplate;
    }

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }

    public View getCtaView() {
        return ctaView;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateMode() {
        return templateMode;
    }

    public int getOrientation() {
        return orientation;
    }

    public static final class Builder {
        private final DynViewData data = new DynViewData();

        public Builder setContext(Context context) {
            data.context = context;
            return this;
        }

        public Builder setAdTemplate(String template) {
            data.adTemplate = template;
            return this;
        }

        public Builder setCampaigns(List<CampaignEx> campaigns) {
            data.campaigns = campaigns == null ? new ArrayList<>() : campaigns;
            return this;
        }

        public Builder setView(View view) {
            data.ctaView = view;
            return this;
        }

        public Builder setTemplateType(int type) {
            data.templateType = type;
            return this;
        }

        public Builder setTemplateMode(int mode) {
            data.templateMode = mode;
            return this;
        }

        public Builder setRewardTemplateMode(int mode) {
            data.rewardTemplateMode = mode;
            return this;
        }

        public Builder setOrientation(int orientation) {
            data.orientation = orientation;
            return this;
        }

        public Builder setInterstitialStyle(int style) {
            data.interstitialStyle = style;
            return this;
        }

        public Builder setDensity(String density) {
            data.density = density;
            return this;
        }

        public Builder setWidth(float width) {
            data.width = width;
            return this;
        }

        public Builder setHeight(float height) {
            data.height = height;
            return this;
        }

        public DynViewData build() {
            return data;
        }
    }
}
