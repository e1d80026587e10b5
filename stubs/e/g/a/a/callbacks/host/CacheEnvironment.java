// Stand-in for the Pangle express-ad component's environment, which the SDK core fills in at start.
package e.g.a.a.callbacks.host;

import android.content.Context;
import android.content.res.Configuration;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import app.cache.model.CacheResponse;
import app.download.file.ResumableDownload;

public class CacheEnvironment {
    private static volatile CacheEnvironment instance;

    public Host host = new Host();
    public HostContext hostContext = new HostContext();
    public ContextProvider provider = new ContextProvider();
    public Settings settings = new Settings();
    /** Optional: the default template format. */
    public HostCallback hostCallback;
    /** Optional: told of cache events (e.g. 109 when no valid template list is available). */
    public CacheListener listener;
    /** The template entry database, when the SDK core hands one in. */
    public Database database;

    public static CacheEnvironment getInstance() {
        if (instance == null) {
            synchronized (CacheEnvironment.class) {
                if (instance == null) instance = new CacheEnvironment();
            }
        }
        return instance;
    }

    public static class Host {
        public Context getContext() {
            return AppContext.getContext();
        }

        public Handler getHandler() {
            return getInstance().hostContext.getHandler();
        }

        public ResumableDownload createDownload() {
            return ImageManager.getInstance().getLoader().newPoller();
        }

        /** The latest template list from the SDK's settings; none, as no settings server is reachable. */
        public CacheResponse getCacheResponse() {
            return null;
        }
    }

    public static class ContextProvider {
        public Context getContext() {
            return AppContext.getContext();
        }
    }

    public static class Settings {
        /** 1 in night mode, else 0. */
        public int getMode() {
            Context context = AppContext.getContext();
            if (context == null) return 0;
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        }
    }

    public interface HostCallback {
        String getDefaultFormat();
    }

    public interface Database {
        Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

        long insert(String table, ContentValues values);

        int update(String table, ContentValues values, String whereClause, String[] whereArgs);

        int delete(String table, String whereClause, String[] whereArgs);
    }

    public interface CacheListener {
        void onCacheEvent(int event);
    }
}
