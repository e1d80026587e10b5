/*
 * Runs an ad's web landing page inside a host Activity: it finds the views, loads the page into an
 * SSWebView and then ends in one of two states, a reported successful load that hides the controls
 * or an end card that replaces the default view. The constructor starts a countdown animator whose
 * ticks go to videoCallback. initViews must run afterwards: it looks up every view, arms a timeout
 * that shows the end card, then calls setupWebView and, for playable ads, setupCoverView. The
 * reported and endCardShown flags keep the two outcomes apart, whether page-finished, progress
 * 100, a load error or the timeout gets there first. The host forwards onResume, onPause and
 * release so the page monitor can measure stay time and the animators and WebView are torn down.
 */
package com.bytedance.sdk.openadsdk.core.request;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bykv.vk.openvk.component.video.api.renderer.callback.VideoProgressCallback;
import com.bytedance.sdk.component.d.ResultType;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AppExecutors;
import com.bytedance.sdk.openadsdk.core.AppStateManager;
import com.bytedance.sdk.openadsdk.core.WebViewCleaner;
import com.bytedance.sdk.openadsdk.core.clickhandler.NativeAdClickHandler;
import com.bytedance.sdk.openadsdk.core.clickhandler.NativeTouchHandler;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.core.widget.web.WebChromeHandler;
import com.bytedance.sdk.openadsdk.core.widget.web.BaseWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewConfigurator;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.cache2.WebPageMonitor;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.WebUtils;
import com.bytedance.sdk.openadsdk.device.WebViewLoader;
import com.bytedance.sdk.openadsdk.loader.ImageLoader;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import app.click.ClickHandler;
import app.graphics.BitmapUtils;
import app.IoUtils;
import app.LoadResult;
import app.RequestFactory;
import app.ResultCallback;
import app.image.ImageRequest;
import app.image.RequestFactoryImpl;
import app.image.ImageResult;
import app.log2.AppUtils;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 落地页视图：WebView 展示落地页 + Endcard 展示 + 倒计时进度条 + 点击/触摸处理
 * <p>
 * 作为可交互广告（可玩/落地）的承载容器，负责 Endcard 的切换、进度更新与倒计时上报。
 */
public class AdLandingView {
    /**
     * Paired with reported: showEndCard sets this flag and returns early once reported is true,
     * while reportFinish refuses to run once this flag is true, so at most one of the two paths
     * changes the views.
     */
    private AtomicBoolean endCardShown; // Endcard 已展示标志
    public ImageView adImageView; // 广告图
    public FrameLayout imageContainer; // 外部传入的容器（非视频素材时隐藏）
    public ObjectAnimator progressAnimator; // 倒计时进度动画
    public RelativeLayout controlLayout; // 控制条（加载完成后隐藏）
    public TextView adTitleView; // Endcard 标题
    public TextView tipView; // 提示文案（初始化时隐藏）
    private Activity activity;
    public VideoProgressCallback videoCallback; // 倒计时进度回调
    public FrameLayout blurBackgroundLayout; // 模糊背景容器（非视频素材）
    public AdRequestInfo adModel; // 广告数据
    private LinearLayout shakeLayout; // 摇晃动画容器
    private View touchArea; // 用户触摸区域
    private ImageView arrowView; // 引导箭头
    public FrameLayout blurredContainer;
    private View coverView; // 覆盖层
    private View defaultView; // 默认视图（展示 Endcard 时隐藏）
    private View endCardView; // Endcard 视图
    private TextView adNameView; // Endcard 广告名
    private TextView adDescView; // Endcard 描述
    private TTRoundRectImageView appIconView; // Endcard 应用图标
    private TextView actionButton; // Endcard 行动按钮
    private ClickHandler downloadHandler;
    public NativeTouchHandler touchHandler;
    public NativeAdClickHandler clickHandler;
    private AtomicBoolean reported; // 落地页加载完成已上报
    private long pageStartTime; // 页面开始加载时间
    private String logTag; // 事件标识（按广告类型覆盖）
    private WebPageMonitor landingTracker; // 页面生命周期监听（停留时间/错误上报）
    public ObjectAnimator touchAnimator; // 触摸后放大 WebView 容器的动画
    public ObjectAnimator hideAnimator; // 加载完成后 WebView 容器权重动画
    public ObjectAnimator shakeAnimator; // 首个子视图摇晃动画
    public ObjectAnimator arrowAnimator; // 箭头引导动画
    private AnimatorSet shakeSet; // 摇晃动画集合
    /**
     * Set by the first ACTION_DOWN inside the WebView or by releasing the touch area; the WebView
     * listener reads it so that its synthetic click fires only once.
     */
    private boolean userInteracted; // 用户是否已交互

    /**
     * 构造函数：初始化点击/触摸处理器，启动倒计时进度动画。
     *
     * @param act 宿主 Activity
     * @param ad  广告数据
     * @param tag 事件标识（可玩/落地页广告会被覆盖）
     * @param ivd 外部传入的容器
     */
    public AdLandingView(Activity act, AdRequestInfo ad, String tag, FrameLayout ivd) {
        this.reported = new AtomicBoolean(false);
        this.endCardShown = new AtomicBoolean(false);
        this.userInteracted = false;
        this.activity = act;
        this.adModel = ad;
        this.logTag = tag;
        // Playable and landing ads get a fixed event tag instead of the caller's, but the two
        // handlers below still parse their type code from the original tag argument, not the
        // replaced one.
        if (isPlayableAd(adModel)) {
            logTag = StringDecryptor.decrypt("");
        } else if (isLandingAd(adModel)) {
            logTag = StringDecryptor.decrypt("");
        }
        clickHandler = new NativeAdClickHandler(AppContext.getContext(), adModel, logTag, DeviceInfoUtils.parseTypeCode(tag));
        touchHandler = new NativeTouchHandler(AppContext.getContext(), adModel, logTag, DeviceInfoUtils.parseTypeCode(tag), true);
        this.imageContainer = ivd;
        try {
            if (isLandingAd(adModel)) {
                // Counts integer milliseconds from 0 to the display duration over exactly that
                // duration with a linear interpolator, so each value roughly equals the elapsed
                // time; a 5 second display runs 0 to 5000 over 5000 ms.
                progressAnimator = ObjectAnimator.ofInt(this, StringDecryptor.decrypt(""), new int[]{0, (int) (adModel.getEndCardInfo().getDisplayDuration() * 1000L)});
                progressAnimator.setDuration(adModel.getEndCardInfo().getDisplayDuration() * 1000L);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // videoCallback can be set after the animator has started, and ticks
                        // before that are dropped; the callback receives elapsed and total
                        // milliseconds, for example 2500 and 5000 halfway through a 5 second
                        // display.
                        if (videoCallback != null) {
                            videoCallback.onProgressUpdate(((Integer) valueAnimator.getAnimatedValue()).longValue(), adModel.getEndCardInfo().getDisplayDuration() * 1000L);
                        }
                    }
                });
                progressAnimator.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Material types 5, 15 and 50 count as video; type 15 is also end-card style in
     * isEndCardStyle, so a type-15 ad takes both branches.
     */
    private boolean isVideoAd() {
        return adModel.getMaterialType() == 5 || adModel.getMaterialType() == 15 || adModel.getMaterialType() == 50;
    }


    /**
     * 启动子视图交替摇晃动画。
     */
    private void startShakeAnimation() {
        // The set is created before the null check, so shakeSet is non-null after this call even
        // when no shake layout was found.
        shakeSet = new AnimatorSet();
        if (shakeLayout != null) {
            // The first child swings between -9 and 9 every 300 ms, reversing forever; it anchors
            // the builder, so every later animator is added with it and they all start together.
            shakeAnimator = ObjectAnimator.ofFloat(shakeLayout.getChildAt(0), StringDecryptor.decrypt(""), new float[]{-9, 9}).setDuration(300);
            shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet.Builder builder = shakeSet.play(shakeAnimator);
            // Even indexes share the first child's direction and odd indexes run 9 to -9, so
            // neighbours swing opposite ways; with three children, 0 and 2 move together and 1
            // mirrors them.
            for (int i = 1; i < shakeLayout.getChildCount(); i++) {
                ObjectAnimator animator;
                if (i % 2 == 0) {
                    animator = ObjectAnimator.ofFloat(shakeLayout.getChildAt(i), StringDecryptor.decrypt(""), new float[]{-9, 9}).setDuration(300);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                } else {
                    animator = ObjectAnimator.ofFloat(shakeLayout.getChildAt(i), StringDecryptor.decrypt(""), new float[]{9, -9}).setDuration(300);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                }
                builder = builder.with(animator);
            }
            // Every animator in the set repeats infinitely, so only release stops them.
            shakeSet.start();
        }
    }

    /**
     * 配置 WebView：WebKit 设置、页面监听器、下载监听、触摸与点击处理。
     */
    private void setupWebView() {
        // Returns before anything is configured when initViews found no WebView, leaving
        // webViewHelper, landingTracker and downloadHandler unset.
        if (webView == null || webView.getWebView() == null) return;
        WebViewConfigurator.create(AppContext.getContext()).setHardwareAccelerated(false).setZoomEnabled(false)
                .applyTo(webView.getWebView());
        if (webView != null && webView.getWebView() != null) {
            landingTracker = new WebPageMonitor(AppContext.getContext(), adModel, webView.getWebView())
                    .enableTracking(true);
            landingTracker.setUrl(logTag);
        }
        // Must come before the clients are installed, because BaseWebViewClient and
        // WebChromeHandler both receive webViewHelper and landingTracker when they are
        // constructed.
        initWebViewHelper();
        webView.setLandingPage(true);
        webView.setTag(logTag);
        webView.setMaterialMeta(adModel.buildReportInfo());
        webView.setWebViewClient(new BaseWebViewClient(AppContext.getContext(), webViewHelper, adModel.getSlotId(), landingTracker) {
            @Override
            public void onPageStarted(WebView wv, String url, Bitmap bitmap) {
                super.onPageStarted(wv, url, bitmap);
                if (activity instanceof VideoController) {
                    ((VideoController) activity).onWebLoadStarted();
                }
                // This start time is what reportFinish and the show-time timeout in initViews
                // subtract from the current time to report how long loading took.
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
                super.onReceivedError(wv, errorCode, description, failingUrl);
                String errorUrl = BaseWebViewClient.extractUrl(failingUrl);
                if (landingTracker != null) {
                    landingTracker.onReceivedError(wv, errorCode, description, failingUrl, BaseWebViewClient.extractUrl(failingUrl));
                }
                // An error whose URL matches neither checked prefix switches to the end card
                // unless the load was already reported; errors on matching URLs only reach the
                // monitor.
                boolean isHttp = errorUrl != null && errorUrl.startsWith(StringDecryptor.decrypt(""));
                boolean isHttps = errorUrl != null && errorUrl.startsWith(StringDecryptor.decrypt(""));
                if (!isHttp && !isHttps && !reported.get()) {
                    triggerShowEndCard(AdLandingView.this);
                }
            }

            // 页面加载完成后的实际处理
            public void handlePageFinished(WebView v, String url) {
                // Calls super.onPageFinished directly, since the override below routes here after
                // notifying CreativeInfoManager and must not loop back into itself.
                super.onPageFinished(v, url);
                finishLoad(AdLandingView.this);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/core/f/j$4;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
                CreativeInfoManager.onWebViewPageFinished("com.bytedance.sdk.openadsdk", v, url);
                handlePageFinished(v, url);
            }

            // 将资源加载通知给 CreativeInfoManager
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                CreativeInfoManager.onResourceLoaded("com.bytedance.sdk.openadsdk", webView, url);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
                return CreativeInfoManager.onWebViewResponseWithHeaders("com.bytedance.sdk.openadsdk", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
                return CreativeInfoManager.onWebViewResponse("com.bytedance.sdk.openadsdk", url, super.shouldInterceptRequest(webView, url));
            }
        });
        webView.setWebChromeClient(new WebChromeHandler(webViewHelper, landingTracker) {
            @Override
            public void onProgressChanged(WebView wv, int newProgress) {
                super.onProgressChanged(wv, newProgress);
                // Progress 100 also finishes the load; because reportFinish checks reported, this
                // and onPageFinished together report at most once.
                if (activity != null && !activity.isFinishing()) {
                    if (newProgress == 100) {
                        finishLoad(AdLandingView.this);
                    }
                }
            }
        });
        // One click handler is created lazily and reused for every download the page starts; none
        // of the download's URL or metadata is passed to it.
        if (this.downloadHandler == null) {
            downloadHandler = AppUtils.createAdProvider(AppContext.getContext(), adModel, logTag);
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (downloadHandler != null) {
                    downloadHandler.handleClick();
                }
            }
        });
        if (webView != null) {
            webView.setUserAgentString(WebUtils.buildUserAgent(webView.getWebView(), 4251));
        }
        // Compatibility mode lets a secure page still load some insecure subresources instead of
        // blocking them all.
        webView.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the first ACTION_DOWN calls performClick, which reaches touchHandler
                // through the click listener set below; returning false lets the WebView handle
                // the gesture normally.
                if (!userInteracted) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        webView.getWebView().performClick();
                        userInteracted = true;
                    }
                }
                return false;
            }
        });
        webView.getWebView().setOnClickListener(touchHandler);
        EventReporter.reportEmptyDataEvent(AppContext.getContext(), adModel, logTag);
        // Loads the address the model returns from getTitle, then starts the shake animation over
        // the page.
        WebViewLoader.loadUrlWithHeaders(webView, adModel.getTitle());
        startShakeAnimation();
    }

    private void initWebViewHelper() {
        // Builds the helper bound to this WebView with the ad's slot, code id, source type and
        // tag, at priority -1.
        webViewHelper = new AdController(AppContext.getContext()).bindWebView(webView).setSlotId(adModel.getSlotId()).setCodeId(adModel.getCodeId()).setAdModel(adModel).setPriority(-1).setSourceType(adModel.getSourceType()).setPrimaryTag(DeviceInfoUtils.getPrimaryTag(adModel)).attach(webView);
    }

    private AdController webViewHelper; // WebView 辅助控制器
    private FrameLayout webContainer; // WebView 容器
    private SSWebView webView = null; // 落地页 WebView

    /**
     * 配置触摸区引导动画与点击；非视频素材展示图片；加载模糊背景。
     */
    private void setupCoverView() {
        // End-card style means material type 15 or 16; only then is the touch area shown with its
        // guiding arrow.
        if (isEndCardStyle()) {
            touchArea.setVisibility(View.VISIBLE);
            // The arrow moves between 16 and 0 every 500 ms, reversing forever until release
            // cancels it.
            arrowAnimator = ObjectAnimator.ofFloat(arrowView, StringDecryptor.decrypt(""), new float[]{16, 0}).setDuration(500);
            arrowAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            arrowAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            arrowAnimator.start();
            touchArea.setClickable(true);
            touchArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only a release or cancel acts; DOWN and MOVE return false and fall through
                    // to the clickable view's own handling.
                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        touchAnimator = ObjectAnimator.ofFloat(this, StringDecryptor.decrypt(""), new float[]{0, 1}).setDuration(200);

                        touchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getWebContainer(AdLandingView.this).getLayoutParams();
                                // The weight grows from 0.25 to 2.32 as the value goes from 0 to
                                // 1, so 0.5 gives 1.285, while refreshVideo receives 0.8 falling
                                // to 0.3.
                                layoutParams.weight = (float) (2.07f * ((Float) valueAnimator.getAnimatedValue()) + 0.25);
                                refreshVideo((float) (0.8f - ((Float) valueAnimator.getAnimatedValue()) * 0.5));
                                getWebContainer(AdLandingView.this).setLayoutParams(layoutParams);
                            }
                        });
                        // performClick dispatches to touchHandler, the click listener set below;
                        // the event is then consumed and the area hidden, and from then on the
                        // WebView counts as interacted with.
                        getTouchArea(AdLandingView.this).performClick();
                        userInteracted = true;
                        touchAnimator.start();
                        getTouchArea(AdLandingView.this).setVisibility(View.GONE);
                        return true;
                    }
                    return false;
                }
            });
            touchArea.setOnClickListener(touchHandler);
        }
        // Non-video material hides the caller's container and shows the first image, fitted,
        // inside the blur background layout.
        if (!isVideoAd()) {
            imageContainer.setVisibility(View.GONE);
            blurBackgroundLayout.setVisibility(View.VISIBLE);
            adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the image only report an event; they do not go through clickHandler
                    // or touchHandler.
                    EventReporter.reportDefaultEvent(AppContext.getContext(), adModel, AdLandingView.getTag(AdLandingView.this));
                }
            });
            // Each step is checked so that a null or empty image list or a blank URL simply skips
            // the display.
            if (adModel != null && adModel.getImageList() != null && adModel.getImageList().size() > 0 && adModel.getImageList().get(0) != null && !TextUtils.isEmpty(adModel.getImageList().get(0).getUrl())) {
                ImageManager.getInstance().display(adModel.getImageList().get(0).getUrl(), adImageView);
            }
        }

        RequestFactory imageProvider;
        String imageUrl;
        // Here nothing is checked beforehand: a null or empty image list throws, and the blurred
        // background is skipped by returning.
        try {
            imageProvider = ImageLoader.getInstance();
            imageUrl = this.adModel.getImageList().get(0).getUrl();
        } catch (Exception ignored) {
            return;
        }
        RequestFactoryImpl loaderCore = (RequestFactoryImpl) imageProvider;
        try {
            IoUtils request = loaderCore.newRequest(imageUrl);
            ImageRequest.Builder builder = (ImageRequest.Builder) request;
            builder.resultType = ResultType.a_4;
            builder.callback = new ResultCallback<Bitmap>() {
                @Override
                public void onSuccess(LoadResult<Bitmap> imageResponse) {
                    try {
                        // Blurs the loaded bitmap with radius 25; a null result leaves every
                        // background unchanged.
                        Bitmap blurred = BitmapUtils.blur(AppContext.getContext(), (Bitmap) ((ImageResult) imageResponse).data, 25);
                        if (blurred == null) {
                            return;
                        }
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext.getContext().getResources(), blurred);
                        // Video ads put the blur on blurredContainer and on the parent of the
                        // host's video container, when the host is a VideoController; other ads
                        // put it on blurBackgroundLayout.
                        if (checkVideoAd(AdLandingView.this)) {
                            blurredContainer.setBackground(bitmapDrawable);
                            View videoContainer = null;
                            if (getActivity(AdLandingView.this) instanceof VideoController) {
                                videoContainer = ((VideoController) getActivity(AdLandingView.this)).getVideoContainerView();
                            }

                            if (videoContainer != null && videoContainer.getParent() instanceof View) {
                                ((View) videoContainer.getParent()).setBackground(bitmapDrawable);
                            }
                        } else {
                            blurBackgroundLayout.setBackground(bitmapDrawable);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onError(int code, String message, @Nullable Throwable throwable) {
                }
            };
            ImageRequest.submitTask(new ImageRequest(builder, null));
        } catch (Exception ignored) {
        }
    }

    /**
     * Static accessors like this one take the instance as an argument and read or write its
     * private state, as the anonymous listeners here do.
     */
    public static AtomicBoolean getReported(AdLandingView landingView) {
        return landingView.reported;
    }

    public static boolean checkVideoAd(AdLandingView landingView) {
        return landingView.isVideoAd();
    }

    public static boolean isPlayableAd(AdRequestInfo ad) {
        // Playable means template 3, render type 6, not splash, express mode 1 and percent 0 or
        // 100; there is no null guard, and isInteractiveAd checks null before calling it.
        if (ad.getTemplateType() == 3 && ad.getRenderType() == 6 && !AdUtils.isSplashAd(ad) && ad.getExpressMode() == 1 && (ad.getPercent() == 0 || ad.getPercent() == 100)) {
            return true;
        }
        return false;
    }

    public static boolean isInteractiveAd(AdRequestInfo ad) {
        if (ad == null) {
            return false;
        }
        if (isLandingAd(ad) || isPlayableAd(ad)) {
            return true;
        }
        return false;
    }

    public static boolean isLandingAd(AdRequestInfo ad) {
        if (ad == null) {
            return false;
        }
        // Landing differs from playable in requiring render type 5 and ignoring express mode, so
        // no ad can be both.
        if (ad.getTemplateType() == 3 && ad.getRenderType() == 5 && !AdUtils.isSplashAd(ad) && (ad.getPercent() == 0 || ad.getPercent() == 100)) {
            return true;
        }
        return false;
    }

    /**
     * Safe to call at any time, since the progress listener reads this field on every tick.
     */
    public void setVideoCallback(VideoProgressCallback callback) {
        this.videoCallback = callback;
    }

    /**
     * 查找子视图并配置 WebView；可玩广告配置触摸区与容器权重，落地页广告隐藏覆盖层。
     */
    public void initViews() {
        // Every view is looked up in the Activity's current content by resource name; views
        // missing from the layout come back null.
        Activity activity = this.activity;
        webView = (SSWebView) activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        webContainer = (FrameLayout) activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        shakeLayout = (LinearLayout) activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        touchArea = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        arrowView = (ImageView) activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        coverView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        blurBackgroundLayout = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        adImageView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        controlLayout = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.adTitleView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.blurredContainer = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.endCardView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.defaultView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.adNameView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.adDescView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.appIconView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        this.actionButton = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        // The end-card title is set only when the view exists and the model has end-card info.
        if (adTitleView != null && adModel.getEndCardInfo() != null) {
            this.adTitleView.setText(adModel.getEndCardInfo().getTitle());
        }
        this.tipView = activity.findViewById(ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        // Arms a timeout of showTime seconds, 10000 ms for a value of 10; if the load has not been
        // reported by then, it reports a failed load with the elapsed time and shows the end card.
        if (isLandingAd(adModel) || isPlayableAd(adModel)) {
            AppExecutors.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!getReported(AdLandingView.this).get()) {
                        EventReporter.reportVideoPlayState(AppContext.getContext(), adModel, AdLandingView.getTag(AdLandingView.this), System.currentTimeMillis() - pageStartTime, false);
                        triggerShowEndCard(AdLandingView.this);
                    }
                }
            }, adModel.getEndCardInfo().getShowTime() * 1000L);
        }
        // Runs after the lookups because it needs webView and shakeLayout from them.
        setupWebView();
        if (isPlayableAd(adModel)) {
            setupCoverView();
            // Playable ads without end-card style get a fixed container weight of 2.33; end-card
            // style ones keep the layout's weight for the touch and hide animations to change.
            if (!isEndCardStyle()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.webContainer.getLayoutParams();
                params.weight = 2.33f;
                this.webContainer.setLayoutParams(params);
            }
        }
        // Landing ads never show the cover over the page.
        if (isLandingAd(adModel)) {
            this.coverView.setVisibility(View.GONE);
        }
    }

    /**
     * 通知宿主 Activity 刷新进度（参数未使用）。
     *
     * @param f 进度因子
     */
    public void refreshVideo(float f) {
        // Any failure, including a host that is not a VideoController, is swallowed, so this does
        // nothing outside such hosts.
        try {
            ((VideoController) activity).refreshProgress();
        } catch (Throwable e) {
        }
    }

    private void showEndCard() {
        // Once the load was reported the end card never appears; otherwise every call marks it
        // shown and repeats the view setup below.
        if (reported.get()) return;
        endCardShown.set(true);
        if (activity instanceof VideoController) {
            ((VideoController) activity).pause();
        }
        defaultView.setVisibility(View.GONE);
        endCardView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) endCardView.getLayoutParams();
        // Adds centring and clears top alignment by passing 0, so the card sits in the middle of
        // its parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        endCardView.setLayoutParams(params);
        // The icon comes from the banner info URL, and the description view shows the model's
        // button text.
        ImageManager.getInstance().display(adModel.getBannerInfo().getUrl(), appIconView);
        adNameView.setText(adModel.getAppName());
        adDescView.setText(adModel.getButtonText());
        if (actionButton != null) {
            setButtonText();
            actionButton.setClickable(true);
            // clickHandler serves as both click and touch listener on the action button.
            actionButton.setOnClickListener(clickHandler);
            actionButton.setOnTouchListener(clickHandler);
        }
    }

    public static Activity getActivity(AdLandingView landingView) {
        return landingView.activity;
    }

    public static ClickHandler getDownloadHandler(AdLandingView landingView) {
        return landingView.downloadHandler;
    }

    public static boolean isUserInteracted(AdLandingView landingView) {
        return landingView.userInteracted;
    }

    public static FrameLayout getWebContainer(AdLandingView landingView) {
        return landingView.webContainer;
    }

    public static View getTouchArea(AdLandingView landingView) {
        return landingView.touchArea;
    }

    public boolean isEndCardStyle() {
        return adModel.getMaterialType() == 15 || adModel.getMaterialType() == 16;
    }

    /**
     * 隐藏 WebView 容器，显示覆盖层。
     */
    public void switchToCover() {
        // The cover appears only when a WebView container was found.
        if (this.webContainer != null) {
            this.webContainer.setVisibility(View.GONE);
            this.coverView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放所有动画、WebView、WebPageMonitor 等资源。
     */
    public void release() {
        // Update listeners are removed before cancelling, so a cancelled animator makes no more
        // layout or refresh calls.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        if (touchAnimator != null) {
            touchAnimator.removeAllUpdateListeners();
            touchAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllUpdateListeners();
            hideAnimator.cancel();
        }
        if (shakeSet != null) {
            shakeSet.cancel();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        // The WebView is cleared two ways and its reference dropped, so getWebView returns null
        // after release.
        if (webView != null) {
            WebViewCleaner.clear(AppContext.getContext(), webView.getWebView());
            WebViewCleaner.clear(webView.getWebView());
        }
        webView = null;
        if (webViewHelper != null) {
            webViewHelper.destroy();
        }
        if (landingTracker != null) {
            landingTracker.onDestroy();
        }
    }

    /**
     * 恢复 WebView 辅助控制器与页面监测。
     */
    public void onResume() {
        // markStart opens a stay period that reportStay closes in onPause, so the host should call
        // them in that order.
        if (webViewHelper != null) {
            webViewHelper.resume();
        }
        if (landingTracker != null) {
            landingTracker.markStart();
        }
    }

    public void onPause() {
        if (landingTracker != null) {
            landingTracker.reportStay();
        }
    }

    /**
     * 开启声音播放并重启 WebView。
     */
    public void enableSoundAndStart() {
        // The global sound flag is turned on even when no helper exists to start playback.
        AppStateManager.getInstance().setSoundEnabled(true);
        if (webViewHelper != null) {
            webViewHelper.startPlayback();
        }
    }

    public static long getPageStartTime(AdLandingView landingView) {
        return landingView.pageStartTime;
    }

    /**
     * Returns the value it stored so callers can use it inside an expression.
     */
    public static long setPageStartTime(AdLandingView landingView, long time) {
        landingView.pageStartTime = time;
        return time;
    }

    public static String getTag(AdLandingView landingView) {
        return landingView.logTag;
    }

    public static boolean setUserInteracted(AdLandingView landingView, boolean interacted) {
        landingView.userInteracted = interacted;
        return interacted;
    }

    public static SSWebView getWebView(AdLandingView landingView) {
        return landingView.webView;
    }

    private void reportFinish() {
        // Only the first call made before any end card acts: it marks the load reported, reports
        // success with the load time and hides the controls.
        if (!reported.get() && !endCardShown.get()) {
            reported.set(true);
            // If the page started at time t and finished 1200 ms later, this reports 1200 with a
            // success flag of true.
            EventReporter.reportVideoPlayState(AppContext.getContext(), adModel, logTag, System.currentTimeMillis() - pageStartTime, true);
            hideControls();
        }
    }

    public static void finishLoad(AdLandingView landingView) {
        landingView.reportFinish();
    }

    public static void triggerShowEndCard(AdLandingView landingView) {
        landingView.showEndCard();
    }

    /**
     * Assumes initViews found the control layout; only non-landing, end-card style ads then
     * animate the container.
     */
    private void hideControls() {
        controlLayout.setVisibility(View.GONE);
        if (!isLandingAd(adModel) && isEndCardStyle()) {
            hideAnimator = ObjectAnimator.ofFloat(this, StringDecryptor.decrypt(""), new float[]{0, 1}).setDuration(100);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getWebContainer(AdLandingView.this).getLayoutParams();
                    // The value runs from 0 to 1 over 100 ms, so 0.5 gives weight 0.125 and passes
                    // 0.9 to refreshVideo.
                    layoutParams.weight = (float) (((Float) valueAnimator.getAnimatedValue()) * 0.25);
                    refreshVideo((float) (1.0 - ((Float) valueAnimator.getAnimatedValue()) * 0.2));
                    getWebContainer(AdLandingView.this).setLayoutParams(layoutParams);
                }
            });
            hideAnimator.start();
        }
    }

    public void setButtonText() {
        // A null model or empty display URL leaves the button's text as it was; showEndCard only
        // calls this once the button was found.
        if (adModel != null && !TextUtils.isEmpty(adModel.getDisplayUrl())) {
            actionButton.setText(adModel.getDisplayUrl());
        }
    }
}
