/*
 * Keeps an app-private database file current. initLocalDatabase copies a bundled asset into the
 * files directory and hands it to LocalDbImporter. The worker, queued by scheduleCheckNewDB,
 * compares the locally stored database name with the one in the remote Config and downloads a new
 * file when they differ. The download runs through FileDownloadRequest and an anonymous
 * ResponseObserver, which takes a file name from a response header, writes the body with
 * saveResponseToFile and imports the result. When Config.getInstance() is null, no check or
 * download happens.
 */
package com.melsaro.zefix.work;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.facebook.ads.internal.MobileInternal;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.request.RequestFileDownload;
import com.melsaro.zefix.network.response.ResponseCytenix;

import app.strings.StringDecryptor;
import app.cytenix.request.FileDownloadRequest;
import app.storage.dbimport.LocalDbImporter;
import app.device2.Logger2;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DbWork extends Worker {

    /**
     * Copies the asset named by MobileInternal.data() into the files directory under the same
     * name, truncating any earlier copy, then imports it. An IOException at any step is logged and
     * the import is skipped.
     */
    public static void initLocalDatabase(Context context) {
        String db = MobileInternal.data();
        String dbPath = context.getFilesDir().getAbsolutePath() + File.separator + db;
        try {
            InputStream fromDb = context.getAssets().open(db);
            OutputStream toDb = new FileOutputStream(dbPath);
            // Copies in 1024-byte chunks so the asset is never held whole in memory; read returns
            // -1 only at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fromDb.read(buffer)) != -1) {
                toDb.write(buffer, 0, length);
            }
            System.gc();
            toDb.flush();
            toDb.close();
            fromDb.close();
            // Import runs only after the output is flushed and closed, so the importer sees the
            // complete file.
            LocalDbImporter.importDatabase(context, new File(dbPath));
        } catch (IOException ex) {
            Logger2.logThrowable(ex);
        }
    }

    /**
     * Does nothing when there is no Config or its db URL is null or empty. execute returns before
     * the download finishes, and the result arrives later in parseResponse.
     */
    private static void downloadDatabase(final Context context) {
        Config config = Config.getInstance();
        String dbUrl = config == null ? null : config.getApp().getDb();
        if (!TextUtils.isEmpty(dbUrl)) {
            Uri.parse(dbUrl);

            RequestFileDownload request = new RequestFileDownload(dbUrl);
            ApiCall<RequestFileDownload, Response, ResponseCytenix> fileDownload = new FileDownloadRequest(request);
            CompositeDisposable disposable = new CompositeDisposable();
            ResponseObserver observer = new ResponseObserver() {

                @Override
                public Class<?> getResultClass() {
                    return null;
                }

                @Override
                public void parseResponse(Object result, Response response) throws Exception {
                    RequestFileDownload request = (RequestFileDownload) result;
                    // Only a successful HTTP status leads to saving and importing; other responses
                    // are dropped without logging.
                    if (response.isSuccessful()) {
                        // The file name is one header value with two substrings removed. If that
                        // header is absent, get returns null and replace throws a
                        // NullPointerException out of parseResponse.
                        String filename = response.headers().get(StringDecryptor.decrypt("")).replace(StringDecryptor
                                .decrypt(""), "")
                                .replace(StringDecryptor.decrypt(""), "");
                        File saved = saveResponseToFile(context, filename, (ResponseBody) response.body());
                        LocalDbImporter.importDatabase(context, saved);
                    }
                }
            };
            fileDownload.execute(observer);
            disposable.add(observer);
        }
    }

    /**
     * Downloads when no name is stored locally or it differs from the name in Config; equals is
     * case-sensitive, so "A.db" against "a.db" also triggers a download.
     */
    private static void checkDatabaseUpdate(Context context) {
        Config config = Config.getInstance();
        if (config != null) {
            String localDbName = MovieApplication.getDatabasePreference().getDbName();
            String remoteDbName = config.getApp().getDbName();
            if (TextUtils.isEmpty(localDbName) || !localDbName.equals(remoteDbName)) {
                downloadDatabase(context);
            }
        }
    }

    /**
     * Returns the written file, or null if the resolved path leaves the files directory or any
     * read, write or close fails.
     */
    public static File saveResponseToFile(Context context, String fileName, ResponseBody body) {
        try {
            String filePath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decrypt("") + fileName;
            File file = new File(filePath);
            String basePath = context.getFilesDir().getCanonicalPath();
            // Canonical paths resolve ".." segments and symlinks, so a name that climbs out of
            // filesDir is rejected. The appended separator keeps a sibling directory such as
            // "files2" from passing the prefix test.
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return null;
            }
            InputStream input = null;
            OutputStream output = null;

            try {
                // 4 << 10 is 4096 bytes.
                byte[] buffer = new byte[4 << 10];
                input = body.byteStream();
                output = new FileOutputStream(file);
                int length;
                while ((length = input.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
                output.flush();
                return file;
            } catch (IOException e) {
                Logger2.logThrowable(e);
                return null;
            } finally {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            }
        } catch (IOException e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    /**
     * Enqueues one run of this worker after ten seconds. No unique work name is used, so each call
     * adds another independent request.
     */
    public static void scheduleCheckNewDB(Context context) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DbWork.class)
                .setInitialDelay(10, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(workRequest);
    }

    public DbWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Success is reported as soon as the check returns. Any download it starts finishes
        // asynchronously, so a failed download does not make WorkManager retry.
        checkDatabaseUpdate(getApplicationContext());
        return Result.success();
    }
}
