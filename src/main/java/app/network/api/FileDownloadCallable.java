package app.network.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Kelas ini mengunduh file ke path tujuan.
 * <p>
 * Mengembalikan path absolut file, atau string kosong jika gagal.
 */
public class FileDownloadCallable implements Callable<Object> {

    /**
     * URL file yang diunduh.
     */
    public final String url;

    /**
     * Path tujuan file.
     */
    public final String path;

    /**
     * Repository yang menyediakan service.
     */
    public final BaseRepository repository;

    /**
     * Konstruktor untuk inisialisasi dependency.
     *
     * @param repository  Repository yang menyediakan service.
     * @param url         Untuk download.
     * @param path        Path tujuan file.
     */
    public FileDownloadCallable(
            final BaseRepository repository,
            final String url,
            final String path
    ) {
        this.repository = repository;
        this.url = url;
        this.path = path;
    }

    @Override
    public Object call() throws Exception {
        Object savedPath = null;

        final Response<ResponseBody> response =
                repository.service.download(url).execute();

        if (response.isSuccessful()) {
            final ResponseBody body = response.body();
            if (body != null) {
                final File file = new File(path);
                file.getParentFile().mkdirs();
                if (file.exists())
                    file.delete();

                final InputStream is = body.byteStream();
                byte[] buff = new byte[4096];
                int len;
                FileOutputStream fos = new FileOutputStream(file);
                while ((len = is.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();

                savedPath = file.getAbsolutePath();
            }
        }

        return null == savedPath ? "" : savedPath;
    }

}
