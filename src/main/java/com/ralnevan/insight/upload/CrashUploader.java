/*
 * Finds crash reports left on disk by earlier runs, groups them by process into CrashBundle
 * objects, adds extra fields to each report's JSON, sends the reports and deletes the files it has
 * handled. start() runs processCrashes(), which scans four directories into the bundles map and a
 * separate pending bundle. Records whose names cannot be parsed go into the pending bundle, which
 * is sent at once with force and no limiter. The rest wait for scheduleUpload(), which retries
 * every five seconds until its conditions hold and then calls uploadAll(). uploadAll() handles
 * native records first, then the other records, and then deletes each process directory.
 * markFinished() sets the finished flag and clears bundles, so every later entry point returns
 * early.
 */
package com.ralnevan.insight.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.database.EventDatabase;
import com.ralnevan.insight.database.model.EventRecord;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.entity.EntityFilter;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.files.FileCleaner;
import com.ralnevan.insight.launch.DeviceId;
import com.ralnevan.insight.nativecrash.NativeCrashSession;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.nativecrash.NativeLogParser;
import com.ralnevan.insight.record.CrashRecorder;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.DataCache;
import com.ralnevan.insight.runtime.LocalStorage;
import com.ralnevan.insight.runtime.ProcessHistory;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util2.FeatureSwitch;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.JsonUtils2;
import com.ralnevan.insight.util2.NetworkUtils;
import com.ralnevan.insight.util2.PathUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.StorageUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton. All upload state lives in the bundles map and the finished flag, so a
 * second pass is possible only until markFinished() has run.
 */
public final class CrashUploader {

    /**
     * Volatile so the double-checked locking in getInstance() never publishes a half-built
     * instance to another thread.
     */
    private static volatile CrashUploader instance;
    /**
     * Non-null only while processCrashes() runs. A second call that arrives during that time sees
     * it set and returns without scanning again.
     */
    private CrashBundle pendingBundle;
    /**
     * Cache for isForeground(): -1 means not yet computed, 0 means false and 1 means true. It is
     * computed once per instance and never reset.
     */
    private int nativeState = -1;
    /**
     * Written by markFinished(), possibly on the executor thread, and read without locking by
     * isFinished(), scheduleUpload() and uploadInBackground(). Volatile makes those reads see the
     * latest value.
     */
    private volatile boolean finished = false;
    /**
     * Maps a process name (the third name field of a crash directory, or a native directory's
     * name) to its bundle. It is null before processCrashes() and after markFinished(), and
     * uploadAll() treats null as nothing to do.
     */
    private HashMap<String, CrashBundle> bundles;
    private Context context;
    /**
     * Posted by scheduleUpload() each time its conditions are not met, so that scheduleUpload()
     * runs again five seconds later.
     */
    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            runScheduled(CrashUploader.this);
        }
    };
    /**
     * Posted by uploadInBackground() to run uploadAll() on the shared task executor.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            startUpload(CrashUploader.this);
        }
    };

    public List<File> cachedFiles = new ArrayList<>();
    public List<File> skippedFiles = new ArrayList<>();

    private CrashUploader(Context context) {
        this.context = context;
    }

    /**
     * The first caller fixes the context from InsightCore.getContext() for the rest of the
     * process. The inner null check stops two threads racing through the outer check from building
     * two instances.
     */
    public static CrashUploader getInstance() {
        if (instance == null) {
            synchronized (CrashUploader.class) {
                if (instance == null) {
                    instance = new CrashUploader(InsightCore.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the session's cached JSON when it is not empty. Otherwise the session must pass
     * three checks (valid, required files present, not a duplicate) before it is parsed and built.
     * Any failed check deletes the session's files and returns null, which the caller treats as a
     * record to drop.
     */
    private JSONObject readNative(NativeCrashSession session) {
        JSONObject jsonObject = session.getCachedJson();
        if (jsonObject == null || jsonObject.length() == 0) {
            if (InsightCore.isDebug()) {
                session.printDebug();
            }
            if (!session.isValid()) {
                session.delete();
                return null;
            }
            if (!session.hasRequiredFiles()) {
                session.delete();
                return null;
            }
            if (session.isDuplicate()) {
                session.delete();
                return null;
            }
            session.parse();
            jsonObject = session.buildJson();
        }
        return jsonObject;
    }

    /**
     * Deletes the whole per-process directory. uploadAll() calls this only after both upload
     * passes, because both passes hand this same directory to the upload and write callbacks.
     */
    private void discardFile(CrashBundle bundle) {
        File path = PathUtils.getProcessDir(context, bundle.process);
        FileUtils2.deleteRecursively(path);
    }

    /**
     * Sends each non-native record of one bundle. Records with no usable header are deleted.
     * Untyped records may be sent unchanged. The rest get process and native-count fields, their
     * detail file attached, and are uploaded and then deleted. Only the chosen record, or every
     * record when force is set, goes through the limiter. The others are tagged with code 2010. A
     * deletion that fails is written to EventDatabase so cleanTempDir() removes the path on the
     * next run.
     */
    private void processBundle(CrashBundle bundle, boolean force, @Nullable UploadLimiter limiter) {

        // An empty bundle returns before chosen is set, so chosen keeps whatever
        // uploadNativeCrashes() left there.
        if (bundle.records.isEmpty()) {
            return;
        }
        // chosen may already point at a native record set by uploadNativeCrashes(). In that case
        // no record in this list matches it, and without force every record takes the tagging
        // branch below.
        if (bundle.chosen == null) {
            bundle.chosen = bundle.oldest;
        }

        for (CrashRecord record : bundle.records) {
            try {
                File file = record.file;
                CrashType type = record.type;
                ReportEntity entity = parseCrashFile(file, type, bundle.process, record.timestamp, record.crashTime);
                JSONObject data;
                JSONObject header;
                // A failed parse, missing data or missing header object means the report cannot be
                // completed, so its directory is deleted rather than retried.
                if (entity == null || (data = entity.getData()) == null
                        || (header = data.optJSONObject(StringDecryptor.decrypt(""))) == null) {
                    FileUtils2.deleteRecursively(file);
                    continue;
                }

                // Untyped records come from names parseRecordName() could not read, or whose type
                // field matched no known type. If a file of the same name exists inside, or the
                // name has fewer than five fields, the saved report is sent as it is. It is
                // deleted only on success, so a failed send is kept for a later run.
                if (type == null) {
                    if (new File(file, file.getName()).exists()
                            || file.getName().split(StringDecryptor.decrypt("")).length < 5) {
                        if (UploadClient.upload(entity.getUrl(), data.toString()).isSuccess()) {
                            FileUtils2.deleteRecursively(file);
                        }
                        continue;
                    }
                }
                // Typed reports need their detail file. Without it the record is deleted instead
                // of being sent incomplete.
                File meta = EntityBuilder.getDetailFile(file);
                if (!meta.exists()) {
                    FileUtils2.deleteRecursively(file);
                    continue;
                }

                JSONObject reportJson;
                JSONArray reportDataArray;
                // Unreadable or non-array detail content skips this record without deleting it, so
                // this loop leaves the directory in place.
                try {
                    reportDataArray = new JSONArray(FileUtils2.readFileContent(meta));
                } catch (Throwable e) {
                    continue;
                }
                // parseCrashFile() wraps launch reports as an object holding a one-element array
                // next to the header. Element 0 is the enriched report, so nested fields must go
                // there and not on the wrapper.
                if (type == CrashType.LAUNCH) {
                    reportJson = ((JSONArray) data.opt(StringDecryptor.decrypt("")))
                            .optJSONObject(0);
                } else {
                    reportJson = data;
                }

                // Record names containing the marker always fall to the tagging branch. A limiter
                // refusal deletes the record unsent, so rejected reports are not retried.
                if ((force || bundle.chosen == record) && !record.name.contains(StringDecryptor.decrypt(""))) {
                    if (limiter != null && !limiter.tryAcquire(
                            reportJson.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))) {
                        FileUtils2.deleteRecursively(record.file);
                        continue;
                    }
                } else {
                    // Copies the header's current value into a nested field and records whether
                    // the name carries the marker, then overwrites that header value with 2010. A
                    // failure here is only logged, and the record is still uploaded.
                    try {
                        CrashEntity.putNested(reportJson, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                String.valueOf(header.opt(StringDecryptor.decrypt(""))));
                        CrashEntity.putNested(reportJson, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                String.valueOf(record.name.contains(StringDecryptor.decrypt(""))));
                        header.put(StringDecryptor.decrypt(""), 2010);
                    } catch (Throwable e) {
                        ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), e);
                    }
                }

                // The third field copies a top-level value of the report into a nested slot, using
                // a default when it is absent.
                CrashEntity.putNested(reportJson, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        bundle.process);
                CrashEntity.putNested(reportJson, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(bundle.nativeCount));
                CrashEntity.putNested(reportJson, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        reportJson.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                FeatureSwitch.apply(data);
                // The callback receives the data with the details attached, and uploads it
                // together with a named file inside the record directory and the process
                // directory.
                EntityBuilder.attach(data, reportDataArray, new EntityBuilder.Callback() {
                    @Override
                    public void onEntity(JSONObject data) {
                        UploadClient.uploadWithFiles(entity.getUrl(), data.toString(),
                                new File(file, StringDecryptor.decrypt("")),
                                PathUtils.getProcessDir(context, bundle.process));
                    }
                });
                // If deletion fails, the path is stored so that cleanTempDir() deletes it on the
                // next start instead of sending it again.
                if (!FileUtils2.deleteRecursively(file)) {
                    EventDatabase.getInstance().add(EventRecord.create(file.getAbsolutePath()));
                }

                LaunchCallback.dispatch(type, data);
            } catch (Throwable throwable) {
                ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
                FileUtils2.deleteRecursively(record.file);
            }
        }
    }

    /**
     * Builds the report for one crash directory, or returns null. A plain file is deleted because
     * records must be directories. Untyped records load a saved report from a same-named file
     * inside. Typed ones are built from the directory. ANR reports are returned without extra
     * fields. Other types get timestamps, header-derived and process fields, device id, directory
     * name and runtime state. Launch data is then wrapped with its header.
     */
    @Nullable
    private ReportEntity parseCrashFile(File file, CrashType type, String process, long timestamp,
            long crashTime) {
        ReportEntity entity = null;
        try {
            if (file.isFile()) {
                FileUtils2.deleteRecursively(file);
                return null;
            }

            boolean isLaunch = type == CrashType.LAUNCH;

            if (type == null) {
                entity = FileUtils2.parseReportFile(new File(file, file.getName()).getAbsolutePath());
            } else {
                entity = FileUtils2.buildReport(file, type);
                JSONObject result = entity.getData();

                // Returns the entity even though its data is null. processBundle() checks the
                // data, sees null and deletes the directory a second time, which does no harm.
                if (entity.getData() == null) {
                    FileUtils2.deleteRecursively(file);
                    return entity;
                }
                if (type == CrashType.ANR) {
                    return entity;
                }

                result.put(StringDecryptor.decrypt(""), timestamp);
                result.put(StringDecryptor.decrypt(""), crashTime);

                JSONObject header = result.optJSONObject(StringDecryptor.decrypt(""));
                if (header == null) {
                    // A missing header is built from the context and timestamp. It is only read
                    // here and, for launches, placed on the wrapper, and is never put back into
                    // result.
                    header = Header.create(context, timestamp).toJson();
                } else if (isLaunch) {
                    // For launches the header is taken out of the report because the wrapper built
                    // below carries it instead.
                    result.remove(StringDecryptor.decrypt(""));
                }

                String headerValue = header.optString(StringDecryptor.decrypt(""), null);
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        headerValue != null ? headerValue : StringDecryptor.decrypt(""));

                // A missing or empty array is filled from the process's cached array in DataCache.
                if (FileUtils2.isEmptyArray(result.optJSONArray(StringDecryptor.decrypt("")))) {
                    result.put(StringDecryptor.decrypt(""), DataCache.getArray(process));
                }
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(!JsonUtils2.hasValue(result, StringDecryptor.decrypt(""))));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(CrashEntity.getProcessFlag(process)));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(CrashEntity.getProcessLabel(process)));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(CrashEntity.getProcessMark(process)));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(Header.getRuntimeState()));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(NativeImpl.getState()));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(Header.getRuntimeMode()));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(CrashEntity.getProcessState(process)));
                CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        String.valueOf(NativeCrashSession.getSessionState()));
                result.put(StringDecryptor.decrypt(""), DeviceId.getDeviceId(context));
                result.put(StringDecryptor.decrypt(""), file.getName());
                result.put(StringDecryptor.decrypt(""), RuntimeInfo.State.get());

                // The lookup text is parsed as a long. A null or non-numeric value throws, and the
                // catch writes fallback values. A recorded time within 60000 ms of the timestamp
                // picks the first value: recorded 1030000 against timestamp 1000000 gives a
                // difference of 30000, which is under 60000.
                try {
                    long recordedTime = Long.parseLong(ProcessHistory.findTime(timestamp, process));
                    CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(Math.abs(recordedTime - timestamp) < 60000L ? "" : ""));
                    result.put(StringDecryptor.decrypt(""), String.valueOf(recordedTime));
                } catch (Throwable e) {
                    result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                }

                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // Storage information is filled in only when the key is absent, so a value already
                // in the report is not replaced.
                if (result.opt(StringDecryptor.decrypt("")) == null) {
                    CrashEntity.fillMissing(result, StorageUtils.getStorageInfo(InsightCore.getContext()));
                }
                if (Header.needsMark(header)) {
                    CrashEntity.putNested(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                }
                // Runs after every field above has been set, so the filter sees the complete
                // report.
                EntityFilter.apply(result);

                entity.getData().put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (isLaunch) {
                    // Launch crashes are sent as a list together with the header.
                    JSONObject detailFilter = new JSONObject();
                    result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // Moves a value from one key to another: remove() returns the old value, which
                    // is stored under the new key.
                    result.put(StringDecryptor.decrypt(""), result.remove(StringDecryptor.decrypt("")));
                    detailFilter.put(StringDecryptor.decrypt(""), new JSONArray().put(result));
                    detailFilter.put(StringDecryptor.decrypt(""), header);
                    // Replaces the entity's data with the wrapper, so callers that call getData()
                    // afterwards get the wrapper rather than result.
                    entity.setData(detailFilter);
                } else {
                    result.put(StringDecryptor.decrypt(""), 1);
                }
            }
        } catch (Throwable throwable) {
            FileUtils2.deleteRecursively(file);
            ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
        }
        return entity;
    }

    /**
     * Sorts one crash directory by its name. Names without the suffix are deleted. Names with at
     * least five fields give field 0 as the timestamp, field 1 as the type, field 2 as the process
     * and field 4 as the crash time. For example, fields 100, a type, p, x and 200 give timestamp
     * 100, crash time 200 and bundle p. Shorter names, or non-numeric time fields, go untyped into
     * the launch bundle.
     */
    private void parseRecordName(
            HashMap<String, CrashBundle> bundles, CrashBundle launchBundle, File file, String name) {
        if (name.endsWith(StringDecryptor.decrypt(""))) {
            String[] args = name.split(StringDecryptor.decrypt(""));
            if (args.length >= 5) {
                CrashType type;
                long crashTime;
                long timestamp;
                try {
                    timestamp = Long.parseLong(args[0]);
                    crashTime = Long.parseLong(args[4]);
                } catch (Throwable throwable) {
                    launchBundle.records.add(new CrashRecord(file, null));
                    ErrorLogger.getInstance()
                            .log(StringDecryptor.decrypt(""), new RuntimeException("" + name));
                    return;
                }
                String path = args[2];
                String crashType = args[1];

                if (crashType.equals(StringDecryptor.decrypt(""))) {
                    type = CrashType.LAUNCH;
                } else if (crashType.equals(StringDecryptor.decrypt(""))) {
                    type = CrashType.JAVA;
                } else if (crashType.equals(StringDecryptor.decrypt(""))) {
                    type = CrashType.ANR;
                } else {
                    type = null;
                }

                CrashBundle bundle = bundles.get(path);
                if (bundle == null) {
                    bundle = new CrashBundle(path);
                    bundles.put(path, bundle);
                }

                CrashRecord record = new CrashRecord(file, timestamp, type);
                record.crashTime = crashTime;
                // The oldest record is tracked only among typed, non-ANR records whose name lacks
                // the marker. processBundle() uses it as the default chosen record.
                if ((bundle.oldest == null || bundle.oldest.timestamp > record.timestamp)) {
                    if (type != null && type != CrashType.ANR
                            && !name.contains(StringDecryptor.decrypt(""))) {
                        bundle.oldest = record;
                    }
                }
                bundle.records.add(record);
            } else {
                launchBundle.records.add(new CrashRecord(file, null));
            }
        } else {
            FileUtils2.deleteRecursively(file);
        }
    }

    /**
     * Returns true when any entry in the directory has a non-empty name ending with the suffix.
     * list() returns null when the path is not a readable directory, and that is treated as false.
     */
    private boolean hasSubFiles(File file) {
        String[] files = file.list();
        if (files == null) {
            return false;
        }
        for (String path : files) {
            if (!TextUtils.isEmpty(path) && path.endsWith("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Native records of one bundle go through the shared session, each read by readNative(). With
     * force, every record passes through the limiter. Without force, the first native record
     * picked (when no oldest exists) or one earlier than the current chosen record becomes chosen
     * and locks the choice. Later records are tagged with code 2010. Reports are written out only
     * when the network was available at the start. Otherwise they stay on disk.
     */
    private void uploadNativeCrashes(CrashBundle bundle, boolean force, @Nullable UploadLimiter filter) {
        if (bundle.nativeRecords.size() <= 1 && bundle.nativeRecords.isEmpty()) {
            bundle.chosen = bundle.oldest;
            return;
        }

        CrashRecord r;
        boolean available = NetworkUtils.isNetworkAvailable(context);
        // Resets chosen to the oldest parsed record, so an earlier native crash can replace it in
        // the loop below.
        bundle.chosen = bundle.oldest;
        NativeCrashSession nativeSession = new NativeCrashSession(context);

        for (CrashRecord next : bundle.nativeRecords) {
            r = next;
            File file = r.file;
            try {
                nativeSession.open(file);
                JSONObject jsonObject = readNative(nativeSession);
                if (jsonObject == null || jsonObject.length() == 0) {
                    nativeSession.delete();
                    continue;
                }
                if (jsonObject.length() == 0) {
                    continue;
                }

                if (force) {
                    if (filter != null && !filter.tryAcquire(StringDecryptor.decrypt(""))) {
                        nativeSession.delete();
                        continue;
                    }
                } else {

                    // The report's own timestamp, read as 0 when absent, is compared with the
                    // chosen record's timestamp. Native records carry -1 themselves, so only
                    // parsed records are ever compared against.
                    long ts = jsonObject.optLong(StringDecryptor.decrypt(""));
                    if (bundle.chosen == null) {
                        bundle.chosen = r;
                        bundle.chosenLocked = true;
                        if (filter != null && !filter
                                .tryAcquire(StringDecryptor.decrypt(""))) {
                            nativeSession.delete();
                            continue;
                        }
                    } else if (!bundle.chosenLocked && ts < bundle.chosen.timestamp) {
                        bundle.chosen = r;
                        if (filter != null && !filter
                                .tryAcquire(StringDecryptor.decrypt(""))) {
                            nativeSession.delete();
                            continue;
                        }
                        if (!hasSubFiles(file)) {
                            discardBundle(file, bundle);
                        }
                        bundle.chosenLocked = true;
                    } else {
                        CrashEntity
                                .putNested(jsonObject, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                        String.valueOf(jsonObject.optJSONObject(
                                                StringDecryptor.decrypt("")).opt(StringDecryptor.decrypt(""))));
                        jsonObject.optJSONObject(StringDecryptor.decrypt("")).put(StringDecryptor.decrypt(""), 2010);
                    }
                }

                CrashEntity.putNested(jsonObject, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        bundle.process);
                CrashEntity.putNested(jsonObject, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        jsonObject.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                if (available) {
                    LaunchCallback.Payload detach = new LaunchCallback.Payload(jsonObject,
                            CrashType.NATIVE);
                    // A payload timestamp of -1 means unknown. The current time is used instead,
                    // so the local logs fetched are the ones near now.
                    long crashTime =
                            detach.getTimestamp() == -1L ? System.currentTimeMillis() : detach.getTimestamp();
                    JSONArray logArray = LocalStorage.getInstance().getLogs(crashTime);
                    JSONArray detailArray = EntityBuilder
                            .buildDetails(detach.getMessage(), detach.getDetail(), logArray);
                    EntityBuilder.attach(jsonObject, detailArray, new EntityBuilder.Callback() {
                        @Override
                        public void onEntity(JSONObject data) {
                            ReportWriter.getInstance().writeWithFiles(data, file,
                                    PathUtils.getProcessDir(context, bundle.process));
                        }
                    });
                    // When the files cannot be deleted, the session is marked uploaded instead, so
                    // a later scan can tell it was already handled.
                    if (!nativeSession.delete()) {
                        nativeSession.markUploaded();
                    }
                }

                // Dispatches even when nothing was written because the network was off.
                LaunchCallback.dispatch(CrashType.NATIVE, jsonObject);
            } catch (Throwable throwable) {
                ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
                FileUtils2.deleteRecursively(file);
            }
        }
    }

    private void discardBundle(File start, CrashBundle bundle) {

    }

    /**
     * Static bridge used by checkTask to reach the private scheduleUpload().
     */
    public static void runScheduled(CrashUploader uploader) {
        uploader.scheduleUpload();
    }

    /**
     * Static bridge used by uploadTask to reach the private uploadAll().
     */
    public static void startUpload(CrashUploader uploader) {
        uploader.uploadAll();
    }

    public static Context getContext(CrashUploader uploader) {
        return uploader.context;
    }

    /**
     * Looks at no more than the first five entries of the native directory, in whatever order
     * listFiles() returns them. Entries that are not directories, or lack the suffix, are deleted.
     * Each remaining directory gets a bundle under its own name, and its parsed log count is
     * stored as nativeCount. That count is written to a result file only when it is above zero.
     */
    private void loadNativeBundles(HashMap<String, CrashBundle> bundles) {
        File nativePath = PathUtils.getNativeDir(context);
        File[] crashPaths = nativePath.listFiles();

        if (crashPaths == null || crashPaths.length == 0) {
            return;
        }

        for (int i = 0, size = crashPaths.length; i < size && i < 5; i++) {
            File crashPath = crashPaths[i];
            try {
                if (!crashPath.isDirectory() || !crashPath.getName().endsWith(StringDecryptor.decrypt(""))) {
                    FileUtils2.deleteRecursively(crashPath);
                    continue;
                }

                String name = crashPath.getName();
                CrashBundle bundle = bundles.get(name);
                if (bundle == null) {
                    bundle = new CrashBundle(name);
                    bundles.put(name, bundle);
                }
                JSONArray crashes = NativeLogParser
                        .parse(PathUtils.getLogFile(crashPath),
                                PathUtils.getIndexFile(crashPath));
                bundle.nativeCount = crashes.length();

                if (bundle.nativeCount > 0) {
                    try {
                        FileUtils2
                                .writeJsonArrayToFile(PathUtils.getResultFile(crashPath), crashes, false);
                    } catch (Throwable throwable) {
                    }
                }
            } catch (Throwable throwable) {
                ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
                FileUtils2.deleteRecursively(crashPath);
            }
        }
    }

    /**
     * Ignores both arguments and deletes the whole cache directory.
     */
    private void clearCache(HashMap<String, CrashBundle> bundles, CrashBundle launchBundle) {
        File cachePath = PathUtils.getCacheDir(context);
        FileUtils2.deleteRecursively(cachePath);
    }

    /**
     * Turns up to five suffixed directories of the native record directory into NATIVE records on
     * the bundle named after each directory. These records carry no timestamp, so their times stay
     * at -1.
     */
    private void loadNativeRecords(HashMap<String, CrashBundle> bundles, CrashBundle launchBundle) {
        File nativeRecordPath = PathUtils.getNativeRecordDir(context);
        File[] nativeRecords = nativeRecordPath.listFiles();

        if (nativeRecords == null || nativeRecords.length == 0) {
            return;
        }

        for (int i = 0, size = nativeRecords
                .length; i < size && i < 5; i++) {
            File nativeRecord = nativeRecords[i];
            try {
                if (!nativeRecord.isDirectory() || !nativeRecord.getName().endsWith(StringDecryptor.decrypt(""))) {
                    FileUtils2.deleteRecursively(nativeRecord);
                    continue;
                }

                String name = nativeRecord.getName();
                CrashBundle bundle = bundles.get(name);
                if (bundle == null) {
                    bundle = new CrashBundle(name);
                    bundles.put(name, bundle);
                }

                CrashRecord record = new CrashRecord(nativeRecord, CrashType.NATIVE);
                bundle.nativeRecords.add(record);
            } catch (Throwable throwable) {
                ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
                FileUtils2.deleteRecursively(nativeRecord);
            }
        }
    }

    /**
     * Scans every entry of the crash directory in reverse pathname order. Paths stored in
     * EventDatabase after a failed delete are removed. Entries with a native marker, or marked by
     * CrashHandler, are left untouched. Directories are passed to parseRecordName(), and plain
     * files are deleted. An error on one entry is logged, and that entry stays on disk.
     */
    private void cleanTempDir(HashMap<String, CrashBundle> bundles, CrashBundle launchBundle) {
        File recordPath = PathUtils.getCrashDir(context);
        File[] records = recordPath.listFiles();

        if (records == null) {
            return;
        }
        Arrays.sort(records, Collections.reverseOrder());

        for (int i = 0, size = records.length; i < size; i++) {
            File record = records[i];
            try {
                if (EventDatabase.getInstance().contains(record.getAbsolutePath())) {
                    FileUtils2.deleteRecursively(record);
                    continue;
                }

                if (FileUtils2.checkNativeMarker(record)) {
                    continue;
                }

                if (CrashHandler.getInstance().hasMark(record.getName())) {
                    continue;
                }

                if (!record.isFile()) {
                    parseRecordName(bundles, launchBundle, record, record.getName());
                } else {
                    FileUtils2.deleteRecursively(record);
                }
            } catch (Throwable throwable) {
                ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
            }
        }
    }

    /**
     * Does nothing once finished. With no network it finishes without uploading, so the files stay
     * for the next start. One limiter is shared by all bundles. Native records go first because
     * uploadNativeCrashes() sets each bundle's chosen record, which processBundle() then reads.
     * Only after both passes are the process directories deleted and the limiter cache saved.
     */
    private void uploadAll() {

        if (finished || bundles == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            markFinished();
            return;
        }

        boolean foreground = isForeground();
        UploadLimiter limiter = new UploadLimiter();

        for (CrashBundle bundle : bundles.values()) {
            uploadNativeCrashes(bundle, foreground, limiter);
        }

        for (CrashBundle bundle : bundles.values()) {
            processBundle(bundle, foreground, limiter);
        }

        for (CrashBundle bundle : bundles.values()) {
            discardFile(bundle);
        }

        UploadLimiter.saveCache(false, null);
        ProcessHistory.reset();
        markFinished();
    }

    /**
     * Clearing bundles is what makes uploadAll() and a pending checkTask return early after this
     * point.
     */
    private void markFinished() {
        finished = true;
        bundles = null;
        NativeImpl.onUploadFinished();
    }

    /**
     * Uploads now only when the network is up and one more condition holds: over 5000 ms since
     * init, no APM, or a crash recorded by Npth. For example, 3000 ms after init with APM present
     * and no crash, it posts checkTask and runs again 5000 ms later, when 8000 ms have passed.
     * Without network it keeps polling until finished.
     */
    private void scheduleUpload() {
        if (finished) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context) && (System.currentTimeMillis() - InsightCore
                .getInitTime() > 5000L || !InsightCore.getConfig().isApmExists() || Npth.hasCrash())) {
            uploadAll();
        } else {
            TaskExecutor.getInstance().postDelayed(checkTask, 5000L);
        }
    }

    /**
     * Returns true only when CacheUtils is both ready and enabled at the first call. The result is
     * then fixed for the life of the instance.
     */
    private boolean isForeground() {
        if (nativeState == -1) {
            if (!CacheUtils.isReady() || !CacheUtils.isEnabled()) {
                nativeState = 0;
            } else {
                nativeState = 1;
            }
        }
        return nativeState == 1;
    }

    /**
     * Scans in a fixed order: native bundles, then crash directories, then cache removal, then
     * native records. The pending bundle is sent straight away with force and no limiter. It never
     * receives native records, so its native pass only sets chosen. If no bundle was found, the
     * upload finishes at once. Otherwise uploading is scheduled.
     */
    private void processCrashes() {
        if (pendingBundle != null) {
            return;
        }

        pendingBundle = new CrashBundle(StringDecryptor.decrypt(""));
        bundles = new HashMap<>();

        loadNativeBundles(bundles);
        cleanTempDir(bundles, pendingBundle);
        clearCache(bundles, pendingBundle);
        loadNativeRecords(bundles, pendingBundle);

        uploadNativeCrashes(pendingBundle, true, null);
        processBundle(pendingBundle, true, null);

        pendingBundle = null;

        if (bundles.isEmpty()) {
            markFinished();
        } else {
            scheduleUpload();
        }
    }

    /**
     * Handles at most five entries of the pending directory. Suffixed files are passed to
     * CrashRecorder. Other files are parsed as saved reports and sent, and both the file and the
     * entity's own file are deleted only after a successful send. Unparseable files are deleted. A
     * thrown error is logged and leaves the file for the next run.
     */
    private void cleanInvalidFiles() {
        File path = PathUtils.getPendingDir(context);
        File[] jsons = path.listFiles();
        if (jsons == null) {
            return;
        }
        for (int i = 0, size = jsons.length; i < size && i < 5; i++) {
            File file = jsons[i];
            if (file.getName().endsWith(StringDecryptor.decrypt(""))) {
                CrashRecorder.getInstance().record(file.getAbsolutePath());
            } else {
                try {
                    ReportEntity entity = FileUtils2
                            .parseReportFile(file.getAbsolutePath());
                    if (entity != null) {
                        if (entity.getData() != null) {
                            entity.getData().put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                        if (UploadClient.uploadReport(UploadClient.getReportUrl(),
                                entity.getBody(), entity.getParams(), entity.getContentType(), entity.getEncoding())) {
                            FileUtils2.deleteRecursively(file);
                            FileUtils2.deleteRecursively(entity.getFile());
                        }
                    } else {
                        FileUtils2.deleteRecursively(file);
                    }
                } catch (Throwable throwable) {
                    ErrorLogger.getInstance().log(StringDecryptor.decrypt(""), throwable);
                }
            }
        }
    }

    /**
     * Does nothing when Npth has stopped uploads, and nothing when reportAsync is false. Scanning,
     * resending pending files and cleaning old files all happen on the calling thread.
     */
    public void start(boolean reportAsync) {
        if (Npth.isStopUpload()) {
            return;
        }
        if (reportAsync) {
            processCrashes();
            cleanInvalidFiles();
            FileCleaner.clearOldFiles();
        }
    }

    /**
     * Queues uploadAll() only from the main process and only while unfinished. Any error, such as
     * a failed process check, is swallowed.
     */
    public void uploadInBackground() {
        try {
            if (!finished && ProcessInfoUtils.isMainProcess(InsightCore.getContext())) {
                TaskExecutor.getInstance().post(uploadTask);
            }
        } catch (Throwable throwable) {
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * All records found for one process, with the regular and native records kept apart. oldest
     * and chosen decide which record avoids the 2010 tagging.
     */
    public static class CrashBundle {
        public String process;
        public List<CrashRecord> records = new ArrayList<>();
        public List<CrashRecord> nativeRecords = new ArrayList<>();
        public CrashRecord oldest;
        public CrashRecord chosen;
        /**
         * Set once a native record has been picked. After that, a later native record with an
         * earlier timestamp cannot replace it.
         */
        public boolean chosenLocked = false;
        /**
         * Number of entries NativeLogParser found in this process's native log. Every report from
         * the bundle carries this value.
         */
        public int nativeCount = 0;

        public CrashBundle(String process) {
            this.process = process;
        }
    }

    /**
     * One crash directory. timestamp and crashTime stay at -1 unless the three-argument
     * constructor and parseRecordName() set them. A null type means the name could not be
     * classified.
     */
    public static class CrashRecord {
        public File file;
        public long timestamp = -1L;
        public long crashTime = -1L;
        @Nullable
        public CrashType type;
        public String name;


        public CrashRecord(File file, long time, @Nullable CrashType type) {
            this.file = file;
            this.timestamp = time;
            this.type = type;
            this.name = file.getName();
        }

        public CrashRecord(File file, @Nullable CrashType type) {
            this.file = file;
            this.type = type;
            this.name = file.getName();
        }

    }
}
