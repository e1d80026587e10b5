/*
 * Keeps one shared record per banner unit id: whether a load is in flight, a reusable unit object,
 * a handler for delayed refreshes and a small numeric state. loadBanner marks the unit as loading,
 * creates or reuses its unit record and hands work to a loader; the loader's finish callback
 * clears the loading mark. scheduleRetry posts a delayed call back into loadBanner, which is
 * skipped while a load is in flight and turned into a failure when the recorded state is 2 or 4.
 * updateState moves that state and cancels or re-posts the pending refresh, while clearAll and
 * cancelHandler drop pending posts.
 */
package com.mbridge.msdk.mbbanner.common.loader;

import android.content.Context;
import android.os.Handler;

import app.strings.StringDecryptor;

import com.mbridge.msdk.config.AdConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.mbbanner.common.callback.BannerCallback;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadListener;
import com.mbridge.msdk.mbbanner.common.request.BannerLoadParams;
import com.mbridge.msdk.mbbanner.common.request.BannerUnit;
import com.mbridge.msdk.mbbanner.common.util.BannerHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerCache {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile BannerCache instance;

    private BannerHelper helper;
    private Map<String, BannerUnit> units;
    /**
     * True from the moment loadBanner starts a load until the loader reports onFinished.
     */
    private Map<String, Boolean> loadingStates;//should be thread safe access
    private Map<String, Handler> handlers;
    /**
     * Per-unit state written by updateState; a missing key is read as 0, and values 2 and 4 block
     * scheduled refreshes.
     */
    private Map<String, Integer> retryCounts;
    private Context context;
    private static final String EMPTY_VALUE = "";

    private BannerCache() {
        // Captured once; if it is null, every later loadBanner fails at once.
        this.context = DeviceInfoManager.getInstance().getContext();
        this.helper = new BannerHelper();
        units = new ConcurrentHashMap<>();
        loadingStates = new ConcurrentHashMap<>();
        handlers = new ConcurrentHashMap<>();
        retryCounts = new ConcurrentHashMap<>();
    }

    public static BannerCache getInstance() {
        if (instance == null) {
            synchronized (BannerCache.class) {
                if (instance == null) {
                    instance = new BannerCache();
                }
            }
        }
        return instance;
    }

    public final void scheduleRetry(String appId, String unitId, BannerLoadParams loadParams, BannerCallback callback) {
        // A missing or non-positive refresh interval means nothing is scheduled.
        if (loadParams == null || loadParams.getRefreshInterval() <= 0) return;
        Handler handler;
        // One handler per unit is reused so that the removal below also cancels a refresh posted
        // by an earlier call.
        if (handlers.containsKey(unitId)) {
            handler = handlers.get(unitId);
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so the first call for
            // a unit must come from a thread that has one.
            handler = new Handler();
            handlers.put(unitId, handler);
        }
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // A refresh that fires during a load is simply dropped and nothing is re-posted
                // here.
                if (loadingStates!=null && loadingStates.containsKey(unitId) && loadingStates.get(unitId)) {
                    return;
                }
                if (retryCounts.containsKey(unitId)) {
                    int num = retryCounts.get(unitId);
                    // In state 2 or 4 the refresh reports failure to the callback instead of
                    // loading.
                    if (num == 2 || num == 4) {
                        if (helper != null) {
                            helper.onFailed(callback, StringDecryptor.decrypt(""), unitId);
                        }
                        return;
                    }
                }
                loadBanner(appId, unitId, loadParams, callback);
            }
        };
        // This keeps at most one pending refresh per unit; a new call restarts the delay.
        handler.removeCallbacksAndMessages(null); // clear to add runnable again
        // The delay is in milliseconds, so an interval of 30000 runs the refresh 30 seconds later.
        handler.postDelayed(runnable, loadParams.getRefreshInterval());
    }

    public final void loadBanner(String appId, String unitId,
                                 BannerLoadParams loadParams,
                                 BannerCallback bannerListener) {
        if (context == null) {
            helper.onFailed(bannerListener, StringDecryptor.decrypt(""), unitId);
            return;
        }
        if (loadParams == null || bannerListener == null) {
            helper.onFailed(bannerListener, StringDecryptor.decrypt(""), unitId);
            return;
        }

        // This locks the same monitor as onFinished below, so checking and setting the loading
        // flag cannot interleave with its reset.
        synchronized (BannerCache.getInstance()) {
            // A second request while one is in flight fails instead of waiting.
            if (loadingStates != null && loadingStates.containsKey(unitId) && loadingStates.get(unitId)) {
                helper.onFailed(bannerListener, StringDecryptor.decrypt(""), unitId);
                return;
            }
            loadingStates.put(unitId, true);
            BannerUnit unit;
            // The unit record is built once per id; later loads reuse it and do not read the
            // config again.
            if (units.containsKey(unitId)) {
                unit = units.get(unitId);
            } else {
                String deviceId = DeviceInfoManager.getInstance().getUserId();
                AdConfig config = SettingCacheManager.getInstance().getEntryAndMark(deviceId, unitId);
                if (config == null) {
                    // When no stored config exists, a default for this unit is used, so a version
                    // is always available.
                    config = AdConfig.createDefault(unitId);
                }
                int version = 1 * config.getVersion();
                unit = new BannerUnit(unitId, EMPTY_VALUE, 0, version);
                units.put(unitId, unit);
            }

            // load process
            BannerLoader loader = new BannerLoader(this.context, unit, bannerListener, helper);
            // onFinished is the only place that resets the loading flag; until the loader calls
            // it, every loadBanner for this unit fails.
            loader.loadBanner(appId, unitId, loadParams, new BannerLoadListener() {
                @Override
                public final void onFinished(String unitId) {
                    synchronized (BannerCache.getInstance()) {
                        loadParams.setRequestTag(EMPTY_VALUE);
                        loadingStates.put(unitId, false);
                    }
                }
            });
        }

    }

    /**
     * Pending posts are removed before the map is cleared, because queued runnables would
     * otherwise still run after the reset.
     */
    public final void clearAll() {
        if (units != null) units.clear();
        if (loadingStates != null) loadingStates.clear();
        if (handlers != null) {
            for (Map.Entry<String, Handler> entry : handlers.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().removeCallbacksAndMessages(null); // remove all messages and runnable
                }
            }
            handlers.clear();
        }
        if (retryCounts != null) retryCounts.clear();
    }

    /**
     * Only the handler is dropped; the loading flag and the recorded state stay as they were.
     */
    public final void cancelHandler(String unitId) {
        if (handlers.containsKey(unitId)) {
            Handler handler = handlers.get(unitId);
            handler.removeCallbacksAndMessages(null); // remove all messages and runnable
            handlers.remove(unitId);
        }
    }

    /**
     * Example trace: states 1, 2, 3 record 1, then 2, then 1 again with a fresh refresh posted
     * after the interval. State 2 is ignored unless the current value is 1, and state 3 is ignored
     * unless it is 2 or 4.
     */
    public final void updateState(int state, String appId, String unitId, BannerLoadParams loadParams, BannerCallback callback) {
        int num = 0;
        if (retryCounts.containsKey(unitId)) {
            num = retryCounts.get(unitId);
        }

        switch (state) {
            case 1: {
                // State 1 always cancels any pending refresh, whatever the previous value was.
                if (handlers.containsKey(unitId)) {
                    Handler handler = handlers.get(unitId);
                    handler.removeCallbacksAndMessages(null); // remove all messages and runnable
                }
                retryCounts.put(unitId, state);
                break;
            }
            case 2: {
                if (num == 1) {
                    if (handlers.containsKey(unitId)) {
                        Handler handler = handlers.get(unitId);
                        handler.removeCallbacksAndMessages(null); // remove all messages and runnable
                    }
                    retryCounts.put(unitId, state);
                }
                break;
            }
            case 3: {
                // Only a unit blocked in state 2 or 4 is resumed; it goes back to 1 before
                // scheduling, so the new refresh is not turned into a failure.
                if (num == 2 || num == 4) {
                    retryCounts.put(unitId, 1);
                    scheduleRetry(appId, unitId, loadParams, callback);
                }
                break;
            }
            case 4: {
                // With no prior state, the unit stays at 0 and its pending refresh is kept;
                // otherwise the refresh is cancelled and 4 is recorded.
                if (num == 0) {
                    retryCounts.put(unitId, 0);
                } else {
                    if (handlers.containsKey(unitId)) {
                        Handler handler = handlers.get(unitId);
                        handler.removeCallbacksAndMessages(null); // remove all messages and runnable
                    }
                    retryCounts.put(unitId, state);
                }
                break;
            }
        }
    }
}
