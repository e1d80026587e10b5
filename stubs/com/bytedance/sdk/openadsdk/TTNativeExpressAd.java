// Stand-in for the Pangle SDK's TTNativeExpressAd: a template-rendered ad and its listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.Map;

public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    interface ExpressVideoAdListener {
    }

    View getExpressAdView();
    int getImageMode();
    int getInteractionType();
    void render();
    void destroy();
    void setExpressInteractionListener(ExpressAdInteractionListener listener);
    void setExpressInteractionListener(AdInteractionListener listener);
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);
    void setDislikeDialog(TTDislikeDialogAbstract dialog);
    void showInteractionExpressAd(Activity activity);
    List<FilterWord> getFilterWords();
    Map<String, Object> getMediaExtraInfo();
    String getAdCreativeToken();
    void setPrice(Double price);
    void win(Double price);
    void loss(Double price, String reason, String bidder);
}
