/*
 * Imports a bundled local database. It unzips an archive into the app's files directory and reads
 * the extracted text named after the archive's base name. It then removes a marker string,
 * decrypts the result, parses it as LocalDB JSON and inserts its cytenix records into Realm.
 * Afterwards it saves the last record's id, deletes both stored texts, marks the local DB as
 * initialised with the archive's name and posts a sticky LocalDbImportedEvent. Any throwable is
 * logged and reported as false.
 */
package app.storage.dbimport;

import android.content.Context;
import android.text.TextUtils;
import android.util.TimingLogger;

import app.data.realm.RealmDao;
import app.device2.AppUtil;
import app.log2.AppUtils;
import app.device2.Logger2;
import app.events.LocalDbImportedEvent;
import app.security.Decryptor;
import app.strings.StringDecryptor;

import com.facebook.ads.internal.MobileInternal;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.dao.model.LocalDB;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import brameno.library.base.MyApplication;

import org.apache.commons.io.FilenameUtils;

import org.greenrobot.eventbus.EventBus;

public class LocalDbImporter {
    /**
     * Shared Gson that re-serializes parsed records while leaving out the fields named by
     * GsonFieldExclusion.
     */
    public static final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new GsonFieldExclusion())
            .create();

    /**
     * Skips fields by name only, matching any of three decrypted names; shouldSkipClass returns
     * false, so no class is excluded as a whole.
     */
    public static class GsonFieldExclusion implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            String fieldName = f.getName();
            return fieldName.equals(StringDecryptor.decrypt(""))
                    || fieldName.equals(StringDecryptor.decrypt(""))
                    || fieldName.equals(StringDecryptor.decrypt(""));
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    public static boolean importDatabase(Context ctx, File zipFile) {
        // For example, an archive named db.zip yields db, which is the name of the extracted text
        // read after unzipping.
        String databaseName = FilenameUtils.removeExtension(zipFile.getName());
        String databasesDir = ctx.getFilesDir().getAbsolutePath();

        try {
            TimingLogger timingLogger = new TimingLogger(
                    Decryptor.decrypt(""),
                    StringDecryptor.decrypt(""));

            String unzipLocation = databasesDir + File.separator;
            String zipFileName = zipFile.getPath();
            File unzipTo = new File(unzipLocation);
            if (!unzipTo.exists()) {
                unzipTo.mkdir();
            }
            // Canonical base path, compared against each entry so that names like ../x, which
            // resolve outside the target directory, can be detected.
            String unzipBase = unzipTo.getCanonicalPath() + File.separator;

            ZipEntry entry;
            int size;
            byte[] buffer = new byte[4096];

            // Extract the archive into the app's files directory
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFileName));
            while ((entry = zipInputStream.getNextEntry()) != null) {
                String path = unzipLocation + entry.getName();

                // Entries whose canonical path falls outside the base directory are skipped
                // without being written.
                if (!new File(path).getCanonicalPath().startsWith(unzipBase)) {
                    zipInputStream.closeEntry();
                    continue;
                }

                if (!entry.isDirectory()) {
                    // Copies the entry in 4096-byte chunks until read returns -1 at the end of
                    // that entry.
                    BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(path));

                    while ((size = zipInputStream.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }
                    System.gc();
                    fout.close();
                } else {
                    File unzipFile = new File(path);
                    unzipFile.mkdir();
                }

                zipInputStream.closeEntry();
            }
            zipInputStream.close();

            timingLogger.addSplit(StringDecryptor.decrypt(""));

            String dbString = AppUtils.readStoredText(ctx, databaseName);
            timingLogger.addSplit(StringDecryptor.decrypt(""));

            // Missing or empty extracted text ends the import with false before anything is
            // written to Realm.
            if (TextUtils.isEmpty(dbString)) {
                return false;
            }

            // Every occurrence of the string returned by MobileInternal.api() is removed before
            // decryption, so decryptPayload receives the text without it.
            dbString = dbString.replace(MobileInternal.api(), "");
            dbString = AppUtil.decryptPayload(dbString);
            timingLogger.addSplit(StringDecryptor.decrypt(""));

            timingLogger.addSplit(StringDecryptor.decrypt(""));

            CytenixSearchRealm lastCytenix = null;
            RealmDao<CytenixSearchRealm> cytenixDao = new RealmDao<>(CytenixSearchRealm.class);
            // Parses with the application's Gson, then re-serializes only the cytenix list through
            // the excluding Gson, so the skipped fields are absent from the JSON given to
            // insertFromJson.
            LocalDB localDB = MyApplication.getGson().fromJson(dbString, LocalDB.class);
            cytenixDao.insertFromJson(gson.toJson(localDB.getCytenix()));
            timingLogger.addSplit(StringDecryptor.decrypt(""));

            lastCytenix = cytenixDao.findLast();

            // The last id is saved only when findLast returns a record.
            if (lastCytenix != null) {
                MovieApplication.getDatabasePreference().setLastCytenixId(lastCytenix.getId()).save(ctx);
            }
            cytenixDao.close();

            timingLogger.addSplit(StringDecryptor.decrypt(""));
            timingLogger.dumpToLog();

            // Cleanup and the preference flags run only after a successful insert, so an earlier
            // failure leaves the initialised flag and DB name unchanged.
            AppUtil.deleteStoredText(ctx, databaseName);
            AppUtil.deleteStoredText(ctx, zipFile.getName());

            MovieApplication.getDatabasePreference().setInitedLocalDB(true);
            MovieApplication.getDatabasePreference().setDbName(zipFile.getName());
            MovieApplication.getDatabasePreference().save(ctx);

            // Sticky posting lets subscribers that register later still receive the completion
            // event.
            EventBus.getDefault().postSticky(new LocalDbImportedEvent());
            return true;
        } catch (Throwable ex) {
            // Catching Throwable rather than Exception means errors such as OutOfMemoryError also
            // end in a logged false.
            Logger2.logThrowable(ex);
        }
        return false;
    }
}
