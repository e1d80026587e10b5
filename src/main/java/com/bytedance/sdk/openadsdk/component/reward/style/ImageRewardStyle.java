/*
 * Renders a reward ad as a static image card. At layout time it picks one of six inflated layouts
 * from the material type and the screen orientation. It then looks up the image, cover, text,
 * rating and button views and fills them from the ad data. addToLayout runs updateLayoutType, then
 * bindData, then adds the root view, so the orientation must already be set through the base
 * class. Each view it finds is wired to an ad click handler, while a separate click area opens the
 * website activity. bindControls always hides the parent's video and bottom areas, sound and skip.
 */
package com.bytedance.sdk.openadsdk.component.reward.style;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.component.reward.controller.TopBarController;
import com.bytedance.sdk.openadsdk.component.reward.view.RatioImageView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardViewHolder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.clickhandler.AdClickListener;
import com.bytedance.sdk.openadsdk.core.clickhandler.NativeAdClickHandler;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import app.click.BaseClickHandler;
import app.click.ClickHandler;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import java.util.HashMap;

public class ImageRewardStyle extends RewardStyle {
    /**
     * True when orientation equals 2. It is recomputed in updateLayoutType before a layout is
     * chosen.
     */
    private boolean landscape;
    /**
     * Set from the same constructor argument as material. Most of this class reads adInfo rather
     * than material.
     */
    private AdRequestInfo adInfo;
    /**
     * Material type copied from the ad. Only 3 and 33 get their own layouts and image ratios; any
     * other value falls back to the narrow or default layout.
     */
    private int layoutType;
    /**
     * Root of the inflated layout. It is null until addToLayout runs, and each later call replaces
     * it.
     */
    public View rootView;
    private RatioImageView ratioImage;
    private TTRoundRectImageView coverImage;
    private TextView titleText;
    private TextView descText;
    private TextView adLabel;
    /**
     * Only bindViews looks this up, so with the video and narrow layouts bindRatingBar finds it
     * null.
     */
    private TTRatingBar2 ratingBar;
    private TextView actionButton;
    /**
     * Passed as the tag to each click handler and to the website activity.
     */
    private String logTag;

    public ImageRewardStyle(Activity activity, AdRequestInfo material, int w, int h) {
        super(activity, material, w, h);
        this.landscape = false;
        // Immediately overwritten by the material type below.
        this.layoutType = 33;
        this.logTag = StringDecryptor.decrypt("");
        this.adInfo = material;
        this.layoutType = material.getMaterialType();
        // orientation is still 0 here because setOrientation can only be called after
        // construction, so this is always false.
        this.landscape = this.orientation == 2;
    }

    /**
     * Accepts only non-null material whose type is not 5, 15 or 50 and whose percent is exactly
     * 100.0. For example, type 33 at 100.0 passes and type 3 at 99.5 fails. The percent test is
     * the opposite of InteractionRewardStyle.isPartialVideo.
     */
    public static boolean isSupported(AdRequestInfo info) {
        if (info == null) {
            return false;
        }
        int type = info.getMaterialType();
        return type != 5 && type != 15 && type != 50 && info.getPercent() == 100.0F;
    }

    /**
     * In portrait (orientation other than 2), type 3 inflates the image layout and type 33 the
     * landscape layout. In landscape, type 3 inflates the video layout and 33 the square one.
     * Every other type, including the listed 5, 15 and 50, takes the narrow layout in portrait and
     * the default layout in landscape.
     */
    private void updateLayoutType() {
        this.landscape = this.orientation == 2;
        if (!this.landscape) {
            switch (this.layoutType){
                case 3:
                    inflateImageLayout();
                    break;
                case 33:
                    inflateLandscapeLayout();
                    break;
                case 15:
                case 50:
                case 5:
                default:
                    inflateNarrowLayout();
            }
        } else {
            switch (this.layoutType){
                case 3:
                    inflateVideoLayout();
                    break;
                case 33:
                    inflateSquareLayout();
                    break;
                case 15:
                case 50:
                case 5:
                default:
                    inflateDefaultLayout();
            }
        }
    }

    private void inflateImageLayout() {
        // With a null root the attach flag has no effect, so the view comes back unattached and
        // addToLayout adds it to the parent itself.
        rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getStyleId(activity, StringDecryptor.decrypt("")), null, true);
        bindViews();
    }

    /**
     * Looks up its own views and finds no rating bar. All the other found views still get the ad
     * click handler.
     */
    private void inflateVideoLayout() {
        rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getStyleId(activity, StringDecryptor.decrypt("")), null, true);
        ratioImage = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        coverImage = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        titleText = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        descText = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        adLabel = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        actionButton = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        TextView clickArea = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        bindClickListener(ratioImage);
        bindClickListener(coverImage);
        bindClickListener(titleText);
        bindClickListener(descText);
        bindClickListener(adLabel);
        bindClickListener(actionButton);
        // The click area starts the website activity instead of the ad click handler. Any
        // throwable from starting it is caught and printed, so a tap cannot crash the screen.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.start(activity, adInfo, logTag);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void inflateLandscapeLayout() {
        rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getStyleId(activity, StringDecryptor.decrypt("")), null, true);
        bindViews();
    }

    private void inflateSquareLayout() {
        rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getStyleId(activity, StringDecryptor.decrypt("")), null, true);
        bindViews();
    }

    /**
     * Like the video layout, but it finds neither the ad label nor the rating bar, so bindLabel
     * and bindRatingBar skip them.
     */
    private void inflateNarrowLayout() {
        rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getStyleId(activity, StringDecryptor.decrypt("")), null, true);
        ratioImage = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        coverImage = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        titleText = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        descText = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        actionButton = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        TextView clickArea = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        bindClickListener(ratioImage);
        bindClickListener(coverImage);
        bindClickListener(titleText);
        bindClickListener(descText);
        bindClickListener(actionButton);
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.start(activity, adInfo, logTag);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void inflateDefaultLayout() {
        rootView = LayoutInflater.from(activity).inflate(ResourceUtils.getStyleId(activity, StringDecryptor.decrypt("")), null, true);
        bindViews();
    }

    /**
     * Shared view lookup for the image, landscape, square and default layouts, which all carry the
     * full set of views including the rating bar. It does nothing if rootView is null.
     */
    private void bindViews() {
        if (rootView == null) {
            return;
        } else {
            ratioImage = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            coverImage = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            titleText = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            descText = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            adLabel = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            ratingBar = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            actionButton = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            TextView clickArea = rootView.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
            bindClickListener(ratioImage);
            bindClickListener(coverImage);
            bindClickListener(titleText);
            bindClickListener(descText);
            bindClickListener(adLabel);
            bindClickListener(ratingBar);
            bindClickListener(actionButton);
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        TTWebsiteActivity.start(activity, adInfo, logTag);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Hands the material and the bar to ScreenUtils, with null as the first argument.
     */
    private void bindRatingBar() {
        if (ratingBar == null) {
            return;
        } else {
            ScreenUtils.bindRating(null, ratingBar, material, activity);
        }
    }

    private void bindLabel() {
        // Skipped for the narrow layout, which finds no label.
        if (adLabel != null && adInfo != null) {
            ScreenUtils.bindCount(adLabel, adInfo, activity, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Fallback type 2 marks this variant. hasSkipButton and hasEndCard both report it, and
     * bindControls applies the same test to material.
     */
    private boolean isInteractive() {
        if (adInfo == null) {
            return false;
        } else {
            return adInfo.getFallbackType() == 2;
        }
    }

    /**
     * Falls back from the extra-info name to the app name, then to the description, then to an
     * empty string. For example, with no name, an empty app name and the description "Play now",
     * the title is "Play now".
     */
    public String getTitle(AdRequestInfo info) {
        if (info == null) {
            return "";
        } else {
            if (info.getExtraInfo() != null && !TextUtils.isEmpty(info.getExtraInfo().getName())) {
                return info.getExtraInfo().getName();
            }
            if (!TextUtils.isEmpty(info.getAppName())) {
                return info.getAppName();
            }
            if (!TextUtils.isEmpty(info.getDescription())) {
                return info.getDescription();
            }
            return "";
        }
    }

    /**
     * Prefers the description, then the button text. When getTitle has already fallen back to the
     * description, the title and description show the same text.
     */
    public String getDescription(AdRequestInfo info) {
        if (info == null) {
            return "";
        } else {
            if (!TextUtils.isEmpty(info.getDescription())) {
                return info.getDescription();
            }
            if (!TextUtils.isEmpty(info.getButtonText())) {
                return info.getButtonText();
            }
            return "";
        }
    }

    /**
     * Only template type 4 gets a helper, built on the application context rather than the
     * activity. Other types return null, which bindClickListener passes on unchanged.
     */
    private ClickHandler createPlayableHelper(AdRequestInfo info) {
        if (info.getTemplateType() == 4) {
            return new BaseClickHandler(AppContext.get(), info, logTag);
        } else {
            return null;
        }
    }

    @Override
    public boolean hasSkipButton() {
        return isInteractive();
    }

    @Override
    public boolean hasEndCard() {
        return isInteractive();
    }

    /**
     * Displays the first entry of the image list through ImageManager.
     */
    private void loadImage(ImageView target) {
        if (adInfo == null) {
            return;
        }
        String imageUrl = adInfo.getImageList().get(0).getUrl();
        ImageManager.getInstance().display(imageUrl, target);
    }

    /**
     * Fills only the views the chosen layout provided and skips null ones, so it must run after
     * updateLayoutType.
     */
    private void bindData(AdRequestInfo info) {
        if (info == null) {
            return;
        }
        if (ratioImage != null) {
            // Type 33 gets ratio 1.0, type 3 gets 1.91, and every other type gets 0.56. This
            // mirrors the type branches in updateLayoutType.
            if (layoutType == 33) {
                ratioImage.setRatio(1.0F);
            } else if (layoutType == 3) {
                ratioImage.setRatio(1.91F);
            } else {
                ratioImage.setRatio(0.56F);
            }
            loadImage(ratioImage);
        }
        if (coverImage != null) {
            // The cover shows the banner URL, which is separate from the image-list entry shown in
            // ratioImage.
            ImageManager.getInstance().display(adInfo.getBannerInfo().getUrl(), coverImage);
        }
        if (titleText != null) {
            titleText.setText(getTitle(adInfo));
        }
        if (descText != null) {
            descText.setText(getDescription(adInfo));
        }
        bindRatingBar();
        bindLabel();
    }

    /**
     * Does nothing when the view, activity or adInfo is null. A handler set through
     * setClickHandler is shared by all views. Otherwise each call builds its own
     * NativeAdClickHandler and never stores it, so every view gets a separate instance.
     */
    public void bindClickListener(View target) {
        View interaction = target;
        if (interaction != null && activity != null && adInfo != null) {
            AdClickListener handler = clickHandler;
            if (handler == null) {
                String mTag = logTag;
                handler = new NativeAdClickHandler(activity, adInfo, mTag, DeviceInfoUtils.parseTypeCode(mTag));
                handler.setPlayableHelper(createPlayableHelper(adInfo));
                HashMap<String, Object> clickExtras = new HashMap();
                // The extra parameter is 3 for ads that AdUtils.isSpecialAd accepts and 1
                // otherwise.
                if (AdUtils.isSpecialAd(material)) {
                    clickExtras.put(StringDecryptor.decrypt(""), 3);
                } else {
                    clickExtras.put(StringDecryptor.decrypt(""), 1);
                }
                handler.setExtraParams(clickExtras);
            }

            // The activity is set again on every call, including on a shared handler.
            if (activity != null) {
                handler.setActivity(activity);
            }

            // Registering the handler for both touch and click lets it receive the touch events
            // that come before each click.
            interaction.setOnTouchListener(handler);
            interaction.setOnClickListener(handler);
        }
    }

    @Override
    public void addToLayout(FrameLayout parent) {
        // Order matters: inflation creates the views that bindData fills, and only then is
        // rootView added. Each call inflates and adds a new root.
        updateLayoutType();
        bindData(adInfo);
        parent.addView(rootView);
    }

    @Override
    public void bindControls(TopBarController barController, RewardViewHolder bottomView) {
        // 8 is View.GONE and 0 is View.VISIBLE. This style never shows the video or bottom areas,
        // sound or skip.
        bottomView.setBottomAreaVisibility(8);
        bottomView.setVideoAreaVisibility(8);
        barController.setShowSound(false);
        barController.setShowSkip(false);
        // Fallback type 2 also hides dislike and the top area. Otherwise dislike follows the video
        // flag, the top area is shown, and the top layout is released.
        boolean isInteractStyle = material.getFallbackType() == 2;
        if (isInteractStyle) {
            barController.setShowDislike(false);
            bottomView.setTopAreaVisibility(8);
        } else {
            barController.setShowDislike(material.isVideoFlagSet());
            bottomView.setTopAreaVisibility(0);
            barController.releaseTopLayout();
        }
    }

}
