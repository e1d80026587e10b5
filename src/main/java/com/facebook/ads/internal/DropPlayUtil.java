/*
 * Manages the files of one video download in the download folder. Each download's local name comes
 * from getLocalDownloadFileName, and that name takes one of three extensions held in
 * EXTENSION_TMP, EXTENSION_BIN and EXTENSION_DAT. getDownloadRequestBuilder writes to the TMP
 * name, and createTempFileIfNeed creates an empty BIN file. checkFileAfterDownloadCompleted moves
 * the finished file to the DAT name and then deletes the BIN file. isAlreadyDownloaded and
 * getDownloadedVideoPath look only at the DAT name, deleteFiles removes all three, and
 * getModelDownloadLocal turns a name back into a Download found in Realm.
 */
package com.facebook.ads.internal;

import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;

import com.facebook.ads.config.DropUtils;
import com.facebook.ads.model.FilePlayer;
import com.melsaro.zefix.dao.ConfigAppSetting;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.network.model.Download;

import app.strings.StringDecryptor;
import app.download.notify.StoragePaths;
import com.liulishuo.okdownload.DownloadTask;
import core.net.host.HostConfig;
import core.net.host.HostState;
import app.log.LogFormatter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import brameno.library.base.MyApplication;

import metrics.storage.size.unit.SizeConverter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import app.data.realm.RealmDao;
import app.device2.Logger2;

public class DropPlayUtil {
    public static final String EXTENSION_BIN = StringDecryptor.decrypt("");
    public static final String EXTENSION_DAT = StringDecryptor.decrypt("");
    public static final String EXTENSION_TMP = StringDecryptor.decrypt("");

    /**
     * The target is the task's file name with its extension removed by FilenameUtils, plus
     * EXTENSION_DAT. So a task built by getDownloadRequestBuilder ends at the path that
     * getDownloadedVideoPath reports.
     */
    public static void checkFileAfterDownloadCompleted(DownloadTask task) {
        File downloadedFile = task.getFile();
        String baseName = FilenameUtils.getBaseName(task.getFilename());
        File file = new File(StoragePaths.getDownloadFolder() + File.separator + baseName + EXTENSION_DAT);
        try {
            // An existing DAT file is removed first because FileUtils.moveFile throws when the
            // destination already exists.
            if (file.exists()) {
                file.delete();
            }
            FileUtils.moveFile(downloadedFile, file);
            // A rename keeps the source's old modified time, so it is reset here to the moment the
            // download finished.
            file.setLastModified(System.currentTimeMillis());
            // The BIN file is deleted only after a successful move. If moveFile throws, the catch
            // only logs, and both the downloaded file and the BIN file stay.
            new File(StoragePaths.getDownloadFolder() + File.separator + baseName + EXTENSION_BIN).delete();
        } catch (IOException e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * createNewFile leaves an existing file alone and returns false, so repeated calls do no harm.
     * Any failure is only logged.
     */
    public static void createTempFileIfNeed(FilePlayer filePlayer) {
        try {
            new File(StoragePaths.getDownloadFolder() + File.separator + getLocalDownloadFileName(filePlayer) + EXTENSION_BIN).createNewFile();
        } catch (Throwable th) {
            Logger2.logThrowable(th);
        }
    }

    /**
     * Works from any of the three files, for example a DAT file. It deletes all three siblings,
     * and File.delete just returns false for ones that are missing.
     */
    public static void deleteFiles(File file) {
        String folderPath = StoragePaths.getDownloadFolder() + File.separator;
        String baseName = FilenameUtils.getBaseName(file.getName());
        new File(LogFormatter.newBuilderConcat(folderPath, baseName).append(EXTENSION_TMP).toString()).delete();
        new File(LogFormatter.newBuilderConcat(folderPath, baseName).append(EXTENSION_BIN).toString()).delete();
        new File(LogFormatter.newBuilderConcat(folderPath, baseName).append(EXTENSION_DAT).toString()).delete();
    }

    /**
     * Builds the download but does not start it.
     */
    public static DownloadTask getDownloadRequestBuilder(FilePlayer filePlayer) {
        FilenameUtils.getName(filePlayer.getUrl());
        // The query parameters from url and repo are sent as a JSON header further down.
        Map<String, String> param = DropUtils.getParam(filePlayer.getUrl(), filePlayer.getRepo());
        String url = HostState.buildUrl(HostConfig.Server.DOWNLOAD, StringDecryptor.decrypt(""));
        // Connection count and the Wi-Fi requirement are read from settings on every call, so a
        // change applies only to downloads built afterwards.
        int downloadConnection = ConfigAppSetting.getInstance().getDownloadConnection();
        boolean isWifiRequiredToDownload = ConfigAppSetting.getInstance().isWifiRequiredToDownload();
        // Partial data goes to the TMP name, so isAlreadyDownloaded cannot see an unfinished
        // download.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, StoragePaths.getDownloadFolder(), getLocalDownloadFileName(filePlayer) + EXTENSION_TMP);
        // Progress callbacks fire at most once per 1000 ms.
        builder.setMinIntervalMillisCallbackProcess(1000);
        builder.setConnectionCount(downloadConnection);
        builder.setWifiRequired(isWifiRequiredToDownload);
        builder.addHeader(StringDecryptor.decrypt(""), MyApplication.getGson().toJson(param));
        builder.addHeader(StringDecryptor.decrypt(""), "");
        // The header value is a prefix followed by getToken(), which is empty when the player has
        // no key.
        builder.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + filePlayer.getToken());
        builder.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        DownloadTask task = builder.build();
        // The tag carries the FilePlayer, so download listeners can get the player back from the
        // download.
        task.setTag(filePlayer);
        return task;
    }

    public static String getDownloadedVideoPath(FilePlayer filePlayer) {
        return StoragePaths.getDownloadFolder() + File.separator + getLocalDownloadFileName(filePlayer) + EXTENSION_DAT;
    }

    // Prefix followed by the Base64 (no line wraps) of the URL's file name
    public static String getLocalDownloadFileName(FilePlayer filePlayer) {
        // FilenameUtils keeps the text after the last slash. For example, a URL ending in
        // "/abc.mp4" gives "abc.mp4", which encodes to "YWJjLm1wNA==".
        String name = FilenameUtils.getName(filePlayer.getUrl());
        return StringDecryptor.decrypt("") + Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Reverses getLocalDownloadFileName. It returns null when the name lacks the prefix, when
     * Realm has no record for the decoded id, or when any step throws, such as bad Base64 or a
     * decoded name without the separator.
     */
    public static Download getModelDownloadLocal(File file) {
        String baseName = FilenameUtils.getBaseName(file.getName());
        Download download = null;
        if (baseName.startsWith(StringDecryptor.decrypt(""))) {
            try {
                // replace removes every occurrence of the prefix, not only the leading one, before
                // the Base64 decode.
                String decoded = new String(Base64.decode(baseName.replace(StringDecryptor.decrypt(""), ""), Base64.NO_WRAP), StandardCharsets.UTF_8);
                String id = decoded.split(StringDecryptor.decrypt(""))[0];
                // The second piece of the split, with EXTENSION_DAT replaced, becomes the suffix
                // stored on the Download.
                String suffix = decoded.split(StringDecryptor.decrypt(""))[1].replace(EXTENSION_DAT, StringDecryptor.decrypt(""));
                RealmDao realmDao = new RealmDao(CytenixSearchRealm.class);
                CytenixSearchRealm cytenixSearchRealm = (CytenixSearchRealm) realmDao.findByKey(id);
                if (cytenixSearchRealm != null) {
                    download = new Download(id, decoded, suffix, cytenixSearchRealm.getCytenix(), file);
                }
                realmDao.close();
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        return download;
    }

    public static boolean isAlreadyDownloaded(FilePlayer filePlayer) {
        return new File(getDownloadedVideoPath(filePlayer)).exists();
    }

    // Requires the free external storage to exceed the file size by a margin of 1024 converted units
    public static boolean isSpaceAvailable(FilePlayer filePlayer) {
        // If the storage state check fails this stays 0, so the comparison below treats the device
        // as having no free space.
        long availableBytes = 0;
        SizeConverter sizeConverter = new SizeConverter(MyApplication.mContext);
        if (Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""))) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSizeLong = statFs.getBlockSizeLong();
            // Free bytes are available blocks times block size; for example, 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000.
            availableBytes = statFs.getAvailableBlocksLong() * blockSizeLong;
        }
        // Both sides go through the same SizeConverter and are cut to int before they are
        // compared.
        return (int) sizeConverter.convert(availableBytes) >= (int) sizeConverter.convert(filePlayer.getSize()) + 1024;
    }
}
