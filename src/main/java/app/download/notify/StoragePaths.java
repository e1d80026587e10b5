/*
 * Gives the directory where downloaded movies are saved. On Android Q and later this is the
 * app-specific external Movies directory. Earlier versions use a folderName subfolder under the
 * public Movies directory.
 */
package app.download.notify;

import android.os.Build;
import android.os.Environment;

import java.io.File;

import app.strings.StringDecryptor;

import brameno.library.base.MyApplication;

public class StoragePaths 
{

    public static final String folderName = StringDecryptor.decrypt("");

    public static String getDownloadFolder() {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File dir = MyApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            path = dir.getPath();
        } else {
            File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            path = externalDir.getPath() + File.separator + folderName;
            File dir = new File(path);
            // mkdirs creates any missing parent directories and does nothing if the folder already
            // exists. The path is returned either way.
            dir.mkdirs();
        }
        return path;
    }
}
