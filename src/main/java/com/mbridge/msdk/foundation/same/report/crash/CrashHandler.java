/*
 * Process-wide uncaught exception handler that saves and reports crashes whose stack traces
 * contain a configured path, and passes other crashes to the handler it replaced, if there was
 * one. install must be called to register it; getInstance creates one shared instance from the
 * first context given. On a crash, uncaughtException reads the server URL from the cached setting,
 * extracts paths with a regex and calls handleCrash per path. A matching crash is written by
 * saveCrashLog, described by buildCrashInfo, sent through the handler's message path, and the
 * process is killed after two seconds. The context is held weakly, so a collected context skips
 * the report.
 */
package com.mbridge.msdk.foundation.same.report.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Double-checked singleton; volatile so other threads see a fully built instance.
     */
    private volatile static CrashHandler instance = null;

    /**
     * Weak so the handler never keeps the context alive; every reader must cope with get()
     * returning null.
     */
    private WeakReference<Context> contextRef;

    /**
     * The latest uncaught throwable, set by uncaughtException and read by saveCrashLog, which
     * returns null while it is unset.
     */
    private Throwable throwable;

    /**
     * Captured by install; stays null if install never ran or no default existed, and then
     * non-matching crashes are not passed on.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    // Sends the saved crash log once message 101 arrives.
    public Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread building the
        // instance, so getInstance must first run on a thread that has one. obj must be a HashMap
        // holding a String log and a File, or the casts throw.
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                Context context = CrashHandler.this.contextRef.get();
                if (context == null) {
                    return;
                }
                Object pairs = msg.obj;
                if (pairs instanceof HashMap) {
                    ReportSender sender;
                    HashMap<String, Object> singmaps = (HashMap<String, Object>) pairs;
                    if ((singmaps != null)) {
                        sender = new ReportSender(context);
                        String sContent = (String) singmaps.get(StringDecryptor.decrypt(""));
                        File file = (File) singmaps.get(StringDecryptor.decrypt(""));
                        sender.sendCrashReport(sContent, file);
                    }
                }
            }
        }
    };

    private CrashHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static WeakReference getContextRef(CrashHandler instance) {
        return instance.contextRef;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    private int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
            return pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    private static String getVersionName(Context context) {
        String appVName = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVName;
    }

    /**
     * Resolves the label resource id to text; returns null if the package lookup fails. getString
     * throws when labelRes is 0, and buildCrashInfo's inner catch absorbs that.
     */
    private String getAppLabel(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
            int iTagId = pkgInfo.applicationInfo.labelRes;
            return context.getResources().getString(iTagId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the throwable for saveCrashLog and loads the setting for the current user, or a
     * default one. Each regex capture from the server URL is treated as a path to look for in the
     * stack; with no captures the whole URL string is used. Any exception here kills the process
     * after the delay instead of passing the crash on.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            throwable = e;
            SettingCacheManager mgr = SettingCacheManager.getInstance();
            String userID = DeviceInfoManager.getInstance().getUserId();
            SdkConfig ad = mgr.loadSetting(userID);
            if (ad == null) {
                ad = SettingCacheManager.getInstance().createDefaultSetting();
            }
            List<String> matches;
            String serverUrlOld = ad.getServerUrl();
            // A null server URL is replaced by a fallback string, so findMatches and contains()
            // never get null.
            if (serverUrlOld == null) {
                serverUrlOld = StringDecryptor.decrypt("");
            }
            String decoded = StringDecryptor.decrypt("");
            matches = findMatches(serverUrlOld, decoded);
            String stackString = getStackString(e);
            // With two captures, handleCrash runs up to twice; the first matching path ends the
            // process, so later captures are never tried.
            if (matches.size() > 0) {
                for (int i = 0; i < matches.size(); ++i) {
                    String serverUrlNew = matches.get(i);
                    handleCrash(stackString, serverUrlNew, e, t);
                }
            } else {
                handleCrash(stackString, serverUrlOld, e, t);
            }
        } catch (Exception ex) {
            killAfterDelay(t, e);
            ex.printStackTrace();
        }
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Writes the stored throwable to a timestamped file under the crash directory and returns a
     * map holding that File and the formatted time. Returns null if no throwable is stored or
     * writing fails.
     */
    private HashMap<String, Object> saveCrashLog() {
        HashMap<String, Object> pairs = new HashMap<>();
        if (this.throwable == null) {
            return null;
        }
        String crashPath = LayoutManager.getPath(Constants.crashDir);
        StringBuilder builder = LogFormatter.newBuilderFromString(crashPath);
        String path = LogFormatter.buildDecodedSuffix("", builder);
        File crashdir = new File(path);
        // The mkdirs result is not checked; a directory that could not be made shows up as an
        // exception from FileWriter, caught below.
        if (!crashdir.exists()) {
            crashdir.mkdirs();
        }

        // The formatted time is used both in the file name and as the error time inside the log.
        long timeInMes = System.currentTimeMillis();
        String timeType = StringDecryptor.decrypt("");
        SimpleDateFormat ft = new SimpleDateFormat(timeType);
        Date nowTime = new Date(timeInMes);
        String time = ft.format(nowTime);
        StringBuilder sbCrashFilePath = LogFormatter.newBuilderFromString(crashPath);
        String tmpPath = StringDecryptor.decrypt("");
        sbCrashFilePath = sbCrashFilePath.append(tmpPath);
        String mMErrorLogName = StringDecryptor.decrypt("");
        sbCrashFilePath = sbCrashFilePath.append(mMErrorLogName);
        sbCrashFilePath = sbCrashFilePath.append(time);
        String logSuffix = StringDecryptor.decrypt("");
        sbCrashFilePath = sbCrashFilePath.append(logSuffix);
        String crashFilePath = sbCrashFilePath.toString();

        File crashFile = new File(crashFilePath);
        try {
            // The file holds buildCrashInfo's text, a separator line, then the full stack trace.
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(crashFile)));
            String csInfo = buildCrashInfo(this.throwable, time);
            writer.println(csInfo);
            String split = StringDecryptor.decrypt("");
            writer.println(split);
            this.throwable.printStackTrace(writer);
            writer.close();
            String decrypt = StringDecryptor.decrypt("");
            pairs.put(decrypt, crashFile);
            String decrypt2 = StringDecryptor.decrypt("");
            pairs.put(decrypt2, time);
            return pairs;
        } catch (Exception tp) {
            tp.printStackTrace();
        }
        return null;
    }

    /**
     * Call once: it records the current default handler for forwarding, and a second call would
     * record this instance itself.
     */
    public final void install() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns memory, disk, app and OS details plus the stack trace as JSON, prefixed by two fixed
     * strings. Returns an empty string if the context is gone or anything throws.
     */
    private String buildCrashInfo(Throwable ex, String mErrorTime) {
        try {
            JSONObject crashInfoJson = new JSONObject();
            Context context = contextRef.get();
            if (context == null) {
                return "";
            }
            // Memory values in megabytes
            float memoryMax2 = (float) (Runtime.getRuntime().maxMemory() * 1.0 / 1.048576E06);
            // Dividing by 1.048576E06, which is 1024*1024, turns bytes into megabytes: 268435456
            // bytes becomes 256.0.
            float memoryTotal2 = (float) (Runtime.getRuntime().totalMemory() * 1.0 / 1.048576E06);
            float memoryAvail2 = (float) (Runtime.getRuntime().freeMemory() * 1.0 / 1.048576E06);
            // Disk figures describe external storage and are turned into human-readable size
            // strings by Formatter.
            File path = Environment.getExternalStorageDirectory();
            long totalDiskSize = path.getTotalSpace();
            long availableDiskSize = path.getUsableSpace();
            String availableDiskSize2 = Formatter.formatFileSize(context, availableDiskSize);
            String totalDiskSize2 = Formatter.formatFileSize(context, totalDiskSize);
            String keyMaxMemory = StringDecryptor.decrypt("");
            String valueMaxMemory = String.valueOf(memoryMax2);
            crashInfoJson.put(keyMaxMemory, valueMaxMemory);
            String keyTotalMemory = StringDecryptor.decrypt("");
            String valueTotalMemory = String.valueOf(memoryTotal2);
            crashInfoJson.put(keyTotalMemory, valueTotalMemory);
            String keyAvailMemory = StringDecryptor.decrypt("");
            // Available memory is stored as a float, while max and total memory are stored as
            // strings.
            crashInfoJson.put(keyAvailMemory, memoryAvail2);
            String keyAvailDiskSize = StringDecryptor.decrypt("");
            crashInfoJson.put(keyAvailDiskSize, availableDiskSize2);
            String keyTotalDiskSize = StringDecryptor.decrypt("");
            crashInfoJson.put(keyTotalDiskSize, totalDiskSize2);
            String keyErrorTime = StringDecryptor.decrypt("");
            crashInfoJson.put(keyErrorTime, mErrorTime);
            String lastUA = KeyValueStore.getInstance().getString(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(lastUA)) {
                String keyLastUA = StringDecryptor.decrypt("");
                crashInfoJson.put(keyLastUA, lastUA);
            }

            // If a version or label lookup throws, placeholder values are put for the app fields
            // and the rest of the JSON is still built.
            try {
                int osVersion = Build.VERSION.SDK_INT;
                String keyOsVersion = StringDecryptor.decrypt("");
                crashInfoJson.put(keyOsVersion, osVersion);
                int versionCode = getVersionCode(context);
                String keyVersionCode = StringDecryptor.decrypt("");
                crashInfoJson.put(keyVersionCode, versionCode);
                String versionName = getVersionName(context);
                String keyVersionName = StringDecryptor.decrypt("");
                crashInfoJson.put(keyVersionName, versionName);
                String appLabel = getAppLabel(context);
                String keyAppLabel = StringDecryptor.decrypt("");
                crashInfoJson.put(keyAppLabel, appLabel);
            } catch (Exception ct) {
                crashInfoJson.put(StringDecryptor.decrypt(""), 0);
                crashInfoJson.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                crashInfoJson.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                crashInfoJson.put(StringDecryptor.decrypt(""), "");
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            String keyStackTrace = StringDecryptor.decrypt("");
            crashInfoJson.put(keyStackTrace, sw.toString());

            String errorLog = crashInfoJson.toString();
            String errorStringFlag = StringDecryptor.decrypt("");
            String mErrorLog = StringDecryptor.decrypt("");
            return new StringBuffer().append(errorStringFlag).append(mErrorLog + errorLog).toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * Joins each frame's toString with a newline; it holds only this throwable's frames, with no
     * message or cause chain, so handleCrash matches paths against frames only.
     */
    private String getStackString(Throwable e) {
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stackTraceElements.length; ++i) {
            String elementString = stackTraceElements[i].toString() + "\n";
            sb.append(elementString);
        }

        String stackString = sb.toString();
        return stackString;
    }

    // Crashes whose stack trace contains the configured path are saved and reported;
    // all others go to the previously installed handler.
    private void handleCrash(String stackStrings, String paths, Throwable e, Thread t) {
        // buildCrashInfo runs twice on this path, once inside saveCrashLog for the file and once
        // here for the report text, both with the same time string.
        if (stackStrings.contains(paths)) {
            HashMap<String, Object> pairs = this.saveCrashLog();
            if (pairs == null) {
                return;
            }
            // Without the file entry nothing is reported and this call neither kills the process
            // nor passes the crash on.
            if (pairs.get(StringDecryptor.decrypt("")) == null) {
                return;
            }
            Message obtain = Message.obtain();
            HashMap<String, Object> singMaps = new HashMap<>();

            String keyLogStr = StringDecryptor.decrypt("");
            String timeType = StringDecryptor.decrypt("");
            String timeValue = (String) pairs.get(timeType);
            String buildCrashInfo = buildCrashInfo(e, timeValue);
            singMaps.put(keyLogStr, buildCrashInfo);

            String keyLogFile = StringDecryptor.decrypt("");
            singMaps.put(keyLogFile, pairs.get(StringDecryptor.decrypt("")));
            obtain.obj = singMaps;
            obtain.what = 101;
            // handleMessage is called directly instead of being posted, so the report is sent on
            // the crashing thread before the process is killed.
            handler.handleMessage(obtain);
            killAfterDelay(t, e);
        } else if (defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Collects capture group 1 of every match in path: pattern "(a)" over "xaya" gives ["a", "a"].
     * A bad pattern, or one without a group, is caught and returns what was collected so far.
     */
    private List<String> findMatches(String path, String patternDecoded) {
        ArrayList<String> result = new ArrayList<>();
        try {

            Pattern pattern = Pattern.compile(patternDecoded);
            Matcher matcher = pattern.matcher(path);

            while (matcher.find()) {
                String match = matcher.group(1);
                result.add(match);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Sleeps 2000 ms, then kills the current process; an interrupt only cuts the wait short.
     */
    private void killAfterDelay(Thread t, Throwable e) {
        try {
            long milli = 2000L;
            Thread.sleep(milli);
        } catch (InterruptedException tp) {
            tp.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
