/*
 * Rewrites each outgoing HTTP request so that its host is replaced by an address from the
 * per-config host map, then watches the outcome to decide when that map must be synced again.
 * Before rewriting, the matching ConfigFetcher is refreshed off the main thread. An exception is
 * counted as a failure. A response is split into success, which clears counters, or a non-ignored
 * error code, which counts as a failure. Both kinds of failure are counted in the shared
 * SyncScheduler under its own lock. When the configured thresholds are all met, a sync is
 * scheduled and the counters are reset. A request that threw once is sent one more time at the
 * end.
 */
package app.config;

import android.os.Looper;
import android.text.TextUtils;

import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.Interceptor;
import app.http.internal.RealChain;
import app.log.LogFormatter;
import app.strings.StringDecryptor;
import app.util.AppUtils;
import com.bytedance.sdk.component.e.d.NetLog;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class HostFallbackInterceptor implements Interceptor {
    /**
     * Key used with HostStateManager to pick the SyncScheduler and its callback; it is not set in
     * this class, so it stays 0 unless a caller assigns it.
     */
    public int configId;

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        HttpRequest request = realChain.request;
        if (HostStateManager.getInstance().getHostState(this.configId).callback != null) {
            ConfigFetcher dnsCache = HostStateManager.getInstance().getHostState(this.configId).callback;
            Objects.requireNonNull(dnsCache);
            // The refresh only runs off the main thread. Any Throwable is swallowed, so a failed
            // refresh never stops the request.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    // useLocation chooses between loading the stored state and refreshing only
                    // when stale.
                    if (dnsCache.useLocation) {
                        dnsCache.loadState();
                    } else {
                        dnsCache.refreshIfStale();
                    }
                } catch (Throwable th) {
                }
            }
        }
        String rawUrl = request.url.urlString;
        SyncScheduler hostState = HostStateManager.getInstance().getHostState(this.configId);
        Objects.requireNonNull(hostState);
        String weakenUrl = rawUrl;
        // URLs containing any of three marker strings are passed through unchanged.
        if (!TextUtils.isEmpty(rawUrl) && !rawUrl.contains(StringDecryptor.decrypt("")) && !rawUrl.contains(StringDecryptor.decrypt("")) && !rawUrl.contains(StringDecryptor.decrypt(""))) {
            String protocol = null;
            String host = null;
            try {
                URL buildUrl = new URL(rawUrl);
                protocol = buildUrl.getProtocol();
                host = buildUrl.getHost();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            // Only the two accepted protocols with a non-empty host get a substitution; a URL that
            // failed to parse leaves protocol null and is skipped.
            if (!TextUtils.isEmpty(protocol) && (StringDecryptor.decrypt("").equals(protocol) || StringDecryptor.decrypt("").equals(protocol)) && !TextUtils.isEmpty(host)) {
                Map<String, String> hostMap = hostState.getHostMap();
                String mappedAddress;
                boolean hostBlocked;
                // A mapped address that has failed three times or more is not used
                if (hostMap != null && !TextUtils.isEmpty(mappedAddress = hostMap.get(host)) && hostState.hitCounts.get(mappedAddress) != null && hostState.hitCounts.get(mappedAddress).intValue() >= 3) {
                    NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + host);
                    hostBlocked = true;
                } else {
                    hostBlocked = false;
                }
                if (hostBlocked) {
                    NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + host);
                } else {
                    Map<String, String> dnsCache2 = hostState.getHostMap();
                    if (dnsCache2 != null && dnsCache2.containsKey(host)) {
                        String address = dnsCache2.get(host);
                        if (!TextUtils.isEmpty(address)) {
                            NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + rawUrl);
                            // Swap the host part of the URL for its mapped address
                            String hostPrefix = LogFormatter.buildString("", new StringBuilder().append(protocol), host);
                            String addressPrefix = LogFormatter.buildString("", LogFormatter.newBuilderFromString(protocol), address);
                            // The swap happens only when the URL starts with the
                            // protocol-plus-host prefix, so a host found only later in the URL
                            // leaves it unchanged.
                            if (rawUrl.startsWith(hostPrefix)) {
                                weakenUrl = rawUrl.replaceFirst(hostPrefix, addressPrefix);
                            }
                            NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + weakenUrl);
                        }
                    } else {
                        NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + host);
                    }
                }
            }
        }
        // The request is rebuilt only when the URL changed; the builder starts from the original
        // request, so its other parts carry over.
        if (!rawUrl.equals(weakenUrl)) {
            HttpRequest.Builder builder = new HttpRequest.Builder(request);
            builder.url(weakenUrl);
            request = builder.build();
        }
        HttpResponse proceed;
        try {
            proceed = realChain.proceed(request, realChain.connectTimeout, realChain.readTimeout, realChain.writeTimeout);
        } catch (Exception e) {
            SyncScheduler errorState = HostStateManager.getInstance().getHostState(this.configId);
            // Failures and responses both lock the same SyncScheduler, so a count and its matching
            // map entries change together.
            synchronized (errorState) {
                // Failures are only counted when reporting is on and the device has a network, so
                // offline errors do not push toward a sync.
                if (request.url != null && (errorState.reportEnabled && AppUtils.hasNetwork(errorState.context))) {
                    URL url;
                    try {
                        url = request.url.toUrl();
                    } catch (Exception e2) {
                        url = null;
                    }
                    if (url != null) {
                        String protocol = url.getProtocol();
                        String host = url.getHost();
                        String path = url.getPath();
                        // The host here comes from the possibly rewritten request, so it is the
                        // mapped address when a substitution happened.
                        String hostAddress = errorState.resolveHostAddress(request);
                        if (StringDecryptor.decrypt("").equals(protocol) || StringDecryptor.decrypt("").equals(protocol)) {
                            FetchConfig configData = errorState.getConfig();
                            if (configData != null) {
                                NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + protocol + StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("") + hostAddress + StringDecryptor.decrypt("") + errorState.retryCount + StringDecryptor.decrypt("") + errorState.hostFailures.size() + StringDecryptor.decrypt("") + errorState.hostCounts.size() + " " + errorState.sampleCount + StringDecryptor.decrypt("") + errorState.ipCounts.size() + StringDecryptor.decrypt("") + errorState.ipErrors.size());
                                // The maps are used as sets (the value is always 0), so their
                                // sizes are the number of distinct paths and host addresses that
                                // failed.
                                errorState.retryCount++;
                                errorState.hostFailures.put(path, 0);
                                errorState.hostCounts.put(hostAddress, 0);
                                // All three thresholds must be met. For example, with limits 3, 2
                                // and 1, three failures across two paths on one address trigger a
                                // sync, and then the counters are cleared.
                                if (errorState.retryCount >= configData.retryCount && errorState.hostFailures.size() >= configData.batchSize && errorState.hostCounts.size() >= configData.threadCount) {
                                    NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + protocol + StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("") + hostAddress);
                                    errorState.scheduleSync(false, 0L);
                                    errorState.reset();
                                }
                                errorState.recordHit(host);
                            }
                        }
                    }
                }
            }
            // A null result skips the response block and leads to the second send at the end.
            proceed = null;
        }
        SyncScheduler responseState = HostStateManager.getInstance().getHostState(this.configId);
        synchronized (responseState) {
            // Only runs when a response came back; the exception path has already done its own
            // counting.
            if (proceed != null && (responseState.reportEnabled && AppUtils.hasNetwork(responseState.context))) {
                URL url;
                try {
                    url = request.url.toUrl();
                } catch (Exception e) {
                    url = null;
                }
                if (url != null) {
                    String protocol = url.getProtocol();
                    String host = url.getHost();
                    String path = url.getPath();
                    String hostAddress = responseState.resolveHostAddress(request);
                    int statusCode = proceed.code;
                    if ((StringDecryptor.decrypt("").equals(protocol) || StringDecryptor.decrypt("").equals(protocol)) && !TextUtils.isEmpty(hostAddress)) {
                        NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + protocol + StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("") + hostAddress + StringDecryptor.decrypt("") + statusCode);
                        FetchConfig config = responseState.getConfig();
                        // Response headers are parsed only when the config is enabled, but the
                        // counting below runs for any non-null config.
                        if (config != null && config.enabled) {
                            responseState.parseResponseHeader(proceed, host);
                        }
                        if (config != null) {
                            NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + protocol + StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("") + hostAddress + StringDecryptor.decrypt("") + statusCode + " " + responseState.retryCount + StringDecryptor.decrypt("") + responseState.hostFailures.size() + StringDecryptor.decrypt("") + responseState.hostCounts.size() + " " + responseState.sampleCount + StringDecryptor.decrypt("") + responseState.ipCounts.size() + StringDecryptor.decrypt("") + responseState.ipErrors.size());
                            // A status code of zero or below is neither a success nor a failure.
                            if (statusCode > 0) {
                                // Redirects (3xx) count as success along with 2xx.
                                boolean isSuccess = statusCode >= 200 && statusCode < 400;
                                if (isSuccess) {
                                    if (responseState.retryCount > 0 || responseState.sampleCount > 0) {
                                        responseState.reset();
                                    }
                                    if (!TextUtils.isEmpty(host) && responseState.hitCounts.containsKey(host)) {
                                        // Zeroing the host's count lifts the block on it in the
                                        // check at the top, for hosts that already have an entry.
                                        responseState.hitCounts.put(host, 0);
                                    }
                                } else {
                                    // Codes outside 100..999 and codes listed in the config are not counted as failures
                                    boolean ignoredCode;
                                    if (statusCode >= 100 && statusCode < 1000) {
                                        FetchConfig codeConfig = responseState.getConfig();
                                        // This is a substring match on the config text. For
                                        // example, with suffix "404,500", code 500 is ignored and
                                        // 502 is counted.
                                        ignoredCode = codeConfig != null && !TextUtils.isEmpty(codeConfig.suffix) && codeConfig.suffix.contains("" + statusCode);
                                    } else {
                                        ignoredCode = true;
                                    }
                                    if (!ignoredCode) {
                                        responseState.sampleCount++;
                                        responseState.ipCounts.put(path, 0);
                                        responseState.ipErrors.put(hostAddress, 0);
                                        // Same three-way threshold as the exception path, but
                                        // using the error-response limits and the path and address
                                        // sets kept for errors.
                                        if (responseState.sampleCount >= config.timeoutSeconds && responseState.ipCounts.size() >= config.pollInterval && responseState.ipErrors.size() >= config.maxSize) {
                                            NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + protocol + StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("") + hostAddress + StringDecryptor.decrypt("") + statusCode);
                                            responseState.scheduleSync(false, 0L);
                                            responseState.reset();
                                        }
                                        responseState.recordHit(host);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the first send threw, the same request (rewritten when a substitution happened) is
        // sent once more; an exception from that second send reaches the caller.
        return proceed == null ? realChain.proceed(request, realChain.connectTimeout, realChain.readTimeout, realChain.writeTimeout) : proceed;
    }
}
