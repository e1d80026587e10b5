/*
 * ServiceConnection that starts one download once the download service binds. On connection it
 * first stores the binder in DownloadCacheLookup.binder for the cache lookups. It then calls
 * startDownload with the url, file name, title, path and listener captured in the constructor.
 * Disconnection clears nothing, so the stored binder stays set.
 */
package app.download.cache;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melsaro.zefix.zefix_download.DownloadMovieService;

public class StartDownloadConnection implements ServiceConnection {
    public final String url;
    public final String fileName;
    public final String title;
    public final String path;
    public final DownloadMovieService.DownloadProgressListener listener;

    public StartDownloadConnection(String url, String fileName, String title, String path, DownloadMovieService.DownloadProgressListener listener) {
        this.url = url;
        this.fileName = fileName;
        this.title = title;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadMovieService.DownloadBinder binder = (DownloadMovieService.DownloadBinder) service;
        DownloadCacheLookup.binder = binder;
        binder.startDownload(url, fileName, title, path, listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
