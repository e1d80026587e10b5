/*
 * Measures the disk space of each download's folder and records the byte total in the shared
 * MovieInfoCache.lastUpdateTimes map, keyed by file name. When the loop ends it posts a single
 * ChangeNotifier to MovieInfoCache.mainHandler, so the listener is told on the main thread.
 */
package app.download.cache;

import com.arialyy.aria.core.download.DownloadEntity;
import com.melsaro.zefix.base.MovieApplication;

import java.io.File;
import java.util.List;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

public final class CacheSizeCalculator implements Runnable {

    public final List entities;
    public final MovieInfoCache.ChangeListener listener;

    public CacheSizeCalculator(List entities, MovieInfoCache.ChangeListener listener) {
        this.entities = entities;
        this.listener = listener;
    }

    @Override
    public final void run() {
        List entityList = entities;
        MovieInfoCache.ChangeListener callback = listener;
        if (entityList.isEmpty()) {
            // An empty list returns before anything is posted, so the listener is not called.
            return;
        }
        // Sum the sizes of the files in each not yet measured download folder.
        for (Object obj : entityList) {
            DownloadEntity entity = (DownloadEntity) obj;
            // A name already in the map is skipped even if its recorded size is 0. A folder is
            // measured again only after its entry is removed.
            if (MovieInfoCache.lastUpdateTimes.containsKey(entity.getFileName())) {
                continue;
            }
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(StringDecryptor.decrypt("Zg=="));
            pathBuilder.append(entity.getFileName());
            pathBuilder.append(StringDecryptor.decrypt("F1U="));
            String dataDir = AppUtils.getMovieStorageDir(MovieApplication.getInstance());
            // The folder name puts the file name between two fixed pieces and is resolved under
            // the movie storage directory.
            File dir = new File(dataDir, pathBuilder.toString());
            long size = 0;
            // A missing folder, or a plain file in its place, records 0. Only direct entries are
            // summed and nested folders are not walked.
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File f : files) {
                    size += f.length();
                }
            }
            MovieInfoCache.lastUpdateTimes.put(entity.getFileName(), size);
        }
        // This is posted once per run, after every entity has been handled.
        MovieInfoCache.mainHandler.post(new ChangeNotifier(callback));
    }
}
