/*
 * Holds state shared across the package: a main-looper Handler, and the download service binder
 * that the ServiceConnection classes store once the service binds. Each lookup builds a path under
 * the movie storage directory. It returns that path only when the file exists, is non-empty and
 * the service reports file status 1; otherwise it returns an empty string. While no binder is
 * stored, both lookups return an empty string.
 */
package app.download.cache;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.zefix_download.DownloadMovieService;

import java.io.File;

import app.log.LogFormatter;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

public class DownloadCacheLookup {

    static {
        new Gson();
    }

    /**
     * VideoDetailCallback uses this to deliver resolved ids on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This stays null until a service connection stores a binder, and both lookups test it first.
     */
    public static DownloadMovieService.DownloadBinder binder = null;

    public interface UrlCallback {
        void onUrl(String url);
    }

    public interface ProgressCallback {
        void onProgress(int percent);
    }

    // Returns the path of a finished, non-empty download, or an empty string.
    public static String findCachedFile(String fileName) {
        if (binder != null) {
            int state = DownloadMovieService.getDownloadState(binder.service, fileName);
            // Only findCachedFile requires download state 1 before looking at the file; the
            // key-based lookup skips this check.
            if (state == 1) {
                String path = LogFormatter.newBuilderFromString(AppUtils.getMovieStorageDir(MovieApplication.getInstance()))
                        .append(File.separator)
                        .append(fileName)
                        .append(StringDecryptor.decrypt(""))
                        .toString();
                File cachedFile = new File(path);
                // Because of short-circuit evaluation, checkFileStatus is asked only when the file
                // exists and its length is above 0.
                boolean valid = cachedFile.exists() && cachedFile.length() > 0
                        && 1 == DownloadMovieService.checkFileStatus(binder.service, fileName);
                if (valid) {
                    return path;
                }
            }
        }
        return "";
    }

    public static String findCachedFileByKey(String keyPrefix, String season, String episode) {
        if (binder != null) {
            // The key from MovieInfoCache.buildTvKey serves both as the file name in the path and
            // as the name passed to checkFileStatus.
            String keyName = MovieInfoCache.buildTvKey(keyPrefix, season, episode);
            String path = LogFormatter.newBuilderFromString(AppUtils.getMovieStorageDir(MovieApplication.getInstance()))
                    .append(File.separator)
                    .append(keyName)
                    .append(StringDecryptor.decrypt(""))
                    .toString();
            File cachedFile = new File(path);
            boolean valid = cachedFile.exists() && cachedFile.length() > 0
                    && 1 == DownloadMovieService.checkFileStatus(binder.service, keyName);
            if (valid) {
                return path;
            }
        }
        return "";
    }
}
