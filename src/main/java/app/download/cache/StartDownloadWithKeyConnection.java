package app.download.cache;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melsaro.zefix.zefix_download.DownloadMovieService;

/**
 * Like StartDownloadConnection, but on connection it calls startDownloadWithKey and passes episode
 * and quality as well as the url, file name, title, path and listener. The binder is stored in
 * DownloadCacheLookup.binder before the call, so the cache lookups can use it from then on.
 * Disconnection leaves everything as it is.
 */
public class StartDownloadWithKeyConnection implements ServiceConnection {
    public final String url;
    public final String fileName;
    public final String title;
    public final String path;
    public final String episode;
    public final String quality;
    public final DownloadMovieService.DownloadProgressListener listener;

    public StartDownloadWithKeyConnection(String url, String fileName, String title, String path, String episode, String quality, DownloadMovieService.DownloadProgressListener listener) {
        this.url = url;
        this.fileName = fileName;
        this.title = title;
        this.path = path;
        this.episode = episode;
        this.quality = quality;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadMovieService.DownloadBinder binder = (DownloadMovieService.DownloadBinder) service;
        DownloadCacheLookup.binder = binder;
        binder.startDownloadWithKey(url, fileName, title, path, episode, quality, listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
