/*
 * Bridges the host app's ad calls to a WebController and routes the controller's product callbacks
 * back to the listener stored for each ad request. One process-wide instance is built lazily
 * through getInstance or createInstance. Construction wires preference storage, the ConfigService
 * singleton, an AdStore, an activity lifecycle helper, the controller and a ServiceManager. Entry
 * points record the keys or create RequestInfo entries in the AdStore, then queue the real work
 * through controller.post. Callbacks look the RequestInfo up by product kind and id, update its
 * state and the RequestTracker timings, report events through EventReporter, and cast the stored
 * callback to that product's listener type.
 */
package com.ironsource.sdk.publisher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronLogger;
import com.ironsource.sdk.AdCallbacks;
import com.ironsource.sdk.AdInfoHelper;
import com.ironsource.sdk.AdRequest;
import com.ironsource.sdk.AdSize;
import com.ironsource.sdk.HostState;
import com.ironsource.sdk.events2.ErrorCodes;
import com.ironsource.sdk.analytics.EventParams;
import com.ironsource.sdk.events2.EventReporter;
import com.ironsource.sdk.events2.SettingsHelper;
import com.ironsource.sdk.banner.BannerData;
import com.ironsource.sdk.cache.JsonResult;
import com.ironsource.sdk.controller.ActivityLifecycleHelper;
import com.ironsource.sdk.controller.AdStore;
import com.ironsource.sdk.controller.FeaturesManager;
import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.events.EventKeys;
import com.ironsource.sdk.listeners.BannerListener;
import com.ironsource.sdk.listeners.InterstitialListener;
import com.ironsource.sdk.listeners.RewardedListener;
import com.ironsource.sdk.listeners.SdkInitListener;
import com.ironsource.sdk.listeners.SdkListener;
import com.ironsource.sdk.listeners.internal.BannerProductListener;
import com.ironsource.sdk.listeners.internal.InterstitialProductListener;
import com.ironsource.sdk.listeners.internal.ProductListener;
import com.ironsource.sdk.listeners.internal.RewardedProductListener;
import com.ironsource.sdk.model.Events;
import com.ironsource.sdk.model.RequestInfo;
import com.ironsource.sdk.model.SdkConfig;
import com.ironsource.sdk.service.ConfigService;
import com.ironsource.sdk.service.RequestTracker;
import com.ironsource.sdk.service.ServiceManager;
import com.ironsource.sdk.utils.DeviceInfoUtils;
import com.ironsource.sdk.utils.IronSourceStorageUtils;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.PreferenceHolder;
import com.ironsource.sdk.utils.SDKUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the publisher-facing API and the internal product listener interfaces, so this
 * one object is handed to the controller as the listener for interstitial, rewarded and banner
 * work. The explicit casts to a listener interface at each controller call choose which controller
 * overload runs.
 */
public final class SdkAdsPublisher implements
        AdsPublisher,
        HostState,
        AdCallbacks,
        ProductListener,
        BannerProductListener,
        InterstitialProductListener,
        RewardedProductListener {
    /**
     * Application key and user id from the most recent constructor, init, initAds or load call.
     * Runnables that read these fields instead of local copies see whatever value is current when
     * they run.
     */
    public String appKey;
    private final String key = StringDecryptor.decrypt("");

    /**
     * The ConfigService singleton, reset and started in initialize; updateConfig forwards a parsed
     * flag to it.
     */
    private ConfigService configService;
    public String userId;
    /**
     * Created in initialize and set to null by destroy. Every posted runnable and most entry
     * points dereference it, so calls made after destroy, or after initialize failed before
     * creating it, throw NullPointerException.
     */
    public WebController controller;
    /**
     * Listener given to initWithParams or initAds; showAd passes it to initProduct, so it is null
     * there if neither was called.
     */
    public SdkInitListener pendingListener;
    private ServiceManager serviceManager;
    /**
     * Holds the RequestInfo for each product kind and ad id; written by loadInterstitial,
     * loadRewarded and loadNewAd, and read by every callback through findAdData.
     */
    public AdStore adStore;
    /**
     * Tracks the current activity: set from an Activity context at construction and by loadAd,
     * showAd and resume, and cleared by destroy.
     */
    private ActivityLifecycleHelper lifecycleHelper;
    private long lastSyncTime;
    /**
     * The process-wide instance; both factories build it under the class lock, and destroy clears
     * it so the next call builds a fresh object.
     */
    private static SdkAdsPublisher instance;
    /**
     * Read from the network configuration in registerLifecycle; when true, onPause and onResume
     * return without acting.
     */
    private boolean lifecycleTracking = false;

    public static synchronized SdkAdsPublisher getInstance(Context context) {
        return getInstance(context, 0);
    }

    /**
     * Returns the existing instance if there is one, otherwise builds one from the context alone,
     * in which case appKey and userId are still null while initialize starts the ConfigService.
     */
    public static synchronized SdkAdsPublisher getInstance(Context context, int arg) {
        Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        if (instance == null) {
            instance = new SdkAdsPublisher(context);
        }
        return instance;
    }

    /**
     * On first use this reports an event and builds the instance with the given keys. On later
     * calls the instance is kept and only the ConfigService singleton gets the new key and user
     * id, so this object's appKey and userId fields keep their earlier values.
     */
    public static synchronized HostState createInstance(String appKey, String userId, Context context) {
        if (instance == null) {
            EventReporter.report(ErrorCodes.errorNoInit);
            instance = new SdkAdsPublisher(appKey, userId, context);
        } else {
            ConfigService.getInstance().setAppKey(appKey);
            ConfigService.getInstance().setUserId(userId);
        }

        return instance;
    }

    private SdkAdsPublisher(Context context) {
        initialize(context);
    }

    /**
     * The fields are set before initialize because initService reads them when starting the
     * ConfigService.
     */
    private SdkAdsPublisher(String appKey, String userId, Context context) {
        this.appKey = appKey;
        this.userId = userId;

        initialize(context);
    }

    @Override
    public final void init(String appKey, String userId, final SdkInitListener listener) {
        this.appKey = appKey;
        this.userId = userId;

        // Local copies fix the values the queued runnable passes, so a later change to the fields
        // before it runs does not alter this call.
        final String appKey1 = appKey;
        final String userId1 = userId;

        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.init(appKey1, userId1, listener);
            }
        });
    }

    @Override
    public final void initWithParams(final Map<String, String> payload, final SdkInitListener listener) {
        this.pendingListener = listener;

        // This runnable reads the appKey and userId fields when it runs, so it uses the keys from
        // the latest constructor, init or load call rather than any given here.
        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.initAds(appKey, userId, payload, listener);
            }
        });
    }

    @Override
    public final void initAds(String appKey, String userId, final Map<String, String> arg7, final SdkInitListener listener) {
        this.appKey = appKey;
        this.userId = userId;
        this.pendingListener = listener;

        final String appKey1 = appKey;
        final String userId1 = userId;

        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.initAds(appKey1, userId1, arg7, listener);
            }
        });
    }

    @Override
    public final void loadInterstitial(String appKey,
                                       String userId,
                                       String requestId,
                                       Map<String, String> requestParams,
                                       InterstitialListener listener) {
        this.appKey = appKey;
        this.userId = userId;

        // The request is stored under the interstitial kind before the controller is involved, so
        // callbacks arriving for this id can find its listener.
        final RequestInfo requestInfo = adStore.create(Events.ConsentState.INTERSTITIAL,
                requestId,
                requestParams,
                listener);

        final String appKey1 = appKey;
        final String userId1 = userId;

        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.initAd(appKey1, userId1, requestInfo, (InterstitialProductListener) SdkAdsPublisher.this);
            }
        });
    }

    @Override
    public final void loadRewarded(String appKey, String userId, String requestId, Map<String, String> params, RewardedListener listener) {
        this.appKey = appKey;
        this.userId = userId;

        // Stored under the rewarded kind first, so rewarded callbacks for this id resolve to this
        // listener.
        final RequestInfo requestInfo = adStore.create(Events.ConsentState.REWARDED, requestId, params, listener);

        final String appKey1 = appKey;
        final String userId1 = userId;

        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.initAd(appKey1, userId1, requestInfo, (RewardedProductListener) SdkAdsPublisher.this);
            }
        });
    }

    @Override
    public final void setInitListener(final SdkInitListener listener) {
        // Re-runs controller.init with the current field values and the new listener; no keys are
        // changed here.
        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.init(appKey, userId, listener);
            }
        });
    }

    @Override
    public final void onAdInitFailed(Events.ConsentState consentState, String adId, String reason) {
        // An empty id or unknown request gives null; then no listener is called and no state
        // changes, but the event is still reported with the id, kind and reason.
        RequestInfo accessor = findAdData(consentState, adId);
        EventParams params = new EventParams()
                .put(StringDecryptor.decrypt(""), adId)
                .put(StringDecryptor.decrypt(""), consentState)
                .put(StringDecryptor.decrypt(""), reason);

        if (accessor != null) {
            // The timing recorded for this request id is added to the event and then removed from
            // RequestTracker, so it is not reported a second time.
            params.put(StringDecryptor.decrypt(""), RequestTracker.getTrackedValue(accessor.requestId));
            RequestTracker.remove(accessor.requestId);

            params.put(StringDecryptor.decrypt(""), SettingsHelper.isEnabled(accessor));

            // State 3 marks a failed init; onInterstitialLoadFailed checks only for state 2, so a
            // request left in state 3 reports the secondary key.
            accessor.setState(3);

            if (consentState == Events.ConsentState.REWARDED) {
                RewardedListener listener = getRewardedListener(accessor);
                if (listener != null) {
                    listener.onRVInitFail(reason);
                }
            } else if (consentState == Events.ConsentState.INTERSTITIAL) {
                InterstitialListener listener1 = getInterstitialListener(accessor);
                if (listener1 != null) {
                    listener1.onInterstitialInitFailed(reason);
                }
            } else if (consentState == Events.ConsentState.BANNER) {
                BannerListener listener2 = getBannerListener(accessor);
                if (listener2 != null) {
                    listener2.onBannerInitFailed(reason);
                }
            }
        }

        EventReporter.reportWithParams(ErrorCodes.errorCapped, params.data);
    }

    @Override
    public final boolean isLoaded(AdRequest adRequest) {
        Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adRequest.adId);

        // Only the interstitial kind is searched; an id stored under another kind, or not stored
        // at all, returns false.
        RequestInfo accessor = adStore.get(Events.ConsentState.INTERSTITIAL, adRequest.adId);

        return accessor == null ? false : accessor.finished;
    }

    @Override
    public final boolean isAdAvailable(String arg2) {
        return controller.isReady(arg2);
    }

    @Override
    public final void onInterstitialLoadSuccess(String adId) {
        RequestInfo accessor = findAdData(Events.ConsentState.INTERSTITIAL, adId);
        EventParams params = new EventParams()
                .put(StringDecryptor.decrypt(""), adId);

        if (accessor != null) {
            // The state sent with the event comes from SettingsHelper for this request, with the
            // interstitial kind passed as the default.
            Events.ConsentState requestState = SettingsHelper.resolveState(accessor, Events.ConsentState.INTERSTITIAL);

            params.put(StringDecryptor.decrypt(""), requestState)
                    .put(StringDecryptor.decrypt(""), SettingsHelper.isEnabled(accessor))
                    .put(StringDecryptor.decrypt(""), RequestTracker.getTrackedValue(accessor.requestId));

            // The timing entry is dropped after it is read, so a later load or failure event for
            // this id does not reuse it.
            RequestTracker.remove(accessor.requestId);

            InterstitialListener listener = getInterstitialListener(accessor);
            if (listener != null) {
                listener.onInterstitialLoadSuccess();
            }
        }

        // The success event is reported whether or not the request was found; only the ad id is
        // included for an unknown request.
        EventReporter.reportWithParams(ErrorCodes.errorExtra2, params.data);
    }

    @Override
    public final void onInterstitialLoadFailed(String adId, String error) {
        RequestInfo accessor = findAdData(Events.ConsentState.INTERSTITIAL, adId);
        EventParams params = new EventParams()
                .put(StringDecryptor.decrypt(""), error)
                .put(StringDecryptor.decrypt(""), adId);

        if (accessor != null) {
            params.put(StringDecryptor.decrypt(""),
                    SettingsHelper.resolveState(accessor, Events.ConsentState.INTERSTITIAL))
                    .put(StringDecryptor.decrypt(""), accessor.state == 2 ?
                            EventKeys.primaryKey :
                            EventKeys.secondaryKey)
                    .put(StringDecryptor.decrypt(""), SettingsHelper.isEnabled(accessor))
                    .put(StringDecryptor.decrypt(""), RequestTracker.getTrackedValue(accessor.requestId));
            RequestTracker.remove(accessor.requestId);

            InterstitialListener listener = getInterstitialListener(accessor);

            if (listener != null) {
                listener.onInterstitialLoadFailed(error);
            }
        }

        // Reported even when no request matched, with just the error and the id.
        EventReporter.reportWithParams(ErrorCodes.errorShowFailed, params.data);
    }

    @Override
    public final void onInterstitialShowSuccess(String adId) {
        // Show results are passed on without an event report; an unknown id is silently dropped.
        RequestInfo accessor = findAdData(Events.ConsentState.INTERSTITIAL, adId);

        if (accessor != null) {
            InterstitialListener listener = getInterstitialListener(accessor);
            if (listener != null) {
                listener.onInterstitialShowSuccess();
            }
        }
    }

    @Override
    public final void onInterstitialShowFailed(String adId, String error) {
        RequestInfo accessor = findAdData(Events.ConsentState.INTERSTITIAL, adId);

        if (accessor != null) {
            InterstitialListener listener = getInterstitialListener(accessor);

            if (listener != null) {
                listener.onInterstitialShowFailed(error);
            }
        }
    }

    @Override
    public final void onAdCredited(String adId, int amount) {
        // Credits are looked up under the rewarded kind and passed on with the amount unchanged.
        RequestInfo accessor = findAdData(Events.ConsentState.REWARDED, adId);

        if (accessor != null) {
            RewardedListener listener = getRewardedListener(accessor);

            if (listener != null) {
                listener.onRVAdCredited(amount);
            }
        }
    }

    @Override
    public final void onAdEvent(Events.ConsentState consentState, String adId, String event, JSONObject params) {
        // Nothing is forwarded when the request is unknown or the event name is empty.
        RequestInfo accessor = findAdData(consentState, adId);
        if (accessor != null) {
            if (!TextUtils.isEmpty(event)) {
                try {
                    Logger.i(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + event +
                                    StringDecryptor.decrypt("") + accessor.requestUrl);

                    if (consentState == Events.ConsentState.INTERSTITIAL) {
                        InterstitialListener listener = getInterstitialListener(accessor);
                        if (listener != null) {
                            // The ad id is written into the caller's params object before the
                            // listener receives it, so the listener gets that same modified
                            // object.
                            params.put(StringDecryptor.decrypt(""), adId);
                            listener.onInterstitialEventNotificationReceived(event, params);
                        }
                    } else if (consentState == Events.ConsentState.REWARDED) {
                        RewardedListener listener1 = getRewardedListener(accessor);
                        if (listener1 != null) {
                            params.put(StringDecryptor.decrypt(""), adId);
                            listener1.onRVEventNotificationReceived(event, params);
                        }
                    } else if (consentState == Events.ConsentState.BANNER) {
                        BannerListener listener2 = getBannerListener(accessor);
                        if (listener2 != null) {
                            params.put(StringDecryptor.decrypt(""), adId);
                            // For banners, only an event whose name matches this one string,
                            // compared without case, is forwarded, as a show success; every other
                            // banner event is dropped.
                            if (event.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                                listener2.onBannerShowSuccess();
                            }
                        }
                    }

                } catch (JSONException exception) {
                    // A JSONException from adding the id is printed, and the listener call for
                    // that event is skipped.
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onAdInitSuccess(Events.ConsentState consentState, String adId, SdkConfig config) {
        RequestInfo accessor = findAdData(consentState, adId);
        if (accessor != null) {
            // State 2 marks a successful init and makes a later interstitial load failure report
            // EventKeys.primaryKey.
            accessor.setState(2);
            if (consentState == Events.ConsentState.REWARDED) {
                RewardedListener listener = getRewardedListener(accessor);
                if (listener != null) {
                    listener.onRVInitSuccess(config);
                }
            } else if (consentState == Events.ConsentState.INTERSTITIAL) {
                InterstitialListener listener1 = getInterstitialListener(accessor);
                if (listener1 != null) {
                    listener1.onInterstitialInitSuccess();
                }
            } else if (consentState == Events.ConsentState.BANNER) {
                BannerListener listener2 = getBannerListener(accessor);

                if (listener2 != null) {
                    listener2.onBannerInitSuccess();
                }
            }
        }
    }

    @Override
    public final void onAdClosed(Events.ConsentState consentState, String adId) {
        // No banner branch exists here, so a close reported for a banner request reaches no
        // listener.
        RequestInfo accessor = findAdData(consentState, adId);

        if (accessor != null) {
            if (consentState == Events.ConsentState.REWARDED) {
                RewardedListener listener = getRewardedListener(accessor);

                if (listener != null) {
                    listener.onRVAdClosed();
                }
            } else if (consentState == Events.ConsentState.INTERSTITIAL) {
                InterstitialListener listener1 = getInterstitialListener(accessor);

                if (listener1 != null) {
                    listener1.onInterstitialClose();
                }
            }
        }
    }

    @Override
    public final void onAdClicked(Events.ConsentState consentState, String adId) {
        RequestInfo accessor = findAdData(consentState, adId);
        if (accessor != null) {
            if (consentState == Events.ConsentState.REWARDED) {
                RewardedListener listener = getRewardedListener(accessor);
                if (listener != null) {
                    listener.onRVAdClicked();
                }
            } else if (consentState == Events.ConsentState.INTERSTITIAL) {
                InterstitialListener listener1 = getInterstitialListener(accessor);
                if (listener1 != null) {
                    listener1.onInterstitialClick();
                }
            } else if (consentState == Events.ConsentState.BANNER) {
                BannerListener listener2 = getBannerListener(accessor);
                if (listener2 != null) {
                    listener2.onBannerClick();
                }
            }
        }
    }

    @Override
    public final void onRewardedNoMoreOffers(String adId) {
        RequestInfo accessor = findAdData(Events.ConsentState.REWARDED, adId);
        if (accessor != null) {
            RewardedListener listener = getRewardedListener(accessor);
            if (listener != null) {
                listener.onRVNoMoreOffers();
            }
        }
    }

    @Override
    public final void onAdRewarded(String adId, int amount) {
        // This reward is looked up under the interstitial kind and goes to the interstitial
        // listener with the id. getInterstitialListener returns null for a missing request, so the
        // combined check covers both cases.
        RequestInfo accessor = findAdData(Events.ConsentState.INTERSTITIAL, adId);
        InterstitialListener listener = getInterstitialListener(accessor);
        if ((accessor != null) && (listener != null)) {
            listener.onInterstitialAdRewarded(adId, amount);
        }
    }

    @Override
    public final void onAdLoadSuccess(JSONObject adInfo) {
        // optString returns an empty string when the key is absent, and the emptiness check then
        // skips posting.
        final String adId = adInfo.optString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(adId)) {
            controller.post(new Runnable() {
                @Override
                public void run() {
                    controller.fireEvent(adId, SdkAdsPublisher.this);
                }
            });
        }

    }

    @Override
    public final void onAdOpened(Events.ConsentState consentState, String adId) {
        RequestInfo accessor = findAdData(consentState, adId);
        if (accessor != null) {
            if (consentState == Events.ConsentState.INTERSTITIAL) {
                InterstitialListener listener = getInterstitialListener(accessor);
                if (listener != null) {
                    listener.onInterstitialOpen();
                }
            } else if (consentState == Events.ConsentState.REWARDED) {
                RewardedListener listener1 = getRewardedListener(accessor);
                if (listener1 != null) {
                    listener1.onRVAdOpened();
                }
            }
        }
    }

    @Override
    public final void onAdShowFailed(String adId, String reason) {
        // Show failures here are looked up under the rewarded kind only and go to onRVShowFail.
        RequestInfo accessor = findAdData(Events.ConsentState.REWARDED, adId);
        if (accessor != null) {
            RewardedListener listener = getRewardedListener(accessor);
            if (listener != null) {
                listener.onRVShowFail(reason);
            }
        }
    }

    @Override
    public final void onBannerLoadFailed(String adId, String reason) {
        RequestInfo accessor = findAdData(Events.ConsentState.BANNER, adId);
        if (accessor != null) {
            BannerListener listener = getBannerListener(accessor);
            if (listener != null) {
                listener.onBannerLoadFail(reason);
            }
        }
    }

    @Override
    public final void onBannerLoaded(String adId, BannerData bannerData) {
        RequestInfo accessor = findAdData(Events.ConsentState.BANNER, adId);
        if (accessor != null) {
            BannerListener listener = getBannerListener(accessor);

            if (listener != null) {
                listener.onBannerLoadSuccess(bannerData);
            }
        }
    }

    /**
     * The cast assumes the stored callback matches the kind it was stored under; a listener of
     * another type throws ClassCastException here.
     */
    private static BannerListener getBannerListener(RequestInfo requestInfo) {
        return requestInfo == null ? null : ((BannerListener) requestInfo.callback);
    }

    private static InterstitialListener getInterstitialListener(RequestInfo requestInfo) {
        return requestInfo == null ? null : ((InterstitialListener) requestInfo.callback);
    }

    private static RewardedListener getRewardedListener(RequestInfo requestInfo) {
        return requestInfo == null ? null : ((RewardedListener) requestInfo.callback);
    }

    /**
     * Steps run in dependency order: PreferenceHolder is initialized before its instance receives
     * device info, and the AdStore and lifecycle helper exist before the WebController that takes
     * them.
     */
    private void initialize(final Context context) {
        try {
            PreferenceHolder.init(context);
            IronSourceStorageUtils
                    .initializeCacheDirectory(context,
                            new JsonResult(SDKUtils.getNetworkConfiguration().optJSONObject(StringDecryptor.decrypt(""))));
            PreferenceHolder.getInstance().setDeviceInfo(DeviceInfoUtils.getDeviceInfo());

            // Started with the appKey and userId fields, which are null when the instance was
            // built through getInstance.
            configService = initService(context);
            adStore = new AdStore();

            lifecycleHelper = new ActivityLifecycleHelper();

            // Only an Activity context is given to the helper; any other context leaves it without
            // an activity until loadAd, showAd or resume supplies one.
            if (context instanceof Activity) {
                lifecycleHelper.setActivity(Activity.class.cast(context));
            }

            controller = new WebController(context, lifecycleHelper, configService, adStore);
            Logger.enableLogging(FeaturesManager.getInstance().getDebugMode());

            Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Registration succeeds only when this context is an Application; see
            // registerLifecycle.
            registerLifecycle(context, SDKUtils.getNetworkConfiguration());

            serviceManager = new ServiceManager();
            IronLogger.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            serviceManager.init();
            serviceManager.attach(context);
            serviceManager.start();
            serviceManager.prepare();
            serviceManager.start(context);
            lastSyncTime = 0L;
        } catch (Exception exception) {
            // Any exception stops setup at that step and is only printed, so fields assigned after
            // it stay null and later calls that use them throw.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onPause(Activity activity) {
        // With lifecycle tracking on, this entry point does nothing; pauseWith can still be called
        // directly.
        if (lifecycleTracking) {
            return;
        }
        pauseWith(activity);
    }

    @Override
    public final void resume(Activity activity) {
        // The helper is re-bound to the resumed activity before the controller resumes and
        // attaches to it.
        lifecycleHelper.setActivity(activity);
        controller.onResume();
        controller.attach(Activity.class.cast(activity));
    }

    private void registerLifecycle(Context context, JSONObject properties) {
        // The flag defaults to false when the configuration lacks it, and then no callbacks are
        // registered.
        lifecycleTracking = properties.optBoolean(StringDecryptor.decrypt(""), false);
        if (lifecycleTracking) {
            try {
                LifecycleCallbacks callbackWrapper = new LifecycleCallbacks(this);
                // Application.class.cast throws ClassCastException for a non-Application context
                // such as an Activity; the Throwable catch below reports its message instead of
                // letting it propagate.
                Application app = Application.class.cast(context);
                app.registerActivityLifecycleCallbacks(callbackWrapper);
            } catch (Throwable e) {
                EventParams params = new EventParams();
                params.put(StringDecryptor.decrypt(""), e.getMessage());
                EventReporter.reportWithParams(ErrorCodes.errorExtra1, params.data);
            }
        }
    }

    private ConfigService initService(final Context context) {
        ConfigService service = ConfigService.getInstance();
        // Reset is called on the shared singleton before init receives this instance's key and
        // user id.
        service.reset();

        final ConfigService service1 = service;

        final String appKey1 = appKey;
        final String userId1 = userId;

        service1.init(context, appKey1, userId1);

        return service;
    }

    @Override
    public final void loadAd(Activity activity, AdRequest adRequest, Map<String, String> params) {
        // The params map is written to, so it must be mutable; an unmodifiable map throws
        // UnsupportedOperationException at the first put.
        lifecycleHelper.setActivity(activity);
        // One millisecond timestamp goes into params, into RequestTracker under the ad id and into
        // the reported event, so later callbacks can report the value recorded here.
        long time = System.currentTimeMillis();
        params.put(StringDecryptor.decrypt(""), String.valueOf(time));
        RequestTracker.track(adRequest.adId, time);
        EventParams eventParams = new EventParams()
                .put(StringDecryptor.decrypt(""), adRequest.encoded)
                .put(StringDecryptor.decrypt(""), adRequest.adType)
                .put(StringDecryptor.decrypt(""), AdInfoHelper.getAdType(adRequest))
                .put(StringDecryptor.decrypt(""), time);
        EventReporter.reportWithParams(ErrorCodes.errorLoadFailed, eventParams.data);

        Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adRequest.adId);
        // For encoded requests one param is decoded and written back. If decoding throws, the
        // failure is reported with the tracked timing, the tracking entry is removed, and the load
        // is still dispatched with the value as it was.
        if (adRequest.encoded) {
            try {
                String decoded = SDKUtils.decodeString(params.get(StringDecryptor.decrypt("")));
                params.put(StringDecryptor.decrypt(""), decoded);
            } catch (Exception exception) {
                EventParams params1 = new EventParams()
                        .put(StringDecryptor.decrypt(""), exception.getMessage())
                        .put(StringDecryptor.decrypt(""), adRequest.initialized ?
                                EventKeys.primaryKey :
                                EventKeys.secondaryKey)
                        .put(StringDecryptor.decrypt(""), adRequest.encoded)
                        .put(StringDecryptor.decrypt(""), adRequest.adType)
                        .put(StringDecryptor.decrypt(""), AdInfoHelper.getAdType(adRequest))
                        .put(StringDecryptor.decrypt(""), RequestTracker.getTrackedValue(adRequest.adId));
                RequestTracker.remove(adRequest.adId);
                EventReporter.reportWithParams(ErrorCodes.errorUnknownAd, params1.data);
                exception.printStackTrace();
                Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + exception.getMessage());
            }

            dispatchLoad(adRequest, params);
        } else {
            dispatchLoad(adRequest, params);
        }
    }

    @Override
    public final void setPriority(String adType, String adId, int value) {
        // Ignored when either string is empty, getProductType does not map the type, or no request
        // is stored for that kind and id.
        if (!TextUtils.isEmpty(adType) && !TextUtils.isEmpty(adId)) {
            Events.ConsentState state = SDKUtils.getProductType(adType);
            if (state != null) {
                RequestInfo request = adStore.get(state, adId);
                if (request != null) {
                    request.priority = value;
                }
            }
        }
    }

    private RequestInfo findAdData(Events.ConsentState consentState, String adId) {
        return TextUtils.isEmpty(adId) ? null : adStore.get(consentState, adId);
    }

    // An already initialized request is loaded directly; otherwise it is registered and initialized first
    private void dispatchLoad(AdRequest adRequest, Map<String, String> params) {
        if (adRequest.initialized) {
            loadCachedAd(adRequest, params);
        } else {
            loadNewAd(adRequest, params);
        }
    }

    /**
     * The lookup runs inside the runnable, so a request stored before it runs is found. If none is
     * stored under the interstitial kind, nothing loads and no listener is told.
     */
    private void loadCachedAd(final AdRequest adRequest, final Map<String, String> config) {
        Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adRequest.adId);

        controller.post(new Runnable() {
            @Override
            public void run() {
                RequestInfo requestInfo = adStore.get(Events.ConsentState.INTERSTITIAL, adRequest.adId);

                if (requestInfo != null) {
                    controller.load(requestInfo, config, (InterstitialProductListener) SdkAdsPublisher.this);
                }
            }
        });


    }

    private void loadNewAd(final AdRequest adRequest, final Map<String, String> config) {
        Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adRequest.adId);
        controller.post(new Runnable() {
            @Override
            public void run() {
                Events.ConsentState state;
                RequestInfo requestInfo;

                // Any request that is not a banner is handled under the interstitial kind.
                if (adRequest.isBanner()) {
                    state = Events.ConsentState.BANNER;
                } else {
                    state = Events.ConsentState.INTERSTITIAL;
                }

                AdStore store = adStore;
                String adId = adRequest.adId;
                String adType = adRequest.adType;

                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put(StringDecryptor.decrypt(""), adRequest.adId);
                requestParams.put(StringDecryptor.decrypt(""), adRequest.adType);
                requestParams.put(StringDecryptor.decrypt(""), Boolean.toString(adRequest.cached));
                requestParams.put(StringDecryptor.decrypt(""), Boolean.toString(adRequest.encoded));
                // The string returned by putEncoded is used as the key for the width entry.
                String widthKey = LogFormatter.putEncoded("", requestParams, StringDecryptor.decrypt(""), "");
                AdSize size = adRequest.size;
                // A missing size stores fallback strings for width and height and an empty label,
                // so all three keys are present whether or not a size is given.
                requestParams.put(widthKey, size != null ? Integer.toString(size.width) : StringDecryptor.decrypt(""));
                String heightKey = StringDecryptor.decrypt("");
                requestParams.put(heightKey, size != null ? Integer.toString(size.height) : StringDecryptor.decrypt(""));
                String labelKey = StringDecryptor.decrypt("");
                requestParams.put(labelKey, size != null ? size.label : "");
                requestParams.put(StringDecryptor.decrypt(""), Boolean.toString(adRequest.isBanner()));
                Map<String, String> extras = adRequest.extras;
                // Extras are copied last, so an extra with the same key as a built-in entry
                // replaces it.
                if (extras != null) {
                    requestParams.putAll(extras);
                }
                SdkListener listener = adRequest.listener;

                requestInfo = new RequestInfo(adId, adType, requestParams, listener);
                // Storing before initAd lets init and load callbacks for this id resolve the
                // request's listener.
                store.put(state, adId, requestInfo);

                EventParams params = new EventParams()
                        .put(StringDecryptor.decrypt(""), adRequest.encoded)
                        .put(StringDecryptor.decrypt(""), adRequest.adType)
                        .put(StringDecryptor.decrypt(""), AdInfoHelper.getAdType(adRequest))
                        .put(StringDecryptor.decrypt(""), RequestTracker.getTrackedValue(adRequest.adId));
                // This event carries the timing recorded by loadAd for the ad id, which stays
                // tracked for the later load callbacks.
                EventReporter.reportWithParams(ErrorCodes.errorNotReady, params.data);

                if (state == Events.ConsentState.BANNER) {
                    controller.initAd(appKey, userId, requestInfo, (BannerProductListener) SdkAdsPublisher.this);
                    // initialized is set between init and load, so the next loadAd with this
                    // AdRequest goes to loadCachedAd instead of building a new RequestInfo.
                    adRequest.initialized = true;
                    controller.load(requestInfo, config, (BannerProductListener) SdkAdsPublisher.this);
                } else {
                    controller.initAd(appKey, userId, requestInfo, (InterstitialProductListener) SdkAdsPublisher.this);
                    adRequest.initialized = true;
                    controller.load(requestInfo, config, (InterstitialProductListener) SdkAdsPublisher.this);
                }
            }
        });
    }

    @Override
    public final void showAd(Activity activity, final Map<String, String> params) {
        // A null activity leaves the helper's current activity in place.
        if (activity != null) {
            lifecycleHelper.setActivity(activity);
        }

        controller.post(new Runnable() {
            @Override
            public void run() {
                // pendingListener is read when the runnable runs, so a listener set by
                // initWithParams or initAds in between is the one used.
                controller.initProduct(params, pendingListener);
            }
        });
    }

    @Override
    public final void showCached(AdRequest adRequest, final Map<String, String> config) {
        Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adRequest.adId);

        // Unlike loadCachedAd, the lookup happens before posting, so a request not yet stored is
        // not shown and nothing is reported.
        final RequestInfo requestInfo = adStore.get(Events.ConsentState.INTERSTITIAL, adRequest.adId);
        if (requestInfo != null) {
            controller.post(new Runnable() {
                @Override
                public void run() {
                    controller.show(requestInfo, config, SdkAdsPublisher.this);
                }
            });
        }
    }

    @Override
    public final void pause() {
        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.pause();
            }
        });
    }

    @Override
    public final void destroy(Activity activity) {
        // An Exception during teardown is swallowed, and the instance is cleared afterwards
        // anyway, so the next getInstance builds a new object even if the controller was not
        // destroyed.
        try {
            Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            DeviceInfoUtils.clear();
            lifecycleHelper.clear();
            controller.detach(activity);
            controller.destroy();
            controller = null;
        } catch (Exception ignored) {
        }
        instance = null;
    }

    @Override
    public final void updateConfig(final JSONObject config) {
        // The flag is read as a string and parsed with Boolean.parseBoolean, so only a
        // case-insensitive "true" yields true and any other text yields false.
        if (config != null && config.has(StringDecryptor.decrypt(""))) {
            try {
                JSONObject properties = new JSONObject();
                boolean syncFlag = Boolean.parseBoolean(config.getString(StringDecryptor.decrypt("")));
                properties.put(StringDecryptor.decrypt(""), syncFlag);
                configService.update(properties);
            } catch (JSONException e) {
                // A JSONException skips the ConfigService update, but the config is still posted
                // to the controller below.
                e.printStackTrace();
            }
        }

        // The whole config, which may be null, is passed to the controller whether or not the flag
        // was present.
        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.setConfig(config);
            }
        });
    }

    @Override
    public final void handleJson(final JSONObject appData) {
        controller.post(new Runnable() {
            @Override
            public void run() {
                // The cast to RewardedProductListener selects the loadConfig overload for rewarded
                // results; onJson makes the same call with the interstitial listener.
                controller.loadConfig(appData, (RewardedProductListener) SdkAdsPublisher.this);
            }
        });
    }

    @Override
    public final void onJson(final JSONObject jsonObject) {
        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.loadConfig(jsonObject, (InterstitialProductListener) SdkAdsPublisher.this);
            }
        });
    }

    @Override
    public final void pauseWith(Activity activity) {
        // Exceptions from the controller are printed instead of thrown, including the
        // NullPointerException raised once destroy has cleared it.
        try {
            controller.onPause();
            controller.detach(activity);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onResume(Activity activity) {
        // With lifecycle tracking on, this entry point does nothing; resume can still be called
        // directly.
        if (lifecycleTracking)
            return;
        resume(activity);
    }
}
