/*
 * Carries commands from any app process into the process that hosts this provider, packing each
 * command into a content URI and sending it through ContentResolver.getType. The static senders
 * build the base URI plus a command path and an encoded query, swallow every exception, and do
 * nothing when no resolver is available. On the receiving side getType splits the path, takes the
 * third piece as the command, and then starts, feeds or flushes lazily created event dispatchers,
 * the report sender or the stats manager. Payloads go through MultiProcessCodec.encode on the way
 * out and decode on the way in. Insert, query, update and delete do no work.
 */
package com.bytedance.sdk.openadsdk.multipro.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.ContentResolver;
import com.bytedance.sdk.openadsdk.cache2.AdCacheLoader;
import com.bytedance.sdk.openadsdk.cache2.EventDispatcher;
import com.bytedance.sdk.openadsdk.cache2.EventRecord;
import com.bytedance.sdk.openadsdk.cache2.EventFlushThread;
import com.bytedance.sdk.openadsdk.cache2.ProviderAdCache;
import com.bytedance.sdk.openadsdk.cache2.ProviderEventStore;
import com.bytedance.sdk.openadsdk.cache2.SettingsStore;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.ProcessProvider;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessConfig;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessCodec;
import com.bytedance.sdk.openadsdk.multipro.binder.ListenerManagerFactory;
import com.bytedance.sdk.openadsdk.report.EventSupplier;
import com.bytedance.sdk.openadsdk.report.cache.EventManager;
import com.bytedance.sdk.openadsdk.report.data.NetResponse;
import com.bytedance.sdk.openadsdk.report2.ReportSender;
import com.bytedance.sdk.openadsdk.report2.SqliteReportStore;
import com.bytedance.sdk.openadsdk.report2.UrlReporter;

import app.log2.Logger2;
import app.log2.NetworkUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MultiProcessProvider implements ProcessProvider {

  /**
   * Needs an app context. The flag goes into the query as text, and the receiving side reads it
   * back with Boolean.valueOf.
   */
  public static void reportBoolean(boolean flag) {
    if (AppContext.getContext()== null) return;
    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        String query = StringDecryptor.decrypt("") + String.valueOf(flag);
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("") + query));
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Empty text is dropped before any lookup. The text is encoded before it goes into the URI, so
   * the receiver must decode the same parameter.
   */
  public static void reportEncodedKey(String text) {
    if (TextUtils.isEmpty(text)) return;
    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        String encoded = MultiProcessCodec.encode(text);
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + encoded));
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Sends a command that carries only a path and no parameters.
   */
  public static void notifyAppStart() {
    if (AppContext.getContext() == null) return;
    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("")));
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Has no context check of its own, but getListenerManager returns null without a context, so the
   * call then does nothing.
   */
  public static void notifyAppStop() {

    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("")));
      }
    } catch (Throwable e) {

    }
  }

  public static void notifyAppBackground() {
    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("")));
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Returns null when there is no context or creation fails. Every caller treats null as "send
   * nothing".
   */
  private static ContentResolver getListenerManager() {
    try {
      if (AppContext.getContext() != null) {
        return ListenerManagerFactory.create(
            AppContext.getContext());
      }
    } catch (Throwable e) {
    }
    return null;
  }

  /**
   * Every command URI starts with this prefix, followed by the path pieces that getType splits
   * apart.
   */
  private static String getBaseUri() {
    return MultiProcessConfig.contentUriPrefix + StringDecryptor.decrypt("") +
            StringDecryptor.decrypt("")+
                    StringDecryptor.decrypt("");
  }

  /**
   * Unlike the other senders, this one logs failures instead of dropping them silently.
   */
  public static void reportEvent(String json) {
    if (TextUtils.isEmpty(json))
      return;
    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        String encoded = MultiProcessCodec.encode(json);
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + encoded));
      }
    } catch (Throwable e) {
      Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.toString());
    }
  }

  /**
   * Encodes each JSON string, adds a separator after it, then encodes the joined text once more.
   * getType reverses this: it decodes, splits, then decodes each piece. For two items a and b the
   * payload is encode(encode(a)+sep+encode(b)+sep). String.split drops the trailing empty piece,
   * and empty items are skipped.
   */
  public static void reportEvents(List<String> jsonList) {
    if (jsonList == null || jsonList.isEmpty())
      return;

    try {
      StringBuilder builder = new StringBuilder();
      for (String json : jsonList) {
        builder.append(MultiProcessCodec.encode(json));
        builder.append(StringDecryptor.decrypt(""));
      }
      String encoded = MultiProcessCodec.encode(builder.toString());
      String query = StringDecryptor.decrypt("") + encoded;
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("") + query));
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Sends the live flag as a second parameter. The receiver parses it with Boolean.valueOf, so
   * only "true" (in any case) routes the event to the live cache.
   */
  public static void reportEventWithFlag(String json, boolean live) {
    if (TextUtils.isEmpty(json)) return;
    try {
      final ContentResolver iListenerManager = getListenerManager();
      if (iListenerManager != null) {
        String encoded = MultiProcessCodec.encode(json);
        String query = StringDecryptor.decrypt("") + encoded + StringDecryptor.decrypt("") + String.valueOf(live);
        iListenerManager.getType(
                Uri.parse(getBaseUri() + StringDecryptor.decrypt("") + query));
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Builds one EventManager on first use, with the same double-checked locking as the other
   * holders.
   */
  public static class StatsManagerHolder {
    private static volatile EventManager instance;

    public static EventManager getInstance() {
      if (instance == null) {
        synchronized (EventManager.class) {
          if (instance == null) {
            instance = new EventManager();
          }
        }
      }
      return instance;
    }
  }

  /**
   * The first call builds a UrlReporter over a SqliteReportStore from the app context, so the
   * context must already be set by then.
   */
  public static class AdManagerHolder {
    private static volatile ReportSender instance;

    public static ReportSender getInstance() {
      if (instance == null) {
        synchronized (ReportSender.class) {
          if (instance == null) {
            instance = new UrlReporter(AppContext.getContext(), new SqliteReportStore(AppContext.getContext()));
          }
        }
      }
      return instance;
    }
  }

  /**
   * All three dispatchers are built lazily under the same lock, AppContext.class, so creating one
   * briefly blocks creating the others.
   */
  public static class CacheHolder {
    private static volatile EventDispatcher<EventRecord> rewardCache;
    private static volatile EventDispatcher<EventManager.CachedEvent> liveCache;
    private static volatile EventDispatcher<EventManager.CachedEvent> normalCache;

    /**
     * The reward dispatcher uses a ProviderEventStore, the event sender from AppContext, the
     * default flush config and the network gate.
     */
    public static EventDispatcher<EventRecord> getRewardCache() {
      if (rewardCache == null) {
        synchronized (AppContext.class) {
          if (rewardCache == null) {
            rewardCache = new EventDispatcher<>(
                new ProviderEventStore(AppContext.getContext()),
                AppContext.getEventSender(),
                EventFlushThread.FlushConfig.createDefault(),
                createNetworkState());
          }
        }
      }
      return rewardCache;
    }

    public static EventDispatcher<EventManager.CachedEvent> getNormalCache() {
      if (normalCache == null) {
        synchronized (AppContext.class) {
          if (normalCache == null) {
            normalCache = createCache(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                false);
          }
        }
      }
      return normalCache;
    }

    public static EventDispatcher<EventManager.CachedEvent> getLiveCache() {
      if (liveCache == null) {
        synchronized (AppContext.class) {
          if (liveCache == null) {
            liveCache = createCache(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                true);
          }
        }
      }
      return liveCache;
    }

    /**
     * Checks the network each time isAllowed is called, so flushing pauses while offline and
     * resumes without rebuilding anything.
     */
    private static EventFlushThread.FlushGate createNetworkState() {
      return new EventFlushThread.FlushGate() {
        @Override
        public boolean isAllowed() {
          return NetworkUtils.isNetworkConnected(AppContext.getContext());
        }
      };
    }

    /**
     * High priority picks ProviderAdCache with the default flush config. Otherwise it picks
     * SettingsStore, assignable to ProviderAdCache, with the alternate config. The same store,
     * config and gate go to both the dispatcher and its AdCacheLoader, so both work on one store.
     * No event sender is passed to either.
     */
    public static EventDispatcher<EventManager.CachedEvent> createCache(String baseUrl, String encryptKey, boolean useHighPriority) {
      ProviderAdCache store;
      EventFlushThread.FlushConfig config;
      if (useHighPriority) {
        store = new ProviderAdCache(AppContext.getContext());
        config = EventFlushThread.FlushConfig.createDefault();
      } else {
        config = EventFlushThread.FlushConfig.createAlternate();
        store = new SettingsStore(AppContext.getContext());
      }
      EventFlushThread.FlushGate gate = createNetworkState();
      return new EventDispatcher<>(
          store,
          null,
          config,
          gate,
          new AdCacheLoader(
              baseUrl,
              encryptKey,
              store,
              null,
              config,
              gate));
    }
  }

  /**
   * Holds the parsed JSON. Invalid text leaves json null, and toJson then returns null.
   */
  public static class JsonResult implements NetResponse {
    public JSONObject json;

    private JsonResult(String json) {
      try {
        this.json = new JSONObject(json);
      } catch (Throwable ignored) {
      }
    }

    public static JsonResult fromString(String jsonString) {
      return create(jsonString);
    }

    private static JsonResult create(String jsonString) {
      return new JsonResult(jsonString);
    }

    @Override
    public JSONObject toJson() {
      return json;
    }
  }

  @Override
  public void onCreate() {
  }

  @NonNull
  @Override
  public String getAuthority() {
    // Returns the fixed authority string this provider reports.
    return StringDecryptor.decrypt("");
  }

  // Dispatches a cross-process call by the third segment of the uri path.
  @Override
  public String getType(@NonNull Uri uri) {
    // Splits the path and reads the third piece. A path with fewer pieces throws
    // ArrayIndexOutOfBoundsException to the caller, and the static senders swallow it.
    String buf = uri.getPath();
    String[] bufParts = buf.split(StringDecryptor.decrypt(""));
    String type = bufParts[2];
    if (StringDecryptor.decrypt("").equals(type)) {
      Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      CacheHolder.getRewardCache().start();
    } else if (StringDecryptor.decrypt("").equals(type)) {
      Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      // Boolean.valueOf(null) is false, so a missing parameter selects the normal cache.
      Boolean highPriority = Boolean.valueOf(uri.getQueryParameter(StringDecryptor.decrypt("")));
      if (highPriority) {
        CacheHolder.getLiveCache().start();
      } else {
        CacheHolder.getNormalCache().start();
      }
    } else if (StringDecryptor.decrypt("").equals(type)) {
      Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      // Decodes the event JSON. If EventRecord.fromJson returns null, the event is dropped without
      // notice.
      String raw = MultiProcessCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
      EventRecord event = EventRecord.fromJson(raw);
      if (event != null) {
        CacheHolder.getRewardCache().dispatch(event);
      }
    } else if (StringDecryptor.decrypt("").equals(type)) {
      Boolean highPriority = Boolean.valueOf(uri.getQueryParameter(StringDecryptor.decrypt("")));
      String raw = MultiProcessCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
      EventManager.CachedEvent event = EventManager.CachedEvent.parse(raw);
      // Stops here when the event does not parse, so neither cache is touched.
      if (event == null)
        return null;
      if (highPriority) {
        CacheHolder.getLiveCache().dispatch(event);
      } else {
        CacheHolder.getNormalCache().dispatch(event);
      }
    } else if (StringDecryptor.decrypt("").equals(type)) {
      try {
        // Undoes reportEvents: decode, split on the separator, then decode each piece. Any failure
        // drops the whole batch.
        String encodedArray = MultiProcessCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
        String[] encodedEvents = encodedArray.split(StringDecryptor.decrypt(""));
        if (encodedEvents.length > 0) {
          ArrayList<String> events = new ArrayList<>();
          for (String encoded : encodedEvents) {
            String raw = MultiProcessCodec.decode(encoded);
            if (!TextUtils.isEmpty(raw)) {
              events.add(raw);
            }
          }
          ReportSender reportManager = AdManagerHolder.getInstance();
          reportManager.report(events);
        }
      } catch (Throwable e) {
      }
    } else if (StringDecryptor.decrypt("").equals(type)) {
      // Asks the report sender to send whatever it still holds.
      ReportSender reportManager = AdManagerHolder.getInstance();
      reportManager.reportPending();
      Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    } else if (StringDecryptor.decrypt("").equals(type)) {
      EventManager manager = StatsManagerHolder.getInstance();
      manager.loadCachedEvents();
    } else if (StringDecryptor.decrypt("").equals(type)) {
      // Only a non-empty payload is reported. The supplier captures the raw text and parses it
      // only when EventManager calls supply.
      String raw = MultiProcessCodec.decode(uri.getQueryParameter(StringDecryptor.decrypt("")));
      if (!TextUtils.isEmpty(raw)) {
        EventManager manager = StatsManagerHolder.getInstance();
        manager.report(
            new EventSupplier() {
              @Override
              public NetResponse supply() throws Exception {
                return JsonResult.fromString(raw);
              }
            });
      }
    }
    // Returns null on every path. Senders call getType only for its side effects.
    return null;
  }

  /**
   * This provider does all its work in getType; update and delete always report zero rows, and
   * query and insert return null.
   */
  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues contentValues,
                    @Nullable String s, @Nullable String[] strings) {
    return 0;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
    return 0;
  }

  @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] strings,
                      @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
    return null;
  }

  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
    return null;
  }
}
