// Stand-in for AppLovin's SDK core: the context, settings and the SDK services reached through it; no AppLovin
// server is reachable here, so nothing it sends is answered.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class CoreSdk {
    private final Context context;
    private final String sdkKey;
    private final AppLovinSdkSettings sdkSettings = new AppLovinSdkSettings();
    private final SdkLogger logger;
    private final com.applovin.impl.sdk.c.c settings;
    private final com.applovin.impl.sdk.tasks.TaskManager taskManager;
    private final com.applovin.impl.sdk.d.g_2 statsManager;
    private final AppInfoStore appInfoStore;
    private final p_2 fileManager;
    private final a_2 activityLifecycle;
    private final com.applovin.impl.mediation.g_2 mediationInitializer;
    private final PostbackService postbackService;
    private final EventServiceImpl eventService;
    private final TestMode testMode = new TestMode();
    private final long initTimeMillis = System.currentTimeMillis();
    private final com.applovin.impl.sdk.network.b connectionManager = new com.applovin.impl.sdk.network.b(this);
    private final com.applovin.impl.mediation.h_2 adEventListeners = new com.applovin.impl.mediation.h_2();
    private final AdapterStates adapterStates = new AdapterStates();
    private final Placements placements = new Placements();
    private final RequestCounter requestCounter = new RequestCounter();
    private final Service variableService = new Service();
    private final Service userServiceStarter = new Service();
    private final Service consentService = new Service();
    private com.applovin.impl.sdk.a.e_2 zoneStats;
    private AppLovinAdServiceImpl adService;
    private com.applovin.impl.mediation.MediationServiceImpl mediationService;
    private com.applovin.impl.sdk.stats.StatsManager readableStatsManager;
    private com.applovin.impl.sdk.stats.AdStatsTracker adStatsTracker;
    private DebuggerLauncher debuggerLauncher;
    private String mediationProvider = "";
    private com.applovin.impl.sdk.cache.PreferenceStore preferenceStore;
    private volatile boolean initialized;
    private volatile boolean enabled = true;

    public CoreSdk(Context context, String sdkKey) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        AppLovinContentProviderUtils.setContext(this.context);
        this.sdkKey = sdkKey == null ? "" : sdkKey;
        this.logger = new SdkLogger(this);
        this.settings = new com.applovin.impl.sdk.c.c(this);
        this.taskManager = new com.applovin.impl.sdk.tasks.TaskManager(this);
        this.statsManager = new com.applovin.impl.sdk.d.g_2(this);
        this.appInfoStore = new AppInfoStore(this);
        this.fileManager = new p_2(this);
        this.activityLifecycle = new a_2(this.context);
        this.mediationInitializer = new com.applovin.impl.mediation.g_2(this);
        this.postbackService = new PostbackService(this);
        this.eventService = new EventServiceImpl(this);
    }

    public Context J() {
        return context;
    }

    public SdkLogger z() {
        return logger;
    }

    public com.applovin.impl.sdk.c.c I() {
        return settings;
    }

    public <T> T a(com.applovin.impl.sdk.c.b<T> setting) {
        return settings.a(setting);
    }

    public AppLovinSdkSettings p() {
        return sdkSettings;
    }

    public String x() {
        return sdkKey;
    }

    /** The mediation provider the publisher set. */
    public String s() {
        return mediationProvider;
    }

    /** Sets the mediation provider. */
    public void c(String provider) {
        this.mediationProvider = provider == null ? "" : provider;
    }

    /** Whether the SDK is switched on. */
    public boolean c() {
        return enabled;
    }

    /** The publisher's user identifier. */
    public String m() {
        return sdkSettings.getUserIdentifier();
    }

    /** The app's package name. */
    public String n() {
        return context.getPackageName();
    }

    /** The app's version name. */
    public String o() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return "";
        }
    }

    /** Adapter names: a() loaded, b() failed to load, c() all known. */
    public AdapterStates A() {
        return adapterStates;
    }

    public synchronized com.applovin.impl.mediation.MediationServiceImpl C() {
        if (mediationService == null) mediationService = new com.applovin.impl.mediation.MediationServiceImpl(this);
        return mediationService;
    }

    public Placements D() {
        return placements;
    }

    /** The mediation debugger. */
    public synchronized DebuggerLauncher E() {
        if (debuggerLauncher == null) {
            debuggerLauncher = new DebuggerLauncher(new com.applovin.impl.mediation.debugger.DebuggerManager(this));
        }
        return debuggerLauncher;
    }

    /** Listeners told of mediated ad events (the ad caching tasks wait on them). */
    public com.applovin.impl.mediation.h_2 F() {
        return adEventListeners;
    }

    public com.applovin.impl.sdk.network.b P() {
        return connectionManager;
    }

    public PostbackService V() {
        return postbackService;
    }

    public synchronized com.applovin.impl.sdk.a.e_2 Z() {
        if (zoneStats == null) zoneStats = new com.applovin.impl.sdk.a.e_2(this);
        return zoneStats;
    }

    public Service aa() {
        return variableService;
    }

    /** Whether the app is paused. */
    public PauseState ab() {
        return new PauseState(activityLifecycle);
    }

    public RequestCounter ae() {
        return requestCounter;
    }

    /** Publishes SDK messages to the communicator's subscribers. */
    public MessagePublisher af() {
        return new MessagePublisher(context);
    }

    public Service ag() {
        return userServiceStarter;
    }

    public Service aj() {
        return consentService;
    }

    public synchronized AppLovinAdServiceImpl t() {
        if (adService == null) adService = new AppLovinAdServiceImpl(this);
        return adService;
    }

    /** A stored value of a preference key (null when unset). */
    public <T> T a(com.applovin.impl.sdk.cache.PreferenceKey<T> key) {
        return getPreference(key, null);
    }

    /** A stored value of a preference key, or the default. */
    public <T> T b(com.applovin.impl.sdk.cache.PreferenceKey<T> key, T defaultValue) {
        return getPreference(key, defaultValue);
    }

    public <T> void a(com.applovin.impl.sdk.cache.PreferenceKey<T> key, T value) {
        setPreference(key, value);
    }

    public <T> void b(com.applovin.impl.sdk.cache.PreferenceKey<T> key) {
        removePreference(key);
    }

    public AppLovinSdk W() {
        return AppLovinSdk.getInstance(context);
    }

    public com.applovin.impl.sdk.tasks.TaskManager Q() {
        return taskManager;
    }

    public com.applovin.impl.sdk.d.g_2 R() {
        return statsManager;
    }

    public PostbackService S() {
        return postbackService;
    }

    public AppInfoStore T() {
        return appInfoStore;
    }

    public p_2 Y() {
        return fileManager;
    }

    public a_2 ad() {
        return activityLifecycle;
    }

    public Activity al() {
        return activityLifecycle.a();
    }

    public com.applovin.impl.mediation.g_2 B() {
        return mediationInitializer;
    }

    public TestMode H() {
        return testMode;
    }

    public EventServiceImpl u() {
        return eventService;
    }

    /** Whether the SDK finished starting. */
    public boolean d() {
        return initialized;
    }

    public void a(boolean initialized) {
        this.initialized = initialized;
    }

    /** Whether the SDK is switched off (it is not). */
    public boolean e() {
        return !enabled;
    }

    /** Whether this is the app's first SDK start. */
    public boolean f() {
        return appInfoStore.isFirstStart();
    }

    /** Retries start-up after the given delay. */
    public void a(long delayMillis) {
        taskManager.a(new com.applovin.impl.sdk.e.RunnableTask(this, true, new Runnable() {
            @Override
            public void run() {
                a(true);
            }
        }), com.applovin.impl.sdk.tasks.TaskManager.a.a_4, delayMillis);
    }

    /** Starts the services that run after initialization. */
    public void h() {
        statsManager.d();
    }

    /** A stored preference of the given type, or the default. */
    public <T> T a(String key, T defaultValue, Class<?> type, SharedPreferences prefs) {
        return com.applovin.impl.sdk.cache.PreferenceStore.getValue(key, defaultValue, type, prefs);
    }

    /** Stores a preference value of its own type. */
    public void a(String key, Object value, SharedPreferences.Editor editor) {
        com.applovin.impl.sdk.cache.PreferenceStore.putValue(key, value, null, editor);
    }

    /** Clears the stored settings. */
    public void a(SharedPreferences prefs) {
        prefs.edit().clear().apply();
    }

    // Readable names used by the readable rewrite of part of the SDK.

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context;
    }

    public SdkLogger getLogger() {
        return logger;
    }

    public <T> T getSetting(com.applovin.impl.sdk.c.b<T> setting) {
        return settings.a(setting);
    }

    public List<String> getSettingList(com.applovin.impl.sdk.c.b<String> setting) {
        return settings.b(setting);
    }

    public <T> T getSettingValue(com.applovin.impl.sdk.c.b<T> setting) {
        return settings.a(setting);
    }

    public com.applovin.impl.sdk.tasks.TaskManager getTaskManager() {
        return taskManager;
    }

    public synchronized com.applovin.impl.sdk.stats.StatsManager getStatsManager() {
        if (readableStatsManager == null) readableStatsManager = new com.applovin.impl.sdk.stats.StatsManager(this);
        return readableStatsManager;
    }

    public synchronized com.applovin.impl.sdk.stats.AdStatsTracker getAdStatsTracker() {
        if (adStatsTracker == null) adStatsTracker = new com.applovin.impl.sdk.stats.AdStatsTracker(this);
        return adStatsTracker;
    }

    public com.applovin.impl.mediation.MediationServiceImpl getMediationService() {
        return C();
    }

    public com.applovin.impl.mediation.MediationServiceImpl getAdCache() {
        return C();
    }

    /** The settings, to store values the server sent. */
    public SettingsEditor getPreferences() {
        return new SettingsEditor(settings);
    }

    public com.applovin.impl.sdk.tasks.TaskManager getRequestQueue() {
        return taskManager;
    }

    public a_2 getAppState() {
        return activityLifecycle;
    }

    public AppDetails getAppDetails() {
        return new AppDetails(context);
    }

    /** The publisher's SDK options (ad units to start with, ...). */
    public AppLovinSdkSettings getConfiguration() {
        return sdkSettings;
    }

    public PostbackService getPostbackService() {
        return postbackService;
    }

    public AppInfoStore getAppInfoStore() {
        return appInfoStore;
    }

    public AppInfoStore getInfoStore() {
        return appInfoStore;
    }

    public a_2 getAdLaunchParams() {
        return activityLifecycle;
    }

    public a_2 getActivityTracker() {
        return activityLifecycle;
    }

    public Activity getTopActivity() {
        return activityLifecycle.a();
    }

    public String getIdentifier() {
        return sdkKey;
    }

    public boolean isSecondaryInstance() {
        return false;
    }

    public long getInitTimeMillis() {
        return initTimeMillis;
    }

    public boolean isDebugMode() {
        return sdkSettings.isVerboseLoggingEnabled();
    }

    /** Whether device data may be collected (no consent is given on this host). */
    public boolean isCollectionEnabled() {
        return false;
    }

    public String getUserId() {
        return appInfoStore.getUserId();
    }

    public String getClientId() {
        return appInfoStore.getClientId();
    }

    /** The advertising id (no advertising-id service here). */
    public String getAdvertisingId() {
        return "";
    }

    public String getAppSetId() {
        return "";
    }

    public String getPlatformId() {
        return "android";
    }

    public synchronized com.applovin.impl.sdk.cache.PreferenceStore getPreferenceStore() {
        if (preferenceStore == null) preferenceStore = new com.applovin.impl.sdk.cache.PreferenceStore(this);
        return preferenceStore;
    }

    public <T> T getPreference(com.applovin.impl.sdk.cache.PreferenceKey<T> key, T defaultValue) {
        return getPreferenceStore().get(key, defaultValue);
    }

    public <T> void setPreference(com.applovin.impl.sdk.cache.PreferenceKey<T> key, T value) {
        getPreferenceStore().set(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> void putPreference(com.applovin.impl.sdk.cache.PreferenceKey<T> key, Object value) {
        getPreferenceStore().set(key, (T) value);
    }

    public <T> void removePreference(com.applovin.impl.sdk.cache.PreferenceKey<T> key) {
        getPreferenceStore().remove(key);
    }

    /** Names of mediation adapters: a() loaded, b() failed, c() all seen. No adapter is present here. */
    public static class AdapterStates {
        private final Set<String> loaded = new HashSet<>();
        private final Set<String> failed = new HashSet<>();

        public synchronized List<String> a() {
            return new ArrayList<>(loaded);
        }

        public synchronized List<String> b() {
            return new ArrayList<>(failed);
        }

        public synchronized List<String> c() {
            List<String> all = new ArrayList<>(loaded);
            all.addAll(failed);
            return all;
        }
    }

    /** The placements the publisher set per ad unit. */
    public static class Placements {
        private final java.util.Map<String, String> placements = new java.util.HashMap<>();

        public synchronized String a(String adUnitId) {
            return placements.get(adUnitId);
        }
    }

    /** Counts the load requests per ad unit (or zone). */
    public static class RequestCounter {
        private final java.util.Map<String, Integer> counts = new java.util.HashMap<>();

        /** Counts one more request and returns the count. */
        public synchronized Integer a(String id) {
            Integer count = counts.get(id);
            count = count == null ? 1 : count + 1;
            counts.put(id, count);
            return count;
        }
    }

    /** Shows the mediation debugger: a() shows it, b() says whether it is to be shown at start-up (no). */
    public static class DebuggerLauncher {
        private final com.applovin.impl.mediation.debugger.DebuggerManager manager;

        DebuggerLauncher(com.applovin.impl.mediation.debugger.DebuggerManager manager) {
            this.manager = manager;
        }

        public void a() {
            manager.showDebugger();
        }

        public boolean b() {
            return false;
        }
    }

    /** Puts values the server sent into the settings. */
    public static class SettingsEditor {
        private final com.applovin.impl.sdk.c.c settings;

        SettingsEditor(com.applovin.impl.sdk.c.c settings) {
            this.settings = settings;
        }

        public <T> SettingsEditor put(com.applovin.impl.sdk.c.b<T> key, T value) {
            settings.a(key, value);
            return this;
        }

        /** The values are kept in the settings at once; nothing more to do. */
        public void commit() {
        }
    }

    /** Whether the app is paused (in the background). */
    public static class PauseState {
        private final a_2 lifecycle;

        PauseState(a_2 lifecycle) {
            this.lifecycle = lifecycle;
        }

        public boolean a() {
            return lifecycle.isBackground();
        }
    }

    /** A service started with the SDK (nothing to start without the ad servers). */
    public static class Service {

        public void a() {
        }

        public void b() {
        }
    }

    /** Publishes a bundle on a communicator topic. */
    public static class MessagePublisher {
        private final Context context;

        MessagePublisher(Context context) {
            this.context = context;
        }

        public void a(android.os.Bundle data, String topic) {
            com.applovin.communicator.AppLovinCommunicator.getInstance(context)
                    .publish(new com.applovin.communicator.AppLovinCommunicatorMessage(data, topic));
        }
    }

    /** The app's name and version. */
    public static class AppDetails {
        private final Context context;

        AppDetails(Context context) {
            this.context = context;
        }

        public String getName() {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
    }

    /** The network chosen for live testing in the mediation debugger. */
    public static class TestMode {
        private String network;

        /** Whether a test network is set. */
        public boolean a() {
            return network != null;
        }

        public void a(String network) {
            this.network = network;
        }

        public void b(String network) {
            this.network = network;
        }

        public String c() {
            return network;
        }

        /** Whether test mode is on (a test network is set). */
        public boolean b() {
            return network != null;
        }
    }

    /** Sends postbacks (plain HTTP requests to the URLs an ad or the SDK names) and keeps their results. */
    public static class PostbackService {
        private final java.util.List<String> results = new java.util.ArrayList<>();

        PostbackService(CoreSdk sdk) {
        }

        /** Starts sending the postbacks queued before start-up. */
        public void a() {
        }

        public void a(Object request) {
            a(request, true);
        }

        /** Sends a postback (a request object naming its URL): no ad server is reachable, so it is recorded as
         * failed with -1009 (no connection). */
        public void a(final Object request, boolean persist) {
            final String url = request == null ? null : String.valueOf(request);
            if (url == null || url.isEmpty()) return;
            trackResult(null, url, -1009, null, "No connection", false);
        }

        /** Sends a postback request: the ad servers are absent, so it fails with -1009 (no connection). */
        public void dispatchPostbackRequest(Object request, com.applovin.impl.sdk.tasks.TaskManager.a queue,
                                            com.applovin.sdk.AppLovinPostbackListener listener) {
            String url = request == null ? null : String.valueOf(request);
            trackResult(null, url, -1009, null, "No connection", false);
            if (listener != null) listener.onPostbackFailure(url, -1009);
        }

        public synchronized void trackResult(Object target, String url, int statusCode, Object response, String reason,
                                             boolean success) {
            results.add(url + " " + statusCode + (success ? " ok" : " failed"));
        }
    }
}
