// Stand-in for the Pangle SDK's internal container: the application context and the SDK's shared services (settings, event queues, URL trackers).
package com.bytedance.sdk.openadsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.sdk.openadsdk.cache2.EventDispatcher;
import com.bytedance.sdk.openadsdk.core.EventFactory;
import com.bytedance.sdk.openadsdk.cache2.EventRecord;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.multipro.config.MultiProcessProvider;
import com.bytedance.sdk.openadsdk.report.cache.EventManager;
import com.bytedance.sdk.openadsdk.report2.ReportSender;

public final class AppContext {
    /** Touch slop in pixels used by the SDK's click detection. */
    public static int touchSlop = 8;

    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;
    private static volatile AdConfigManager settings;

    private AppContext() {
    }

    /** The application context: the one the SDK was started with, else the running application. */
    public static Context getContext() {
        if (context == null) {
            synchronized (AppContext.class) {
                if (context == null) {
                    try {
                        Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                        if (app instanceof Context) context = ((Context) app).getApplicationContext();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return context;
    }

    /** Starts the SDK's context with the host's context (its application context is kept). */
    public static void init(Context host) {
        if (host != null) context = host.getApplicationContext() != null ? host.getApplicationContext() : host;
    }

    public static Context get() {
        return getContext();
    }

    /** Makes sure the settings are loaded. */
    public static void ensureInitialized() {
        getSettings();
    }

    /** The SDK's settings (from the settings server; defaults while none were fetched). */
    public static AdConfigManager getSettings() {
        if (settings == null) {
            synchronized (AppContext.class) {
                if (settings == null) settings = new AdConfigManager();
            }
        }
        return settings;
    }

    public static AdConfigManager getAdConfigManager() {
        return getSettings();
    }

    public static AdConfigManager getConfigManager() {
        return getSettings();
    }

    /** Queue of the SDK's statistics events. */
    public static com.bytedance.sdk.openadsdk.report.cache.EventDispatcher getEventQueue() {
        return MultiProcessProvider.StatsManagerHolder.getInstance();
    }

    /** Queue of the SDK's ad events. */
    public static EventDispatcher<EventRecord> getEventDispatcher() {
        return MultiProcessProvider.CacheHolder.getRewardCache();
    }

    public static EventDispatcher<EventManager.CachedEvent> getPersistentStore() {
        return MultiProcessProvider.CacheHolder.getLiveCache();
    }

    public static EventDispatcher<EventManager.CachedEvent> getTransientStore() {
        return MultiProcessProvider.CacheHolder.getNormalCache();
    }

    /** Sender of tracking URLs. */
    public static ReportSender getTrackManager() {
        return MultiProcessProvider.AdManagerHolder.getInstance();
    }

    public static ReportSender getUrlTracker() {
        return getTrackManager();
    }

    /** Uploader of ad events. */
    public static EventFactory<EventRecord> getEventSender() {
        return SdkContainer.getEventFactory();
    }

    public static EventDispatcher<EventRecord> getAdEventQueue() {
        return MultiProcessProvider.CacheHolder.getRewardCache();
    }

    public static EventDispatcher<EventManager.CachedEvent> getStatsQueue() {
        return MultiProcessProvider.CacheHolder.getNormalCache();
    }

    public static EventDispatcher<EventManager.CachedEvent> getLogQueue() {
        return MultiProcessProvider.CacheHolder.getLiveCache();
    }

    public static EventDispatcher<EventManager.CachedEvent> getReportQueue() {
        return EventDispatcher.getReportDispatcher();
    }

    public static EventDispatcher<EventRecord> getTrackQueue() {
        return EventDispatcher.getEventRecordDispatcher();
    }

    /** Starts the event queues again after the SDK went back to its primary mode. */
    public static void restartQueues() {
        try {
            getAdEventQueue().start();
            getStatsQueue().start();
            getLogQueue().start();
        } catch (Throwable ignored) {
        }
    }
}
