/*
 * Fills inflated ad templates with campaign data. bindView fills a single-campaign layout from the
 * first campaign. bindCampaignPair builds a two-card chooser from the first two campaigns, with
 * click handlers, optional rotating icon previews, a countdown button and a language-dependent
 * image. For the pair, each card image is loaded asynchronously and its bitmap (or a placeholder)
 * goes into bitmapCache, keyed by the MD5 of its URL; once two entries exist the cache is handed
 * to BlurManager for a blurred background. A card selection or the end of the countdown notifies
 * the SelectionListener in the listener map, then releases the blur manager, the timer and the
 * cached bitmaps.
 */
package com.mbridge.msdk.video.dynview.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.ResourceHelper;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.UrlUtil;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.video.dynview.DynViewData;
import com.mbridge.msdk.video.dynview.blur.BlurHelper;
import com.mbridge.msdk.video.dynview.blur.background.BlurManager;
import com.mbridge.msdk.video.dynview.blur.timer.CountdownTimer;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.BindCallback;
import com.mbridge.msdk.video.dynview.listener.SelectionListener;
import com.mbridge.msdk.video.dynview.render.AnimatorFactory;
import com.mbridge.msdk.video.dynview.widget.MBRotationView;
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView;
import com.mbridge.msdk.videocommon.view.RoundImageView;
import com.mbridge.msdk.widget.ThrottledClickListener;

import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CampaignBinder {

    /**
     * Created and started by bindCampaignPair only when the entry URL carries a nonzero countdown.
     * recycle2 cancels it and drops the reference.
     */
    private CountdownTimer countdownTimer;
    /**
     * Created lazily by bindCampaignPair and holds one bitmap per card image, keyed by the MD5 of
     * the image URL. Reaching two entries triggers the blurred background, and recycle2 recycles
     * and empties it.
     */
    private Map<String, Bitmap> bitmapCache;
    /**
     * Parsed with Color.parseColor. It colors the countdown text and fills the placeholder bitmap
     * used when a card image fails to load.
     */
    private String textColor = StringDecryptor.decrypt("");
    /**
     * Used as both the fill and the 1dp border of the countdown button's rounded background.
     */
    private String strokeColor = StringDecryptor.decrypt("");
    /**
     * Background color shown behind the default drawable when an image fails to load or arrives
     * null or recycled.
     */
    private String placeholderColor = StringDecryptor.decrypt("");
    /**
     * volatile so the throttled click handlers see the latest value. It is set to true before a
     * selection is dispatched, and while it is true further card clicks do nothing.
     */
    private volatile boolean clicked;

    /**
     * With a null callback it returns without doing anything. Otherwise it reports DATA_NULL or
     * CAMPAIGN_EMPTY and stops, or binds the first campaign only. Every view lookup is optional,
     * so a template without a given id skips that field.
     */
    public final void bindView(DynViewData dynViewData, View view, Map map, BindCallback callback) {

        if (callback == null) {
            return;
        }
        if (dynViewData == null) {
            callback.onFailed(DynViewError.DATA_NULL);
            return;
        }

        List<CampaignEx> listCampaign = dynViewData.getCampaigns();
        if (listCampaign == null || listCampaign.size() <= 0) {
            callback.onFailed(DynViewError.CAMPAIGN_EMPTY);
            return;
        }

        Campaign campaign = listCampaign.get(0);
        if (campaign == null) {
            callback.onFailed(DynViewError.CAMPAIGN_EMPTY);
            return;
        }

        RoundImageView mIcon = view.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (mIcon != null) {
            mIcon.setBorderRadius(10);
            loadImage(campaign.getIconUrl(), mIcon);
        }
        TextView mTitle = view.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (mTitle != null) {
            mTitle.setText(campaign.getAppName());
        }
        TextView mDesc = view.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (mDesc != null) {
            mDesc.setText(campaign.getAppDesc());
        }
        MBridgeLevelLayoutView mStar = view.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (mStar != null) {
            double score = campaign.getRating();
            // A zero or negative rating shows as 5.0 stars; for example, 0 shows 5.0 while 3.5
            // shows 3.5.
            double vStar = score <= 0 ? 5.0 : score;
            mStar.setRatingAndUser(vStar, campaign.getNumberRating());
        }
        TextView mCta = view.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (mCta != null) {
            mCta.setText(campaign.getAdCall());
        }

        int layoutType = dynViewData.getTemplateType();
        // Template 802 also shows the campaign's main image, which loadBitmapInto blurs because it
        // receives this layout type.
        if (layoutType == 802) {
            ImageView mImg = view.findViewById(getResourceId(StringDecryptor.decrypt("")));
            loadBitmapInto(mImg, campaign.getImageUrl(), layoutType);
        }

        // Success is reported at once, while the images are still loading asynchronously.
        callback.onSuccess();
    }

    /**
     * Needs at least two campaigns: index 0 becomes the left card and index 1 the right. The cache
     * is created before any check, so the async image callbacks find a map when they fire.
     */
    public final void bindCampaignPair(final DynViewData data, final View container, final Map listeners, BindCallback callback) {
        if (bitmapCache == null) {
            bitmapCache = new HashMap<>();
        }
        final List<CampaignEx> campaigns = data.getCampaigns();
        Context context = container.getContext();

        if (context == null) {
            callback.onFailed(DynViewError.CONTEXT_NULL);
            return;
        }

        CampaignEx leftCampaign = null;
        CampaignEx rightCampaign = null;

        // With fewer than two campaigns both stay null and the call fails with CAMPAIGN_EMPTY.
        if (campaigns != null && campaigns.size() > 1) {
            leftCampaign = campaigns.get(0);
            rightCampaign = campaigns.get(1);
        }

        if (leftCampaign == null && callback != null) {
            callback.onFailed(DynViewError.CAMPAIGN_EMPTY);
            return;
        }
        if (rightCampaign == null && callback != null) {
            callback.onFailed(DynViewError.CAMPAIGN_EMPTY);
            return;
        }

        // Left card
        RelativeLayout leftRowRl = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (leftRowRl != null) {
            leftRowRl.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    // The flag is checked and set before dispatch, so once one card is chosen, a
                    // quick tap on either card does nothing. Index 0 picks the left campaign.
                    if (!isClicked(CampaignBinder.this)) {
                        setClicked(CampaignBinder.this, true);
                        onCampaignSelected(CampaignBinder.this, listeners, campaigns, 0);
                    }
                }
            });
        }
        RoundImageView leftRoundImageView = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (leftRoundImageView != null) {
            leftRoundImageView.setBorderRadius(10);
            // The main image is shown on the card and also cached; the blurred background is built
            // from the two cached card images.
            loadAndCacheImage(leftCampaign.getImageUrl(), leftRoundImageView, data, container);

            MBRotationView leftRotation = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
            if (leftRotation != null) {
                // The rotation view gets an icon preview only when the campaign allows the 2C1
                // animation and has an icon URL. The view then shrinks to 45% width and 90% height
                // and autoscrolls; otherwise it stays full size and static.
                if (leftCampaign.getCanStart2C1Anim()) {
                    if (!TextUtils.isEmpty(leftCampaign.getIconUrl())) {
                        ImageView mRotationImg = new ImageView(data.getContext());
                        // -1 is MATCH_PARENT for the width, and the height is 200dp converted to
                        // pixels for the screen density.
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, DensityUtil.dip2px(data.getContext(), 200.0f));
                        mRotationImg.setLayoutParams(lp);
                        mRotationImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        leftRotation.addView(mRotationImg);
                        loadImage(leftCampaign.getIconUrl(), mRotationImg);
                        leftRotation.setWidthRatio(0.45f);
                        leftRotation.setHeightRatio(0.9f);
                        leftRotation.setAutoscroll(true);
                    } else {
                        leftRotation.setWidthRatio(1);
                        leftRotation.setHeightRatio(1);
                        leftRotation.setAutoscroll(false);
                    }
                } else {
                    leftRotation.setWidthRatio(1);
                    leftRotation.setHeightRatio(1);
                    leftRotation.setAutoscroll(false);
                }
            }
        }
        RoundImageView leftIcon = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (leftIcon != null) {
            leftIcon.setType(0);
            loadImage(leftCampaign.getIconUrl(), leftIcon);
        }
        TextView leftTitle = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (leftTitle != null) {
            if (!TextUtils.isEmpty(leftCampaign.getAppName())) {
                leftTitle.setText(leftCampaign.getAppName());
            } else {
                // An empty left app name hides the left title. The right title below is set with
                // no such check.
                leftTitle.setVisibility(View.GONE);
            }
        }

        // Right card
        RelativeLayout rightRowRl = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (rightRowRl != null) {
            rightRowRl.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    if (!isClicked(CampaignBinder.this)) {
                        setClicked(CampaignBinder.this, true);
                        // Index 1 picks the right campaign; it shares the clicked flag with the
                        // left card.
                        onCampaignSelected(CampaignBinder.this, listeners, campaigns, 1);
                    }
                }
            });
        }
        RoundImageView rightRoundImageView = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (rightRoundImageView != null) {
            rightRoundImageView.setBorderRadius(10);
            loadAndCacheImage(rightCampaign.getImageUrl(), rightRoundImageView, data, container);

            MBRotationView rightRotation = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
            if (rightRotation != null) {
                if (rightCampaign.getCanStart2C1Anim()) {
                    if (!TextUtils.isEmpty(rightCampaign.getIconUrl())) {
                        ImageView mRotationImg = new ImageView(data.getContext());
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, DensityUtil.dip2px(data.getContext(), 200.0f));
                        mRotationImg.setLayoutParams(lp);
                        mRotationImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rightRotation.addView(mRotationImg);
                        loadImage(rightCampaign.getIconUrl(), mRotationImg);
                        rightRotation.setWidthRatio(0.45f);
                        rightRotation.setHeightRatio(0.9f);
                        rightRotation.setAutoscroll(true);
                    } else {
                        rightRotation.setWidthRatio(1);
                        rightRotation.setHeightRatio(1);
                        rightRotation.setAutoscroll(false);
                    }
                } else {
                    rightRotation.setWidthRatio(1);
                    rightRotation.setHeightRatio(1);
                    rightRotation.setAutoscroll(false);
                }
            }
        }
        RoundImageView rightIcon = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (rightIcon != null) {
            rightIcon.setType(0);
            loadImage(rightCampaign.getIconUrl(), rightIcon);
        }
        TextView rightTitle = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
        if (rightTitle != null) {
            rightTitle.setText(rightCampaign.getAppName());
        }

        // The countdown length in seconds is read from a query parameter of the entry URL.
        String countdownTimeUrl = leftCampaign.getCMPTEntryUrl();
        int layoutType = data.getOrientation();
        long countdownTime = 0;
        String countdownTimeStr = UrlUtil.getQueryParameter(countdownTimeUrl, StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(countdownTimeStr)) {
            countdownTime = Long.parseLong(countdownTimeStr);
        }

        if (countdownTime != 0) {
            // The button is styled with 11sp text, 12dp rounded corners and a 1dp border. Fill and
            // border both use strokeColor, so the border blends into the fill.
            TextView btn = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
            btn.setTextSize(11);
            btn.setTextColor(Color.parseColor(textColor));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(strokeColor));
            drawable.setCornerRadius(DensityUtil.dip2px(btn.getContext(), 12));
            drawable.setStroke(DensityUtil.dip2px(btn.getContext(), 1), Color.parseColor(strokeColor));
            btn.setBackground(drawable);
            if (layoutType == 2) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btn.getLayoutParams();
                if (lp != null) {
                    final int screenWidth = DensityUtil.getScreenWidth(context);
                    final int margin10 = DensityUtil.dip2px(context, 10f);
                    lp.setMargins(margin10, margin10, screenWidth, margin10);
                }
            }
            btn.setVisibility(View.VISIBLE);
            // A tap on the countdown button goes to CountdownClickListener with the same listener
            // map.
            btn.setOnClickListener(new CountdownClickListener(this, listeners));

            // CountdownListener rewrites the button text on each tick and, when time runs out,
            // notifies the selection listener through notifyCountdownFinish.
            countdownTimer = new CountdownTimer().setTotalTime(countdownTime * 1000).setInterval(1000).setCallback(new CountdownListener(this, btn, listeners));
            countdownTimer.start();
        }

        // This image is set only when the device language does not contain a given code.
        // Orientation 1 picks one drawable, and any other orientation picks the second.
        if (!DeviceUtils.getLanguage(container.getContext())
                .contains(StringDecryptor.decrypt(""))) {
            ImageView mVs = container.findViewById(getResourceId(StringDecryptor.decrypt("")));
            if (mVs != null) {
                if (data.getOrientation() == 1) {
                    mVs.setImageResource(
                            ResourceHelper.getResId(
                                    context.getApplicationContext(),
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")));
                } else {
                    mVs.setImageResource(
                            ResourceHelper.getResId(
                                    context.getApplicationContext(),
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")));
                }
            }
        }

        // Success is reported before the image loads finish, so the cache and blurred background
        // are filled in later.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Runs after a selection or the end of the countdown. Each cached bitmap not already recycled
     * is recycled and removed through the iterator, which avoids a
     * ConcurrentModificationException. The clear that follows empties the map even if iteration
     * threw partway.
     */
    private void recycle2() {
        BlurManager.getInstance().release();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (bitmapCache != null) {
            if (bitmapCache.entrySet() != null) {
                try {
                    Iterator<Map.Entry<String, Bitmap>> it = bitmapCache.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Bitmap> entry = it.next();
                        if (entry != null &&
                                entry.getValue() != null &&
                                !entry.getValue().isRecycled()
                        ) {
                            entry.getValue().recycle();
                        }
                        it.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bitmapCache.clear();
        }
    }

    /**
     * Loads with layout type -1, so the image is shown as loaded and never blurred.
     */
    private void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }

        loadBitmapInto(imageView, url, -1);
    }

    /**
     * A usable bitmap is set directly, or for layout 802 its blurred copy is set. A null or
     * recycled bitmap, or a failed load, shows the default drawable centered on the placeholder
     * color. Only the failure path catches and logs exceptions.
     */
    private void loadBitmapInto(final ImageView imageView, String url, final int layoutType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }

        ImageLoader imageLoader = ImageLoader.getInstance(imageView.getContext());
        imageLoader.load(url, new ImageLoadListener() {
            @Override
            public final void onSuccessLoad(Bitmap bitmap, String url) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (layoutType != 802) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // blur returns null on any RenderScript failure, and setImageBitmap(null)
                        // then leaves the view without an image.
                        Bitmap blur = BlurHelper.getInstance().blur(bitmap, 0);
                        imageView.setImageBitmap(blur);
                    }
                } else {
                    int defaultImgResId = ResourceHelper.getResId(
                            imageView.getContext(),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                    imageView.setBackgroundColor(Color.parseColor(placeholderColor));
                    imageView.setImageResource(defaultImgResId);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                }
            }

            @Override
            public final void onFailedLoad(String message, String url) {
                try {
                    int defaultImgResId = ResourceHelper.getResId(
                            imageView.getContext(),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                    imageView.setBackgroundColor(Color.parseColor(placeholderColor));
                    imageView.setImageResource(defaultImgResId);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                } catch (Exception e) {
                    Logger2.log(
                            StringDecryptor.decrypt(""),
                            e.getMessage());
                }
            }
        });
    }

    /**
     * Both outcomes store an entry under the MD5 of the image URL: the loaded bitmap, or a 100x100
     * placeholder on failure. Each store retries applyBlurBackground, which acts only once both
     * card images are present, so the blur starts when the later of the two loads finishes. If
     * both cards share an image URL, they share one key and the blur never starts.
     */
    private void loadAndCacheImage(final String imageUrl, final ImageView imageView, final DynViewData dynViewData, final View container) {
        ImageLoader imageLoader = ImageLoader.getInstance(imageView.getContext());
        imageLoader.load(imageUrl, new ImageLoadListener() {
            @Override
            public final void onSuccessLoad(Bitmap bitmap, String url) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        if (getBitmapCache(CampaignBinder.this) != null) {
                            getBitmapCache(CampaignBinder.this).put(SameMD5.getMD5(imageUrl), bitmap);
                            applyBlurBackground(CampaignBinder.this, dynViewData, container);
                        }
                    }
                }
            }

            @Override
            public final void onFailedLoad(String message, String url) {
                getBitmapCache(CampaignBinder.this).put(SameMD5.getMD5(imageUrl), getPlaceholderBitmap(CampaignBinder.this));
                applyBlurBackground(CampaignBinder.this, dynViewData, container);
            }
        });
    }

    /**
     * Resolves a resource name to an id through the context held by DeviceInfoManager, always with
     * the same resource type.
     */
    private int getResourceId(String resId) {
        return ResourceHelper.getResId(
                DeviceInfoManager.getInstance().getContext(), resId, StringDecryptor.decrypt(""));
    }

    /**
     * Returns a 100x100 ARGB_4444 bitmap filled with textColor. If creation fails it returns null,
     * and if only the color parse fails it returns the bitmap unfilled.
     */
    private Bitmap createPlaceholderBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(Color.parseColor(textColor));
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * These static accessors give the anonymous listeners and other classes in the package access
     * to the binder's private state.
     */
    public static boolean isClicked(CampaignBinder binder) {
        return binder.clicked;
    }

    public static String getPlaceholderColor(CampaignBinder binder) {
        return binder.placeholderColor;
    }

    public static Map getBitmapCache(CampaignBinder binder) {
        return binder.bitmapCache;
    }

    public static Bitmap getPlaceholderBitmap(CampaignBinder binder) {
        return binder.createPlaceholderBitmap();
    }

    /**
     * Returns the value it stored, so a call can be used as a condition.
     */
    public static boolean setClicked(CampaignBinder binder, boolean clicked) {
        binder.clicked = clicked;
        return clicked;
    }

    /**
     * Dispatches only if the map holds a SelectionListener under the expected key and the list has
     * at least two campaigns. pos 0 or 1 picks the card. recycle2 runs after the listener returns,
     * and does not run if any condition fails.
     */
    public static void onCampaignSelected(CampaignBinder binder, Map selectionMap, List campaignList, int pos) {
        if (selectionMap != null &&
                selectionMap.containsKey(StringDecryptor.decrypt("")) &&
                selectionMap.get(StringDecryptor.decrypt("")) instanceof SelectionListener &&
                campaignList != null &&
                campaignList.size() > 1
        ) {
            ((SelectionListener) selectionMap.get(StringDecryptor.decrypt("")))
                    .onSelected((CampaignEx) campaignList.get(pos));
            binder.recycle2();
        }
    }

    /**
     * Same lookup as onCampaignSelected but without a campaign list. It is reached from
     * CountdownListener.onFinish.
     */
    public static void notifyCountdownFinish(CampaignBinder binder, Map selectionMap) {
        if (selectionMap != null &&
                selectionMap.containsKey(StringDecryptor.decrypt("")) &&
                selectionMap.get(StringDecryptor.decrypt("")) instanceof SelectionListener
        ) {
            ((SelectionListener) selectionMap.get(StringDecryptor.decrypt("")))
                    .onCountdownFinish();
            binder.recycle2();
        }
    }

    public static void applyBlurBackground(CampaignBinder binder, DynViewData dynViewData, View dynView) {
        // More than one entry means both card images, real or placeholder, are present. The live
        // cache map is passed to BlurManager, and nothing happens when dynView is null.
        if (binder.bitmapCache != null && binder.bitmapCache.size() > 1) {
            new AnimatorFactory();
            final Map<String, Bitmap> bitmaps = binder.bitmapCache;
            if (dynView != null) {
                BlurManager.getInstance().applyBlur(bitmaps, dynViewData, dynView);
            }
        }
    }
}
