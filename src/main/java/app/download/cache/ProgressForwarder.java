/*
 * Passes download progress percentages from DownloadMovieService to a ProgressCallback, dropping
 * them when no callback was given.
 */
package app.download.cache;

import com.melsaro.zefix.zefix_download.DownloadMovieService;

public final class ProgressForwarder implements DownloadMovieService.DownloadProgressListener {

    public final DownloadCacheLookup.ProgressCallback listener;

    public ProgressForwarder(DownloadCacheLookup.ProgressCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onProgress(int percent) {
        if (listener != null) {
            listener.onProgress(percent);
        }
    }
}
