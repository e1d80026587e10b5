/*
 * Records timing and lifecycle stats for one ad into its AdStatsTracker entry, measuring most
 * events in milliseconds from the show timestamp set in recordStartTimings. Static helpers record
 * fetch, display and video request figures without needing an instance. Instance methods that rely
 * on the show time do nothing until recordStartTimings has run with a positive creation time. Each
 * write is committed at once. The lock keeps the show, tap and skip fields consistent across
 * threads.
 */
package com.applovin.impl.sdk.stats;

import static com.applovin.impl.sdk.stats.EventType.*;

import android.annotation.TargetApi;
import android.app.Activity;

import app.strings.StringDecryptor;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.AndroidUtils;
import com.applovin.impl.sdk.utils.SdkUtils;

/**
 * Records timing stats for a shown ad.
 */
public class AdTimings {

    private final StatsManager stats;
    private final AdStatsTracker.EventRecorder tracker;
    private final CoreSdk sdk;
    private final Object lock = new Object();

    private final long createdAtMillis;
    private long showTimestamp;
    private long tapTime;
    private long skipTime;


    /**
     * Rejects a null ad or sdk, then stores the ad's source ordinal and commits right away, so
     * every tracked ad gets an entry even if nothing else is recorded.
     */
    public AdTimings(final AppLovinAdBase ad, final CoreSdk sdk) {
        if (ad == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (sdk == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        this.sdk = sdk;
        this.stats = sdk.getStatsManager();
        this.tracker = sdk.getAdStatsTracker().forAd(ad);
        tracker.add(SOURCE_TYPE, ad.getSource().ordinal()).commit();

        createdAtMillis = ad.getCreatedAtMillis();
    }

    public static void recordDisplayDelay(final long displayDelay, final AppLovinAdBase ad, final CoreSdk sdk) {
        if (ad == null || sdk == null) return;
        sdk.getAdStatsTracker()
                .forAd(ad)
                .add(DISPLAY_DELAY, displayDelay)
                .commit();
    }

    public static void recordFetchLatency(final AppLovinAdBase ad, final CoreSdk sdk) {
        if (ad == null || sdk == null) return;
        sdk.getAdStatsTracker()
                .forAd(ad)
                .add(FETCH_LATENCY, ad.getFetchLatencyMillis())
                .add(FETCH_RESPONSE_SIZE, ad.getFetchResponseSize())
                .commit();
    }

    /**
     * Each value overwrites its field. The completed flag is stored as 1 or 0.
     */
    public static void recordVideoStats(final RequestStats stats, final AppLovinAdBase ad, final CoreSdk sdk) {
        if (ad == null || sdk == null || stats == null) return;
        sdk.getAdStatsTracker()
                .forAd(ad)
                .add(CREATED_AT, stats.getBytesSent())
                .add(VIDEO_STATS_A, stats.getBytesReceived())
                .add(VIDEO_STATS_C, stats.getAttempts())
                .add(VIDEO_STATS_D, stats.getFailures())
                .add(VIDEO_STATS_E, stats.isCompleted() ? 1L : 0L)
                .commit();
    }

    @TargetApi(24)
    public void recordStartTimings() {
        // Stores whatever StatsManager.increment returns for the two keys, whether or not a
        // creation time is known.
        final long startTime = stats.increment(StatKey.LOAD_START);
        final long clickTime = stats.increment(StatKey.FIRST_CLICK);

        tracker.add(LOAD_START_TIME, startTime)
                .add(FIRST_CLICK_DELAY, clickTime);

        synchronized (lock) {
            // A creation time of 0 or less leaves showTimestamp unset, which also disables
            // recordFirstInteraction and trackElapsed later. For example, created at 5000 and
            // shown at 8000 gives TIME_ON_SCREEN 3000. RENDER_TIME is the show time minus the SDK
            // init time.
            if (createdAtMillis > 0) {
                showTimestamp = System.currentTimeMillis();

                final long loadTime = showTimestamp - sdk.getInitTimeMillis();
                final long screenTime = showTimestamp - createdAtMillis;
                final long isVideo = SdkUtils.isContextFlagged(sdk.getContext()) ? 1L : 0L;
                final Activity activity = sdk.getActivityTracker().getCurrentActivity();
                // The flag is 1 only when multi-window is supported, a current activity exists and
                // that activity is in multi-window mode. The short-circuit keeps
                // isInMultiWindowMode, an API 24 call, from running where it is unsupported.
                final long inWindow = AndroidUtils.supportsMultiWindow() && activity != null && activity.isInMultiWindowMode() ? 1L : 0L;

                tracker.add(RENDER_TIME, loadTime)
                        .add(TIME_ON_SCREEN, screenTime)
                        .add(VIDEO_STATS_B, isVideo)
                        .add(VIDEO_STATS_F, inWindow);
            }
        }

        // One commit covers both the unconditional values and the show-dependent ones.
        tracker.commit();
    }

    public void recordRenderTime(final long renderTimeMillis) {
        tracker.add(PAUSE_TIME, renderTimeMillis)
                .commit();
    }

    public void recordFirstInteraction() {
        synchronized (lock) {
            // Only the first tap counts. A tap before the show sets tapTime but records nothing,
            // and because it still counts as the first tap, no later tap is recorded either.
            if (tapTime < 1) {
                tapTime = System.currentTimeMillis();

                // Can only track this if we've recorded a show timestamp
                if (showTimestamp > 0) {
                    tracker.add(FIRST_INTERACTION, tapTime - showTimestamp)
                            .commit();
                }
            }
        }
    }

    public void recordTimeOnScreen(final long screenTimeMillis) {
        tracker.add(PROGRESS, screenTimeMillis)
                .commit();
    }

    public void recordImpression() {
        trackElapsed(IMPRESSION);
    }

    public void recordStreamTime(final long streamTimeMillis) {
        tracker.add(STREAM_TIME, streamTimeMillis)
                .commit();
    }

    public void recordComplete() {
        trackElapsed(COMPLETE);
    }

    public void recordSkipTime(final long skipTime) {
        synchronized (lock) {
            // Only the first positive skip time is kept. A value of 0 or less leaves the field
            // below 1, so a later call can still record.
            if (this.skipTime < 1) {
                this.skipTime = skipTime;
                tracker.add(SKIP_TIME, skipTime).commit();
            }
        }
    }

    public void recordSkip() {
        trackElapsed(SKIP);
    }

    public void recordReward() {
        trackElapsed(CLOSE);
    }

    public void recordVideoEnd() {
        tracker.increment(REWARD_GRANTED).commit();
    }

    /**
     * Elapsed time is now minus the show time; for example, shown at 8000 and called at 11500
     * gives 3500. Before the show it records nothing, and repeated calls overwrite the field with
     * the latest delta.
     */
    private void trackElapsed(final EventType id) {
        synchronized (lock) {
            if (showTimestamp > 0) {
                final long delta = System.currentTimeMillis() - showTimestamp;
                tracker.add(id, delta).commit();
            }
        }
    }
}
