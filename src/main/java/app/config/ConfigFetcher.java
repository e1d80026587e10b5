/*
 * Downloads a JSON configuration from the hosts listed by the source's probe and hands it to the
 * source's ConfigStore. fetchIfDue applies the cooldowns and calls startFetch, which claims the
 * running flag and moves work onto a two-thread executor. tryEndpoint then tries each host in turn
 * through asynchronous callbacks. The outcome reaches the main-looper handler as message 101
 * (success) or 102 (failure), and onMessage clears fetching and running. loadState restores
 * lastFetchTime from preferences once, before the first host is tried. The state that crosses
 * threads is running, fetching, lastFetchTime and initialized.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bytedance.sdk.component.e.d.NetLog;

import app.download.DownloadCallback;
import app.download.DownloadClient;
import app.download.DownloadInfo;
import app.download.file.BaseRequest;
import app.download.file.QueryRequest;
import app.process.ProcessNameResolver;
import app.process.WeakHandler;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class ConfigFetcher implements WeakHandler.MessageListener 
{

    /**
     * Used for preferences, the network check and probe location lookups.
     */
    public final Context context;
    /**
     * Selects the branch of fetchIfDue: when false, only refreshIfStale is ever scheduled and the
     * cooldown logic is skipped.
     */
    public final boolean useLocation;
    /**
     * Stays true until fetchIfDue runs its useLocation branch; while true, onMessage calls
     * fetchIfDue again after a fetch ends.
     */
    public boolean firstRun = true;
    /**
     * Set on the executor thread when a fetch begins and cleared in onMessage; while set,
     * fetchIfDue's useLocation branch starts nothing.
     */
    public boolean fetching = false;
    /**
     * Milliseconds of the last recorded fetch, restored from preferences by loadState, set on
     * message 101 and by refreshIfStale.
     */
    public long lastFetchTime = 0;
    /**
     * Set only when a fetch starts with the network available; fetchIfDue waits at least two
     * minutes after it.
     */
    public long lastAttemptTime = 0;
    /**
     * Key into HostStateManager for the probe and store; the boolean constructor leaves it at 0.
     */
    public int sourceId;
    public static ConfigFetcher instance;
    public DownloadClient httpClient;
    public ThreadPoolExecutor executor = null;
    /**
     * Guards against overlapping fetches: startFetch claims it with compareAndSet and onMessage
     * releases it.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set once by loadState; until then fetchIfDue starts a fetch even when offline, so that state
     * gets loaded.
     */
    public volatile boolean initialized = false;
    /**
     * Bound to the main looper, so onMessage always runs on the UI thread whatever thread sent the
     * message.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * useLocation is true only when ProcessNameResolver reports the main process.
     */
    public ConfigFetcher(Context context, int sourceId) {
        this.context = context;
        this.useLocation = ProcessNameResolver.isMainProcess(context);
        this.sourceId = sourceId;
    }

    public ConfigFetcher(Context context, boolean useLocation) {
        this.context = context;
        this.useLocation = useLocation;
    }

    // Flattened control flow; always ends by XOR-ing each char with its index.
    public static String decodeString(String input) {
        restart:
        while (true) {
            int state = 74;
            int pos = 55;
            while (true) {
                advance: {
                    decode: {
                        switch (state) {
                            case 72:
                                continue restart;
                            case 73:
                                switch (pos) {
                                    case 94:
                                        break advance;
                                    case 95:
                                    case 96:
                                        break decode;
                                    default:
                                        break;
                                }
                                break;
                            case 74:
                                break;
                            default:
                                state = 72;
                                continue;
                        }
                        if (pos != 57) {
                            break advance;
                        }
                    }
                    // XOR with the index is its own inverse, so calling this twice on the same
                    // text returns the input.
                    char[] chars = input.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        chars[i] ^= i;
                    }
                    return new String(chars);
                }
                state = 73;
                pos = 96;
            }
        }
    }

    /**
     * Accepts a String or a JSONObject; any other type, an empty string, or a string whose status
     * field differs from the expected value returns false. A missing config object makes
     * getJSONObject throw out of this method. Returns true whenever parsed JSON was found, even
     * with no store or a disabled store.
     */
    public static boolean applyResponse(ConfigFetcher fetcher, Object response) throws Exception {
        JSONObject json = null;
        if (response instanceof String) {
            String str = (String) response;
            if (!TextUtils.isEmpty(str)) {
                JSONObject parsedJson = new JSONObject(str);
                if (!StringDecryptor.decrypt("").equals(parsedJson.getString(StringDecryptor.decrypt("")))) {
                    return false;
                }
                json = parsedJson;
            } else {
                return false;
            }
        } else if (response instanceof JSONObject) {
            json = (JSONObject) response;
        }
        if (json != null) {
            JSONObject config = json.getJSONObject(StringDecryptor.decrypt(""));
            // Locks the same monitor as the synchronized loadState, which reads this stored
            // timestamp back into lastFetchTime.
            synchronized (fetcher) {
                SharedPreferences prefs = fetcher.context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis());
                editor.apply();
            }
            if (HostStateManager.getInstance().getHostState(fetcher.sourceId).store != null) {
                ConfigStore store = HostStateManager.getInstance().getHostState(fetcher.sourceId).store;
                if (store.enabled) {
                    // Hit counts for the store's type are reset before any new rules are applied,
                    // including when applying later fails.
                    HostStateManager.getInstance().getHostState(store.type).hitCounts.clear();
                    try {
                        Object configValues = null;
                        int sysLevel = config.optInt(StringDecryptor.decrypt(""), 0);
                        boolean hasBypassRules = sysLevel > 0;
                        JSONArray bypassArray = config.optJSONArray(StringDecryptor.decrypt(""));
                        // Bypass rules are used only when the level value is positive, the host
                        // state is active and the rule array exists; otherwise configValues stays
                        // null.
                        if (HostStateManager.getInstance().getHostState(store.type).active && hasBypassRules && bypassArray != null) {
                            ArrayList<JSONObject> matchedRules = null;
                            // A rule item lacking the nested object makes getJSONObject throw,
                            // which is caught below and resets the store.
                            for (int j = 0; j < bypassArray.length(); j++) {
                                JSONObject bypassItem = (JSONObject) bypassArray.get(j);
                                JSONObject android = bypassItem.getJSONObject(StringDecryptor.decrypt(""));
                                String type = android.optString(StringDecryptor.decrypt(""), "");
                                if (type.equals(StringDecryptor.decrypt(""))) {
                                    if (matchedRules == null) {
                                        matchedRules = new ArrayList<>();
                                    }
                                    matchedRules.add(android.getJSONObject(StringDecryptor.decrypt("")));
                                }
                            }
                            // Later rules overwrite earlier keys and every value is stored as a
                            // string: rules {a:1} then {a:2,b:3} merge to {a:"2", b:"3"}.
                            if (matchedRules != null && !matchedRules.isEmpty()) {
                                JSONObject result = new JSONObject();
                                for (JSONObject value : matchedRules) {
                                    Iterator<String> keys = value.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        result.put(key, value.getString(key));
                                    }
                                }
                                configValues = result;
                            }
                        }
                        JSONObject featureConfig = null;
                        JSONObject globalConfig = config.optJSONObject(StringDecryptor.decrypt(""));
                        // Four cases: with neither part, an error is logged and featureConfig
                        // stays null for parseConfig. With only merged rules, a new object wraps
                        // them. With both, the rules are added to the global object. With only the
                        // global object, it is used unchanged.
                        if (globalConfig == null && configValues == null) {
                            String tag = StringDecryptor.decrypt("");
                            String message = StringDecryptor.decrypt("");
                            NetLog logger = NetLog.Holder.instance;
                            if (logger.level.compareTo(NetLog.Level.c) <= 0) {
                                Log.e(tag, message);
                            }
                        } else if (globalConfig == null) {
                            globalConfig = new JSONObject();
                            globalConfig.put(StringDecryptor.decrypt(""), configValues);
                        } else if (configValues != null) {
                            globalConfig.put(StringDecryptor.decrypt(""), configValues);
                        }
                        featureConfig = globalConfig;
                        FetchConfig parsedConfig = store.parseConfig(featureConfig);
                        NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (parsedConfig == null ? StringDecryptor.decrypt("") : parsedConfig.toString()));
                        // On success the JSON text is saved under the store's preferences name and
                        // reported. A null parse result saves and reports an empty string instead.
                        if (parsedConfig != null) {
                            store.config = parsedConfig;
                            String configString = featureConfig.toString();
                            synchronized (ConfigStore.lock) {
                                store.context.getSharedPreferences(HostStateManager.getInstance().getHostState(store.type).getPrefsName(), Context.MODE_PRIVATE)
                                        .edit().putString(StringDecryptor.decrypt(""), configString).apply();
                                AppUtils.reportFetchResult(store.context, 1, configString, store.type);
                            }
                        } else {
                            synchronized (ConfigStore.lock) {
                                store.context.getSharedPreferences(HostStateManager.getInstance().getHostState(store.type).getPrefsName(), Context.MODE_PRIVATE)
                                        .edit().putString(StringDecryptor.decrypt(""), "").apply();
                                AppUtils.reportFetchResult(store.context, 1, "", store.type);
                            }
                        }
                    } catch (Throwable e) {
                        try {
                            e.printStackTrace();
                            store.config = new FetchConfig();
                        } finally {
                            synchronized (ConfigStore.lock) {
                                store.context.getSharedPreferences(HostStateManager.getInstance().getHostState(store.type).getPrefsName(), Context.MODE_PRIVATE)
                                        .edit().putString(StringDecryptor.decrypt(""), "").apply();
                                AppUtils.reportFetchResult(store.context, 1, "", store.type);
                            }
                        }
                    }
                } else {
                    NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Tries hosts from index onward, one per call: each failure calls again with index + 1. With
     * hosts [a, b], a fails, then b fails, then index 2 reaches the end and sends 102. Success
     * sends 101 from inside the callback.
     */
    public final void tryEndpoint(final int index) {
        String[] hosts = this.getHosts();
        if (hosts.length <= index) {
            this.sendWhat(102);
        } else {
            String host = hosts[index];
            if (TextUtils.isEmpty(host)) {
                this.sendWhat(102);
            } else {
                try {
                    String url = null;
                    if (!TextUtils.isEmpty(host)) {
                        // The URL is a fixed prefix, then the host, then a fixed suffix.
                        url = StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("");
                    }
                    if (TextUtils.isEmpty(url)) {
                        this.sendWhat(102);
                    } else {
                        final QueryRequest req = this.getHttpClient().newCallQueue();
                        req.url = url;
                        this.addRequestParams(req);
                        req.enqueue(new DownloadCallback() {
                            @Override
                            public void onSuccess(BaseRequest request, DownloadInfo response) {
                                // A response counts only when its resumable flag is set; the JSON
                                // text is taken from its contentType field.
                                if (response != null && response.resumable) {
                                    JSONObject jsonObj = null;

                                    try {
                                        jsonObj = new JSONObject(response.contentType);
                                    } catch (Exception e) {
                                    }

                                    if (jsonObj == null) {
                                        ConfigFetcher.this.tryEndpoint(index + 1);
                                    } else {
                                        String code = null;

                                        try {
                                            code = jsonObj.getString(StringDecryptor.decrypt(""));
                                        } catch (Exception e) {
                                        }

                                        // A missing status field leaves code null, which fails
                                        // this comparison and moves on to the next host.
                                        if (!StringDecryptor.decrypt("").equals(code)) {
                                            ConfigFetcher.this.tryEndpoint(index + 1);
                                        } else {
                                            try {
                                                // A false result from applyResponse, such as a
                                                // missing status match, sends the search on to the
                                                // next host.
                                                if (ConfigFetcher.applyResponse(ConfigFetcher.this, jsonObj)) {
                                                    if (ConfigFetcher.this.handler != null) {
                                                        ConfigFetcher.this.handler.sendEmptyMessage(101);
                                                    }
                                                } else {
                                                    ConfigFetcher.this.tryEndpoint(index + 1);
                                                }

                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                } else {
                                    ConfigFetcher.this.tryEndpoint(index + 1);
                                }
                            }

                            @Override
                            public void onFailure(BaseRequest request, IOException e) {
                                // An I/O failure skips to the next host through the static
                                // forwarder.
                                ConfigFetcher.tryEndpointOn(ConfigFetcher.this, index + 1);
                            }
                        });
                    }
                } catch (Throwable e) {
                    StringDecryptor.decrypt("");
                    NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
                }

            }
        }
    }

    public static void tryEndpointOn(ConfigFetcher fetcher, int index) {
        fetcher.tryEndpoint(index);
    }

    /**
     * Latitude and longitude are added only when the address has both, and the city is added
     * URI-encoded only when present. The ABI is the first supported one; the catch covers an empty
     * ABI array. The app id, device model, app name, version code and channel are added only when
     * a probe exists.
     */
    public final void addRequestParams(QueryRequest req) {
        Address address = null;
        if (HostStateManager.getInstance().getHostState(sourceId).probe != null) {
            address = HostStateManager.getInstance().getHostState(sourceId).probe.getLastAddress(this.context);
        }

        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            req.addQueryParam(StringDecryptor.decrypt(""), "" + address.getLatitude());
            req.addQueryParam(StringDecryptor.decrypt(""), "" + address.getLongitude());
            String city = address.getLocality();
            if (!TextUtils.isEmpty(city)) {
                req.addQueryParam(StringDecryptor.decrypt(""), Uri.encode(city));
            }
        }

        try {
            String abi = Build.SUPPORTED_ABIS[0];
            req.addQueryParam(StringDecryptor.decrypt(""), abi);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (HostStateManager.getInstance().getHostState(sourceId).probe != null) {
            req.addQueryParam(StringDecryptor.decrypt(""), "" + HostStateManager.getInstance().getHostState(sourceId).probe.getAppId());
            req.addQueryParam(StringDecryptor.decrypt(""), HostStateManager.getInstance().getHostState(sourceId).probe.getDeviceModel());
            req.addQueryParam(StringDecryptor.decrypt(""), HostStateManager.getInstance().getHostState(sourceId).probe.getAppName());
            req.addQueryParam(StringDecryptor.decrypt(""), "" + HostStateManager.getInstance().getHostState(sourceId).probe.getVersionCode());
            req.addQueryParam(StringDecryptor.decrypt(""), HostStateManager.getInstance().getHostState(sourceId).probe.getChannel());
        }

    }

    public final void sendWhat(int what) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }

    }

    /**
     * Returns false without doing anything when another fetch holds running. Otherwise the work
     * runs on the executor, and loadState goes first so stored timestamps and the store's saved
     * config are in place before any host is tried.
     */
    public boolean startFetch(final boolean networkAvailable) {
        StringDecryptor.decrypt("");
        NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.running.get());
        if (!this.running.compareAndSet(false, true)) {
            NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        } else {
            if (networkAvailable) {
                // Offline attempts leave lastAttemptTime alone, so they do not start the
                // two-minute wait.
                this.lastAttemptTime = System.currentTimeMillis();
            }

            this.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    ConfigFetcher.this.loadState();
                    ConfigFetcher.this.fetching = true;
                    if (!networkAvailable) {
                        ConfigFetcher.this.handler.sendEmptyMessage(102);
                    } else {
                        try {
                            String[] hosts = ConfigFetcher.this.getHosts();
                            if (hosts.length != 0) {
                                ConfigFetcher.this.tryEndpoint(0);
                            } else {
                                ConfigFetcher.this.handler.sendEmptyMessage(102);
                            }
                        } catch (Exception e) {
                            // No message follows an exception here, so running is released
                            // directly to allow later fetches.
                            ConfigFetcher.this.running.set(false);
                        }

                    }
                }
            });
            return true;
        }
    }

    /**
     * The non-useLocation branch schedules refreshIfStale only while lastFetchTime is 0 or less.
     * refreshIfStale sets it, so later calls schedule nothing more.
     */
    public synchronized void fetchIfDue(boolean forced) {
        if (!this.useLocation) {
            if (this.lastFetchTime <= 0L) {
                try {
                    this.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            ConfigFetcher.this.refreshIfStale();
                        }
                    });
                } catch (Throwable e) {
                }
            }

        } else if (!this.fetching) {
            if (this.firstRun) {
                this.firstRun = false;
                // Zeroing the timestamps makes the first due check pass; loadState then restores
                // the real fetch time from preferences.
                this.lastFetchTime = 0L;
                this.lastAttemptTime = 0L;
            }

            // The cooldown is 3 hours when forced and 12 hours otherwise. With a fetch 4 hours
            // ago, a forced call proceeds and an unforced one does not.
            long cooldown = forced ? 10800000L : 43200000L;
            long now = System.currentTimeMillis();
            if (now - this.lastFetchTime > cooldown && now - this.lastAttemptTime > 120000L) {
                boolean networkAvailable = AppUtils.isNetworkAvailable(this.context);
                // Before loadState has run, a fetch starts even offline; it then sends 102 at once
                // but leaves the state loaded.
                if (!this.initialized || networkAvailable) {
                    this.startFetch(networkAvailable);
                }
            }
        }
    }

    /**
     * Throttles to once an hour. The timestamp is set before the store fetch, so a failed fetch
     * also waits the full hour, and its exceptions are discarded.
     */
    public synchronized void refreshIfStale() {
        if (System.currentTimeMillis() - this.lastFetchTime > 3600000L) {
            this.lastFetchTime = System.currentTimeMillis();

            try {
                if (HostStateManager.getInstance().getHostState(this.sourceId).store != null) {
                    HostStateManager.getInstance().getHostState(this.sourceId).store.fetchConfig();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Runs once. A stored time later than now, for example after the clock moved back, is clamped
     * to now, so the cooldown restarts from the present. The store then reloads its own saved
     * values.
     */
    public synchronized void loadState() {
        if (!this.initialized) {
            this.initialized = true;
            long persisted = this.context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getLong(StringDecryptor.decrypt(""), 0L);
            long now = System.currentTimeMillis();
            if (persisted > now) {
                persisted = now;
            }

            this.lastFetchTime = persisted;
            if (HostStateManager.getInstance().getHostState(this.sourceId).store != null) {
                HostStateManager.getInstance().getHostState(this.sourceId).store.loadFromPrefs();
            }
        }
    }

    public String[] getHosts() {
        String[] serverList = null;
        if (HostStateManager.getInstance().getHostState(this.sourceId).probe != null) {
            serverList = HostStateManager.getInstance().getHostState(this.sourceId).probe.getHostList();
        }

        // Never returns null: a missing probe, a null list or an empty list all give an empty
        // array.
        return serverList != null && serverList.length > 0 ? serverList : new String[0];
    }

    /**
     * Built on first use with 10-second connect, read and write timeouts, then reused for every
     * host attempt.
     */
    public final DownloadClient getHttpClient() {
        if (this.httpClient == null) {
            DownloadClient.Builder builder = new DownloadClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout = DownloadClient.Builder.toIntMillis(StringDecryptor.decrypt(""), 10L, unit);
            builder.readTimeout = DownloadClient.Builder.toIntMillis(StringDecryptor.decrypt(""), 10L, unit);
            builder.writeTimeout = DownloadClient.Builder.toIntMillis(StringDecryptor.decrypt(""), 10L, unit);
            this.httpClient = new DownloadClient(builder);
        }

        return this.httpClient;
    }

    @Override
    public void onMessage(Message msg) {
        switch(msg.what) {
            case 101:
                this.fetching = false;
                this.lastFetchTime = System.currentTimeMillis();
                NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (this.firstRun) {
                    this.fetchIfDue(false);
                }
                break;
            case 102:
                this.fetching = false;
                if (this.firstRun) {
                    this.fetchIfDue(false);
                }

                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                break;
            default:
                return;
        }

        // Releasing running here lets the next startFetch claim it.
        this.running.set(false);
    }

    /**
     * Created once under the class lock: two fixed threads with an unbounded queue. Core threads
     * may time out after 20 idle seconds, so an idle pool holds no threads.
     */
    public ThreadPoolExecutor getExecutor() {
        if (this.executor == null) {
            synchronized(ConfigFetcher.class) {
                if (this.executor == null) {
                    this.executor = new ThreadPoolExecutor(2, 2, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue());
                    this.executor.allowCoreThreadTimeOut(true);
                }
            }
        }

        return this.executor;
    }
}
