/*
 * Stores the bound download service's binder in DownloadCacheLookup.binder so the cache lookups
 * can query it. Disconnection leaves the stored binder as it was.
 */
package app.download.cache;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melsaro.zefix.zefix_download.DownloadMovieService;

public class DownloadServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadCacheLookup.binder = (DownloadMovieService.DownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
