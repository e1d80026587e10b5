/*
 * Decides when to trigger a refresh for one appId, based on a header found in HTTP responses.
 * parseResponseHeader reads a two-part status and version value and accepts it only when the
 * version is higher than the stored one. It then persists both to SharedPreferences and, for
 * status 10000, calls scheduleSync with a random delay. scheduleSync posts message 10000 to a
 * main-looper Handler, which throttles unforced requests by the config's cacheTtl before asking
 * HostStateManager's DNS cache to start a fetch. Settings come from the attached ConfigStore
 * through getConfig, and recordHit counts only IPs listed in that config.
 */
package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.network.http.UrlParser;

import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.strings.StringDecryptor;
import app.log.LogFormatter;
import app.util.AppUtils;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SyncScheduler {
    public Context context;
    public ConfigFetcher callback;
    public ConfigProvider probe;
    public ConfigStore store;
    public int appId;
    public boolean active;
    /**
     * elapsedRealtime timestamp of the last fetch the handler started; it stays 0 until one
     * starts.
     */
    public long lastRequestTime = 0;
    public boolean pending = false;
    public int statusCode = 0;
    /**
     * Highest version accepted from a response header; a header version must exceed it to be
     * applied.
     */
    public long version = 19700101000L;
    public int retryCount = 0;
    public HashMap<String, Integer> hostFailures = new HashMap<>();
    public HashMap<String, Integer> hostCounts = new HashMap<>();
    public int sampleCount = 0;
    public HashMap<String, Integer> ipCounts = new HashMap<>();
    public HashMap<String, Integer> ipErrors = new HashMap<>();
    public boolean reportEnabled = true;

    /**
     * Per-IP counts kept by recordHit; reset leaves this map untouched.
     */
    public Map<String, Integer> hitCounts = new HashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 10000, posted by scheduleSync, is handled; arg1 carries the forced
            // flag.
            if (msg.what != 10000) {
                return;
            }
            boolean forced = msg.arg1 == 0 ? false : true;
            FetchConfig config = getConfig();
            if (config == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            sb.append(forced);
            com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), sb.toString());
            long now = SystemClock.elapsedRealtime();
            // Unforced runs are throttled to one per cacheTtl seconds. Example: with cacheTtl 60,
            // a last run at 100000 ms and now at 130000 ms, 100000 + 60000 = 160000 is later than
            // now, so the message is dropped. elapsedRealtime keeps wall-clock changes from
            // affecting the window.
            if (!forced && SyncScheduler.this.lastRequestTime + ((config.cacheTtl * 1000L)) > now) {
                com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return;
            }

            // The time is stamped before the fetch starts, so the window counts from this attempt
            // whatever its outcome.
            lastRequestTime = now;
            HostStateManager.getInstance().getDnsCache(SyncScheduler.this.appId, context)
                    .startFetch(AppUtils.isNetworkAvailable(SyncScheduler.this.context));
        }
    };

    public SyncScheduler() {
    }

    public SyncScheduler(int appId) {
        this.appId = appId;
    }

    /**
     * Appending appId gives each app id its own preferences file; parseResponseHeader stores
     * statusCode and version there.
     */
    public String getPrefsName() {
        return StringDecryptor.decrypt("") + this.appId;
    }

    /**
     * Returns the resolved IP text, or an empty string when the request has no URL or resolution
     * throws; getByName may block while it resolves the host.
     */
    public final String resolveHostAddress(HttpRequest request) {
        UrlParser url = request.url;
        if (url == null) {
            return "";
        }

        String ipAddress;
        url.toUrl();
        try {
            ipAddress = InetAddress.getByName(request.url.toUrl().getHost()).getHostAddress();
            return ipAddress;
        } catch (Exception e) {
            ipAddress = "";
        }

        return ipAddress;
    }

    public final void parseResponseHeader(HttpResponse response, String source) {
        if (response == null) {
            return;
        }

        if (reportEnabled) {
            String headerName = StringDecryptor.decrypt("");
            String header = response.headers.getHeader(headerName);
            if (header == null) {
                header = "";
            }

            if (TextUtils.isEmpty(header)) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decrypt(""));
                sb.append(source);
                com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), sb.toString());
                return;
            }

            // The header must split into exactly two parts, a status int and a version long;
            // anything else falls through to the log at the end.
            String[] parts = header.split(StringDecryptor.decrypt(""));
            if (parts != null && parts.length == 2) {
                long delay = 0L;
                int newStatus = 0;
                long newVersion;
                try {
                    newStatus = Integer.parseInt(parts[0]);
                    newVersion = Long.parseLong(parts[1]);
                } catch (Throwable e) {
                    e.printStackTrace();
                    com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + source);
                    newVersion = 0L;
                }
                String tag = StringDecryptor.decrypt("");
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decrypt(""));
                LogFormatter.appendIntPrefix(sb, statusCode, "");
                sb.append(version);
                sb.append(StringDecryptor.decrypt(""));
                sb.append(newStatus);
                sb.append(StringDecryptor.decrypt(""));
                sb.append(newVersion);
                sb.append(" ");
                sb.append(source);
                com.bytedance.sdk.component.e.d.NetLog.debug(tag, sb.toString());
                // Only a strictly newer version is accepted; an equal or older one is just logged.
                if (newVersion <= version) {
                    return;
                }

                statusCode = newStatus;
                version = newVersion;
                // apply() writes asynchronously, but the in-memory fields are already updated, so
                // later headers compare against the new version at once.
                context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).edit().putInt(StringDecryptor.decrypt(""), statusCode).putLong(StringDecryptor.decrypt(""), version).apply();
                if (statusCode == 10000) {
                    FetchConfig current = getConfig();
                    if (current == null) {
                        return;
                    }

                    // The delay is a random whole number of seconds below cacheTimeout: with
                    // cacheTimeout 30, nextInt(30) gives 0 to 29, so 0 to 29000 ms. A cacheTimeout
                    // of 0 or less sends at once, because nextInt would throw for a non-positive
                    // bound.
                    Random random = new Random(System.currentTimeMillis());
                    int maxDelay = current.cacheTimeout;
                    if (maxDelay > 0) {
                        delay = random.nextInt(maxDelay) * 1000L;
                    }
                    com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + delay + " " + source);
                    // Forced, so the handler skips the cacheTtl throttle.
                    scheduleSync(true, delay);
                }

                return;
            }

            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            sb.append(source);
            com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), sb.toString());
        }
    }

    public final void scheduleSync(boolean forced, long delayMillis) {
        // While a message 10000 is queued, further requests are dropped, forced ones included, so
        // the queued message keeps its own forced flag and delay.
        if (this.handler.hasMessages(10000)) {
            return;
        }

        Handler handler = this.handler;
        Message msg = handler.obtainMessage();
        msg.what = 10000;
        msg.arg1 = forced ? 1 : 0;
        // A delay of 0 or less posts immediately.
        if (delayMillis > 0) {
            handler.sendMessageDelayed(msg, delayMillis);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns the store's live config object itself, so a replacement made by ConfigStore is seen
     * on the next call.
     */
    public FetchConfig getConfig() {
        if (this.store != null) {
            return this.store.config;
        }
        return null;
    }

    /**
     * Clears the retry and failure counters; statusCode, version and hitCounts are kept.
     */
    public final void reset() {
        com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        this.retryCount = 0;
        this.hostFailures.clear();
        this.hostCounts.clear();
        this.sampleCount = 0;
        this.ipCounts.clear();
        this.ipErrors.clear();
    }

    public final void recordHit(String dnsIp) {
        if (TextUtils.isEmpty(dnsIp)) {
            return;
        }

        Map<String, String> hostMap = this.getHostMap();
        // Only IPs that appear as a value in the config's string map are counted. Others are
        // ignored, and nothing is counted when no config or map exists.
        if (hostMap != null && hostMap.containsValue(dnsIp)) {
            int count = 1;
            // The first hit stores 1 and later hits add 1, so two calls with the same IP leave 2.
            if (this.hitCounts.get(dnsIp) == null) {
                this.hitCounts.put(dnsIp, count);
            } else {
                count += this.hitCounts.get(dnsIp).intValue();
                this.hitCounts.put(dnsIp, count);
            }
        }
    }

    /**
     * Null when no store is attached or the parsed config lacked the string-map key.
     */
    public Map<String, String> getHostMap() {
        FetchConfig config = this.getConfig();
        if (config != null) {
            return config.stringParams;
        }

        return null;
    }
}
