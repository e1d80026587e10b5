/*
 * Runs a mediation waterfall for one ad unit and format, as described by a JSON spec. The
 * constructor turns the spec's ad array into an ordered list of MediatedAd entries. run() either
 * starts a chain of NetworkLoadTask steps at index 0 or, when the list is empty, reports a 204
 * no-fill, possibly after a delay set in the spec. Each step asks the mediation service to load
 * one ad: a failure adds a MaxMediatedNetworkInfoImpl to the shared networkInfos list and queues
 * the next index, while a success goes to handleLoadedAd, which caches the ad and schedules loss
 * postbacks for the later entries. When the last entry fails, handleLoadFailure gets a -5001 error
 * and attaches a per-network summary.
 */
package com.applovin.impl.mediation.bidding;

import android.app.Activity;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl;
import com.applovin.impl.mediation.ad.MediatedAd;
import com.applovin.impl.mediation.ads.base.MediatedAdListener;
import com.applovin.impl.mediation.adapters.AdLoadListener;
import com.applovin.impl.mediation.adapters.AdapterRegistry;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.stats.StatKey;
import com.applovin.impl.sdk.tasks.BaseTask;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.applovin.impl.sdk.utils.i_2;
import com.applovin.impl.sdk.utils.DelayedExecutor;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdProcessingTask
        extends BaseTask {
    /**
     * Static, so across all instances the alert in run() is shown at most once per process, not
     * once per task.
     */
    private static final AtomicBoolean alertShown = new AtomicBoolean();
    private final WeakReference<Activity> activityRef;
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final JSONObject spec;
    private final MediatedAdListener listener;
    /**
     * The waterfall order: NetworkLoadTask walks this list by index, and handleLoadedAd uses the
     * winner's index as the split point for loss postbacks.
     */
    private final List<MediatedAd> mediatedAds;
    /**
     * Filled by NetworkLoadTask failure callbacks in attempt order and read by handleLoadFailure.
     * It is never cleared, so it holds every failed attempt of this task.
     */
    private final List<MaxMediatedNetworkInfoImpl> networkInfos = new ArrayList<>();

    public AdProcessingTask(String adUnitId, MaxAdFormat adFormat, JSONObject spec, Activity activity, CoreSdk sdk, MediatedAdListener listener) {
        super(StringDecryptor.decrypt("") + adUnitId + StringDecryptor.decrypt("") + adFormat.getLabel(), sdk);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.spec = spec;
        this.listener = listener;
        // The Activity is held weakly so the task does not keep it alive. Readers must allow for a
        // cleared reference, as NetworkLoadTask.run does by falling back to the SDK's top
        // activity.
        activityRef = new WeakReference<>(activity);
        // spec.length() counts the keys of the spec, not its ads, so this size is only a capacity
        // hint.
        mediatedAds = new ArrayList<>(spec.length());

        // A missing ad array defaults to empty, which sends run() down the no-fill path.
        JSONArray ads = JsonUtils.getJSONArray(spec, StringDecryptor.decrypt(""), new JSONArray());
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = JsonUtils.getJSONObject(ads, i, null);
            mediatedAds.add(MediatedAd.fromJson(ad, spec, sdk));
        }
    }

    private void handleLoadedAd(MaxAd ad, int adIdx) {
        // The cast assumes the loaded ad is a MediatedAd, and the ad is cached before any postback
        // is scheduled.
        MediatedAd mediatedAd = (MediatedAd) ad;
        sdk.getAdCache().cacheAd(mediatedAd);

        // Every ad after the winner gets a delayed loss postback; multipliers accumulate along the waterfall
        final List<MediatedAd> adsToPostback = mediatedAds.subList(adIdx + 1, mediatedAds.size());
        final long delaySeconds = sdk.getSetting(com.applovin.impl.sdk.c.b.AD_LOSS_POSTBACK_DELAY_SECONDS);
        float lossMultiplier = 1;
        for (final MediatedAd lostAd : adsToPostback) {
            final Float bidMultiplier = lostAd.getBidMultiplier();
            final Float lossMultiplierFinal;
            // Example: if the entries after the winner carry multipliers 0.9, none and 0.8, their
            // postbacks get 0.9, null and 0.72. An entry without a multiplier gets null and leaves
            // the running product unchanged.
            if (bidMultiplier != null) {
                lossMultiplier *= bidMultiplier;
                lossMultiplierFinal = lossMultiplier;
            } else {
                lossMultiplierFinal = null;
            }
            // Each Runnable captures its own final copy of the multiplier, so later changes to
            // lossMultiplier do not reach postbacks already scheduled. All of them share one
            // delay, converted from seconds to milliseconds.
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    sdk.getMediationService().processAdLossPostback(lostAd, lossMultiplierFinal);
                }
            }, TimeUnit.SECONDS.toMillis(delaySeconds));
        }

        logWarning(StringDecryptor.decrypt("") + mediatedAd.getDisplayName());

        i_2.a((MaxAdListener) listener, ad);
    }

    private void handleLoadFailure(MaxError error) {
        // The 204 code comes from run()'s empty-waterfall path, and -5001 comes from
        // NetworkLoadTask.scheduleNext after the last entry fails. Any other code counts as a
        // generic failure.
        if (error.getCode() == 204) sdk.getStatsManager().increment(StatKey.AD_LOAD_NO_FILL);
        else if (error.getCode() == -5001) {
            sdk.getStatsManager().increment(StatKey.AD_LOAD_WATERFALL_EXHAUSTED);
        } else {
            sdk.getStatsManager().increment(StatKey.AD_LOAD_FAILED);
        }
        logWarning(StringDecryptor.decrypt("") + error);
        // The summary is built only when at least one network attempt failed, so the
        // empty-waterfall path skips it. Entries are numbered from 0 in attempt order, each with
        // name, error code and message on separate lines.
        if (networkInfos.size() > 0) {
            StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
            sb.append("\n");
            for (int i = 0; i < networkInfos.size(); i++) {
                MaxMediatedNetworkInfoImpl networkInfo = networkInfos.get(i);
                sb.append(i)
                        .append(StringDecryptor.decrypt(""))
                        .append(networkInfo.getName())
                        .append("\n")
                        .append(StringDecryptor.decrypt(""))
                        .append(networkInfo.getLoadError().getCode())
                        .append("\n")
                        .append(StringDecryptor.decrypt(""))
                        .append(networkInfo.getLoadError().getMessage())
                        .append("\n");
            }
            ((MaxErrorImpl) error).setAdLoadFailureInfo(sb.toString());
        }
        i_2.a(listener, adUnitId, error);
    }

    @Override
    public void run() {
        if (spec.optBoolean(StringDecryptor.decrypt(""), false)) {
            // The background check runs before compareAndSet, so a task running in the background
            // never uses up the one-time flag. Among foreground tasks, compareAndSet lets only the
            // first one show the alert.
            if (!sdk.getAppState().isBackground() && alertShown.compareAndSet(false, true)) {
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showAlert(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), activityRef.get());
                    }
                });
            }
        }

        if (mediatedAds.size() > 0) {
            logInfo(StringDecryptor.decrypt("") + mediatedAds.size() + StringDecryptor.decrypt(""));

            // The first step is executed without a format argument, while scheduleNext passes the
            // internal ad format for later steps.
            NetworkLoadTask task = new NetworkLoadTask(0, mediatedAds);
            sdk.getTaskManager().execute(task);
        } else {
            logDebug(StringDecryptor.decrypt(""));

            Utils.maybeHandleNoFillResponseForPublisher(adUnitId, adFormat, spec, sdk);

            // The delay is read from a nested settings object. A missing object or key gives 0, so
            // the failure is reported at once on the current thread.
            JSONObject settings = JsonUtils.getJSONObject(spec, StringDecryptor.decrypt(""), new JSONObject());
            long delaySec = JsonUtils.getLong(settings, StringDecryptor.decrypt(""), 0);

            final MaxError noFill = new MaxErrorImpl(204, StringDecryptor.decrypt(""));
            // Example: a delay of 3 becomes 3000 ms. The settings boolean then picks
            // DelayedExecutor over a delayed post to the UI thread.
            if (delaySec > 0) {
                long delayMillis = TimeUnit.SECONDS.toMillis(delaySec);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        handleLoadFailure(noFill);
                    }
                };
                if (JsonUtils.getBoolean(settings, StringDecryptor.decrypt(""), false)) {
                    DelayedExecutor.executeDelayed(delayMillis, sdk, runnable);
                } else {
                    AppLovinSdkUtils.runOnUiThreadDelayed(runnable, delayMillis);
                }
            } else {
                handleLoadFailure(noFill);
            }
        }
    }

    /**
     * One step of the waterfall: it loads ads.get(index) and, on failure, creates the step for
     * index + 1. Steps therefore run one after another, never side by side.
     */
    public class NetworkLoadTask extends BaseTask {
        private final int index;
        private final List<MediatedAd> ads;
        private final MediatedAd cachedAd;

        public NetworkLoadTask(int index, List<MediatedAd> ads) {
            super(AdProcessingTask.this.getTaskName(), AdProcessingTask.this.sdk);
            this.index = index;
            // index must be in range. run() only starts at 0 for a non-empty list, and
            // scheduleNext only advances while index < size - 1.
            cachedAd = ads.get(index);
            this.ads = ads;
        }

        private void scheduleNext() {
            // Example with 3 ads: failures at 0 and 1 queue steps 1 and 2, and a failure at 2 ends
            // with -5001.
            if (index < ads.size() - 1) {
                NetworkLoadTask task = new NetworkLoadTask(index + 1, ads);
                TaskManager.a iFormat = AdapterRegistry.toInternalAdFormat(adFormat);
                sdk.getTaskManager().execute(task, iFormat);
            } else {
                MaxErrorImpl error = new MaxErrorImpl(-5001, StringDecryptor.decrypt(""));
                handleLoadFailure(error);
            }
        }

        private void logStatus(final String status) {
        }

        @Override
        public void run() {
            logInfo(StringDecryptor.decrypt("") + (index + 1) + StringDecryptor.decrypt("") + ads.size() +
                    StringDecryptor.decrypt("") + cachedAd.getDisplayName());
            logStatus(StringDecryptor.decrypt(""));

            // When the weak reference has been cleared, the SDK's top activity is used instead.
            Activity activity = (activityRef.get() != null) ? activityRef.get() : sdk.getTopActivity();
            sdk.getMediationService().loadThirdPartyMediatedAd(adUnitId, cachedAd, activity, new AdLoadListener(listener) {
                @Override
                public void onAdLoadFailed(String adUnitId,final MaxError error) {
                    logInfo(StringDecryptor.decrypt("") + error);

                    // Look up the adapter info entry whose class name matches this ad's adapter
                    JSONArray adapterInfoList = AdapterRegistry.getAdapterInfoList(sdk);
                    JSONObject adapterInfo = null;
                    // If no entry matches the adapter class name, adapterInfo stays null and the
                    // network info is built with null.
                    for (int i = 0; i < adapterInfoList.length(); i++) {
                        JSONObject adapterInfoI = JsonUtils.getJSONObject(adapterInfoList, i, null);
                        if(adapterInfoI == null) continue;

                        String className = JsonUtils.getString(adapterInfoI, StringDecryptor.decrypt(""), null);
                        if (!TextUtils.isEmpty(className) && cachedAd.getClassName().equals(className)) {
                            adapterInfo = adapterInfoI;
                            break;
                        }
                    }

                    MaxMediatedNetworkInfoImpl networkInfo = new MaxMediatedNetworkInfoImpl(adapterInfo, error);
                    // The info is recorded before scheduleNext, so the last failure is already in
                    // the summary that handleLoadFailure builds.
                    networkInfos.add(networkInfo);

                    logStatus(StringDecryptor.decrypt("") + error.getCode());

                    scheduleNext();
                }

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    logStatus(StringDecryptor.decrypt(""));
                    // This step's index is passed so that only entries after the winner get loss
                    // postbacks. No further step is scheduled after a success.
                    getOuter().handleLoadedAd(ad, index);
                }
            });
        }

        /**
         * Lets the anonymous listener reach the enclosing task's methods.
         */
        final AdProcessingTask getOuter() {
            return AdProcessingTask.this;
        }
    }
}
