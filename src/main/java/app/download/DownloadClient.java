/*
 * Builds one HTTP client for downloads from the Builder's timeouts and interceptors, then binds it
 * to per-app host state in init. The constructor can put a host fallback interceptor ahead of any
 * custom interceptors, and init later tags it with the app id. init runs a synchronized setup of
 * the app's SyncScheduler once per app id, then loads and refreshes the DNS cache depending on the
 * process role. The factory methods give every request type the same client.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.ConfigProvider;
import app.config.ConfigStore;
import app.config.HostFallbackInterceptor;
import app.config.HostStateManager;
import app.config.SyncScheduler;
import app.download.file.BodyRequest;
import app.download.file.QueryRequest;
import app.download.file.ResumableDownload;
import app.log.LogFormatter;
import app.http.core.HttpClient;
import app.http.core.Interceptor;
import app.process.ProcessNameResolver;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadClient {
  public HttpClient httpClient;
  /**
   * Set only when retryOnFailure is on; otherwise it stays null, which init checks before setting
   * configId.
   */
  public HostFallbackInterceptor eventLogger;
  /**
   * Holds the app id from the latest init call and is the key used for every HostStateManager
   * lookup.
   */
  public int downloadId;

  public DownloadClient(Builder builder) {
    // Builder timeouts are read as milliseconds; the defaults are 10_000 each, that is 10 seconds.
    HttpClient.Builder httpBuilder =
        new HttpClient.Builder()
            .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
    // Added before the custom interceptors, so it comes first in the client's interceptor list.
    if (builder.retryOnFailure) {
      eventLogger = new HostFallbackInterceptor();
      httpBuilder.interceptors.add(eventLogger);
    }
    // 添加自定义拦截器
    if (builder.interceptors != null && builder.interceptors.size() > 0) {
      for (Interceptor interceptor : builder.interceptors) {
        // A null entry aborts construction with an exception, so no client is built with a partial
        // interceptor list.
        if (interceptor == null) {
          throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        httpBuilder.interceptors.add(interceptor);
      }
    }
    httpClient = new HttpClient(httpBuilder);
  }

  public void init(Context context, boolean isFallbackHost, boolean active, ConfigProvider configProvider) {
    int appId = configProvider.getAppId();
    downloadId = appId;
    if (eventLogger != null) {
      eventLogger.configId = appId;
    }
    // Host state is looked up by app id; the same object also receives the config provider and
    // then serves as the lock below.
    HostStateManager.getInstance().getHostState(downloadId).active = active;

    HostStateManager.getInstance().getHostState(downloadId).probe = configProvider;
    SyncScheduler syncScheduler = HostStateManager.getInstance().getHostState(downloadId);
    boolean isMainProcess = ProcessNameResolver.isMainProcess(context);
    // One-time setup of the per-app state
    synchronized (syncScheduler) {
      // The pending flag makes this block run once per app id, even across several clients or
      // threads; later calls keep the first context and process role.
      if (!syncScheduler.pending) {
        syncScheduler.context = context;
        syncScheduler.reportEnabled = isMainProcess;
        syncScheduler.store = new ConfigStore(context, isMainProcess, syncScheduler.appId);
        // Only the main process reads the persisted status code and version, falling back to 0 and
        // the given long default when absent.
        if (isMainProcess) {
          SharedPreferences sharedPreferences =
              syncScheduler.context.getSharedPreferences(syncScheduler.getPrefsName(), Context.MODE_PRIVATE);
          syncScheduler.statusCode = sharedPreferences.getInt(StringDecryptor.decrypt(""), 0);
          syncScheduler.version = sharedPreferences.getLong(StringDecryptor.decrypt(""), 19700101000L);
        }
        com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + isMainProcess + StringDecryptor.decrypt("") + syncScheduler.statusCode
                + StringDecryptor.decrypt("") + syncScheduler.version);
        syncScheduler.callback = HostStateManager.getInstance().getDnsCache(syncScheduler.appId, syncScheduler.context);
        syncScheduler.pending = true;
      }
    }

    String processName = ProcessNameResolver.getProcessName(context);
    // A process matches here if its name ends with either of two fixed suffixes; a null name never
    // matches.
    boolean containerProcess = processName != null && (processName.endsWith(StringDecryptor.decrypt("")) || processName.endsWith(StringDecryptor.decrypt("")));
    // Matching processes, and non-main processes when isFallbackHost is true, load the DNS cache
    // state and call fetchIfDue; other non-main processes stop at the return below.
    if (containerProcess || !ProcessNameResolver.isMainProcess(context) && isFallbackHost) {
      HostStateManager.getInstance().getDnsCache(downloadId, context).loadState();
      HostStateManager.getInstance().getDnsCache(downloadId, context).fetchIfDue(false);
    }
    if (!ProcessNameResolver.isMainProcess(context)) {
      return;
    }
    // The main process always loads the cache state and calls fetchIfDue(false).
    HostStateManager.getInstance().getDnsCache(downloadId, context).loadState();
    HostStateManager.getInstance().getDnsCache(downloadId, context).fetchIfDue(false);
  }

  /**
   * Each factory wraps the single shared client, so all request types share its timeouts and
   * interceptors.
   */
  public BodyRequest newRequest() {
    return new BodyRequest(httpClient);
  }

  public QueryRequest newCallQueue() {
    return new QueryRequest(httpClient);
  }

  public ResumableDownload newPoller() {
    return new ResumableDownload(httpClient);
  }

  public static final class Builder {
    public boolean retryOnFailure = true;
    public final List<Interceptor> interceptors = new ArrayList<>();
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;

    /**
     * Converts a duration to int milliseconds. It rejects negative values, a null unit, results
     * above Integer.MAX_VALUE, and nonzero values that round down to zero. For example, 500
     * MICROSECONDS gives toMillis 0 with a value above 0, so it throws, while 0 of any unit
     * returns 0.
     */
    public static int toIntMillis(String name, long value, TimeUnit unit) {
      if (value < 0) {
        throw new IllegalArgumentException(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(name)));
      }
      if (unit == null) {
        throw new NullPointerException(StringDecryptor.decrypt(""));
      }
      long millis = unit.toMillis(value);
      // For example, 3_000_000 SECONDS is 3_000_000_000 ms, which is above 2_147_483_647, so it
      // throws instead of overflowing the int cast.
      if (millis > Integer.MAX_VALUE) {
        throw new IllegalArgumentException(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(name)));
      }
      if (millis == 0 && value > 0) {
        throw new IllegalArgumentException(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(name)));
      }
      return (int) millis;
    }
  }
}
