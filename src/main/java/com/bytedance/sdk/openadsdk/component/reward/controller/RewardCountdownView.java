/*
 * Builds and animates a countdown overlay for a reward ad, in one of four layouts chosen by a
 * style number read from the ad's settings JSON. The caller must call bind first: it stores the
 * ad, picks the style, inflates the matching layout through a setupStyle method, and sets the
 * valid flag. After that, getView hands out the inflated root, and startAnimations runs the
 * matching runStyle method. Each runStyle method starts an optional looping decoration and then
 * the shared progress animation in startCountdown. pauseAnimations cancels the looping set and the
 * progress set; every style's button opens the ad page in TTWebsiteActivity.
 */
package com.bytedance.sdk.openadsdk.component.reward.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.widget.RoundFrameLayout;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.loader.ImageLoader;

import app.IoUtils;
import app.LoadResult;
import app.ResultCallback;
import app.image.ImageRequest;
import app.image.ImageResult;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倒计时视图控制类
 */
public class RewardCountdownView {
    private Context context;
    private View rootView;
    public TTRoundRectImageView imageView;
    public TextView titleView;
    public ProgressBar progressBar;
    public TextView countdownText;
    private TwoSemicirclesView outerSemicircles;
    private TwoSemicirclesView innerSemicircles;
    private TextView clickButton;
    private LinearLayout dotsLayout;
    /**
     * Read from the settings JSON in bind, with a default of 0, and used again by startAnimations,
     * so both switches must list the same cases; 0 or any unknown value yields no view.
     */
    private int styleType = 0; // 0:默认,1:样式一,2:样式二,3:样式三,4:样式四
    /**
     * Only true after bind reached a known style and its setup method did not throw; callers
     * should check it before using getView.
     */
    private boolean valid = false;
    private AdRequestInfo adInfo;
    private String pageUrl;
    /**
     * Used only by style one, where the value 1 makes the app name win over the ad title.
     */
    private int renderType;

    /**
     * Holds the progress set from the latest startCountdown call, so pauseAnimations can cancel
     * it.
     */
    private AnimatorSet progressAnimator;
    /**
     * Created only by styles three and four; it stays null for the other styles, which the null
     * check in pauseAnimations allows for.
     */
    private AnimatorSet loopAnimator;

    public RewardCountdownView(Context context) {
        this.context = context;
    }

    /**
     * Style one has an icon, a title, a progress bar, a number and a button, inside a frame with
     * 15dp rounded corners; it reads adInfo, so bind must have set it first.
     */
    private void setupStyleOne() {
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")), null, false);
        imageView = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        titleView = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        progressBar = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        countdownText = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        clickButton = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        
        RoundFrameLayout roundLayout = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        roundLayout.setRadius(ScreenUtils.dpToPxInt(context, 15f));
        
        // Title choice: with renderType 1 and a non-empty app name, the app name is shown;
        // otherwise a non-empty ad title is shown; otherwise the title view is hidden.
        if (renderType == 1 && adInfo.getAppInfo() != null && !TextUtils.isEmpty(adInfo.getAppInfo().getAppName())) {
            titleView.setText(adInfo.getAppInfo().getAppName());
        } else if (!TextUtils.isEmpty(adInfo.getTitle())) {
            titleView.setText(adInfo.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        
        loadImage();

        // The listener reads context, ad and page URL through the static accessors when clicked,
        // so it uses the values present at click time.
        clickButton.setOnClickListener(v -> TTWebsiteActivity.launch(getContext(this), getAdInfo(this), getPageUrl(this)));
    }

    /**
     * Style two has only an icon, a number and a button; its progressBar field stays null, which
     * startCountdown checks for.
     */
    private void setupStyleTwo() {
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")), null, false);
        imageView = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        countdownText = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        clickButton = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));

        loadImage();

        clickButton.setOnClickListener(v -> TTWebsiteActivity.launch(getContext(this), getAdInfo(this), getPageUrl(this)));
    }

    /**
     * Style three has a row of dots instead of an icon, so loadImage is not called and imageView
     * stays unset here.
     */
    private void setupStyleThree() {
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")), null, false);
        dotsLayout = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        countdownText = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        clickButton = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));

        clickButton.setOnClickListener(v -> TTWebsiteActivity.launch(getContext(this), getAdInfo(this), getPageUrl(this)));
    }

    /**
     * Style four draws two rotating semicircle views with radii of 80dp and 95dp. It changes each
     * view's second paint and then sets that paint back on the view.
     */
    private void setupStyleFour() {
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")), null, false);
        outerSemicircles = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        innerSemicircles = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        outerSemicircles.setRadius(ScreenUtils.dpToPxInt(context, 80));
        Paint paintTwo = outerSemicircles.getPaintTwo();
        paintTwo.setColor(Color.parseColor(StringDecryptor.decrypt("")));
        outerSemicircles.setPaintTwo(paintTwo);
        
        innerSemicircles.setRadius(ScreenUtils.dpToPxInt(context, 95));
        Paint paintTwo2 = innerSemicircles.getPaintTwo();
        // Only the inner ring's second paint gets the 6-pixel stroke width; the outer ring keeps
        // its own width.
        paintTwo2.setStrokeWidth(6);
        paintTwo2.setColor(Color.parseColor(StringDecryptor.decrypt("")));
        innerSemicircles.setPaintTwo(paintTwo2);
        countdownText = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));
        clickButton = rootView.findViewById(ResourceUtils.getId(context, StringDecryptor.decrypt("")));

        clickButton.setOnClickListener(v -> TTWebsiteActivity.launch(getContext(this), getAdInfo(this), getPageUrl(this)));
    }

    private void runStyleOne() {
        startCountdown();
    }

    
    /**
     * The rotation animation is loaded from an anim resource and attached to the icon with
     * setAnimation, not started with startAnimation.
     */
    private void runStyleTwo() {
        Context context = this.context;
        Animation rotateAnim = AnimationUtils.loadAnimation(context, ResourceUtils.getAnimId(context, StringDecryptor.decrypt("")));
        imageView.setAnimation(rotateAnim);
        startCountdown();
    }

    /**
     * Every dot child is animated on the same property over a range of 18 units, for 300ms,
     * reversing forever. A missing dots layout skips the animation but still starts the countdown.
     */
    private void runStyleThree() {
        loopAnimator = new AnimatorSet();

        if (dotsLayout != null) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(dotsLayout.getChildAt(0), StringDecryptor.decrypt(""), -9f,9f).setDuration(300);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet.Builder builder = loopAnimator.play(anim);

            // The first child and even-indexed children go from -9 to 9, and odd ones go from 9 to
            // -9. For example, child 1 moves opposite to child 0, so neighbouring dots move in
            // opposite directions.
            for (int j = 1; j < dotsLayout.getChildCount(); j++) {
                float v = j % 2 == 0 ? 9f : -9f;
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(dotsLayout.getChildAt(j), StringDecryptor.decrypt(""), -v, v).setDuration(300);
                anim1.setRepeatMode(ValueAnimator.REVERSE);
                anim1.setRepeatCount(ValueAnimator.INFINITE);
                builder = builder.with(anim1);
            }
            loopAnimator.start();
        }

        startCountdown();
    }

    /**
     * The outer ring turns 360 degrees every 1500ms at a constant speed. The inner ring turns
     * every 2500ms with the default easing, so the two drift apart.
     */
    private void runStyleFour() {
        loopAnimator = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(outerSemicircles, StringDecryptor.decrypt(""), 0f, 360f).setDuration(1500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator innerAnim = ObjectAnimator.ofFloat(innerSemicircles, StringDecryptor.decrypt(""), 0f, 360f).setDuration(2500);
        innerAnim.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.playTogether(anim, innerAnim);
        loopAnimator.start();

        startCountdown();
    }


    /**
     * Static accessors used by the click listeners to read this instance's fields.
     */
    public static Context getContext(RewardCountdownView rewardCountdownView) {
        return rewardCountdownView.context;
    }

    public static AdRequestInfo getAdInfo(RewardCountdownView rewardCountdownView) {
        return rewardCountdownView.adInfo;
    }

    public static String getPageUrl(RewardCountdownView rewardCountdownView) {
        return rewardCountdownView.pageUrl;
    }

    /**
     * Any missing icon URL, empty result, failed load or thrown error hides the icon view rather
     * than leaving it blank; a successful result sets the bitmap from the callback.
     */
    private void loadImage() {
        // 设置图片
        if (adInfo.getIcon() != null && !TextUtils.isEmpty(adInfo.getIcon().getUrl())) {
            try {
                IoUtils requestBuilder = ImageLoader.load(adInfo.getIcon().getUrl());
                ResultCallback<Bitmap> callback = new ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(LoadResult<Bitmap> result) {
                        try {
                            if (result != null && ((ImageResult) result).data != null) {
                                imageView.setImageBitmap((Bitmap) ((ImageResult) result).data);
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                        } catch (Throwable e) {
                            imageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String message, @Nullable Throwable throwable) {
                        imageView.setVisibility(View.GONE);
                    }
                };
                // The object returned by ImageLoader.load is cast to an ImageRequest builder, and
                // the callback is set directly on its field before the request is submitted.
                ImageRequest.Builder builder = (ImageRequest.Builder) requestBuilder;
                builder.callback = callback;
                ImageRequest.submitTask(new ImageRequest(builder, null));
            } catch (Throwable ignored) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The number counts up, not down: from 1 to 80 in 2000ms, then from 81 to 99 in 3000ms. It
     * therefore stops at 99 after 5 seconds, and the bar fills at a slower rate in the second
     * phase.
     */
    private void startCountdown() {
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(1, 80);
        valueAnimator1.setDuration(2000);
        valueAnimator1.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            if (progressBar != null) progressBar.setProgress(val);
            countdownText.setText(String.valueOf(val));
        });
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(81, 99);
        valueAnimator2.setDuration(3000);
        valueAnimator2.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            if (progressBar != null) progressBar.setProgress(val);
            countdownText.setText(String.valueOf(val));
        });
        AnimatorSet countdownAnimator = new AnimatorSet();
        // The same two value animators are placed in two sets; only the second set is kept in
        // progressAnimator for pauseAnimations.
        countdownAnimator.play(valueAnimator1).before(valueAnimator2);
        countdownAnimator.start();

        progressAnimator = new AnimatorSet();
        progressAnimator.play(valueAnimator1).before(valueAnimator2);
        progressAnimator.start();
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * A null ad returns at once without touching any state. A slot that is not special, or an
     * excluded ad, also returns early, after adInfo is stored but with valid left as it was.
     */
    public void bind(AdRequestInfo adInfo, String pageUrl, int renderType) {
        if (adInfo == null) {
            return;
        }
        try {
            this.adInfo = adInfo;
            if (!AdRequestInfo.isSpecialSlot(adInfo) || AdUtils.isExcluded(this.adInfo)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(this.adInfo.getSettings().getJson());
                // If the JSON cannot be parsed, styleType keeps its earlier value (0 on a new
                // instance), which leads to the default case.
                this.styleType = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
            } catch (JSONException jsonException) {

            }
            this.pageUrl = pageUrl;
            this.renderType = renderType;

            // Set before the setup call, so an exception in any setupStyle method is caught below
            // and turns it back to false.
            valid = true;
            switch (styleType) {
                case 1:
                    setupStyleOne();
                    break;
                case 2:
                    setupStyleTwo();
                    break;
                case 3:
                    setupStyleThree();
                    break;
                case 4:
                    setupStyleFour();
                    break;
                default:
                    valid = false;
                    break;
            }
        } catch (Throwable throwable) {
            valid = false;
        }
    }

    /**
     * Cancels rather than pauses, so a later startAnimations call builds new sets and starts again
     * from 1.
     */
    public void pauseAnimations() {
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }


    /**
     * Null until bind reaches a known style.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Must follow bind so that the views used by the runStyle methods exist. Errors are swallowed,
     * so a failed start leaves the view still on screen.
     */
    public void startAnimations() {
        try {
            switch (styleType) {
                case 1:
                    runStyleOne();
                    break;
                case 2:
                    runStyleTwo();
                    break;
                case 3:
                    runStyleThree();
                    break;
                case 4:
                    runStyleFour();
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {

        }
    }
}
