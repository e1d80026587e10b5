/*
 * PlaylistCallback that, once a playlist url is resolved, starts an m3u8 download of it through
 * DownloadMovieService with the stored media info and progress listener. The start runs on a new
 * thread, keeping the main thread free, since that is where the callback arrives. Errors are
 * ignored, so nothing starts.
 */
package app.download.cache;

import com.melsaro.zefix.zefix_download.DownloadMovieService;
import com.melsaro.zefix.zefix_download.bean.M3U8ListInfoBean;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

public class MovieDownloadStarter implements M3U8Fetcher.PlaylistCallback {
    public final DownloadMovieService service;
    public final MovieTVInfoBean bean;
    public final DownloadMovieService.DownloadProgressListener listener;

    public MovieDownloadStarter(DownloadMovieService service, MovieTVInfoBean bean, DownloadMovieService.DownloadProgressListener listener) {
        this.service = service;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onSuccess(M3U8ListInfoBean info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadMovieService.startM3u8Download(service, info.url, bean, listener);
            }
        }).start();
    }

    @Override
    public void onError() {
    }
}
