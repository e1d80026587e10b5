/*
 * Installs itself as the default uncaught-exception handler and chains to whichever handler was
 * set before. For each uncaught throwable it prints the stack trace to a string, and only when
 * that text contains AdSlot's package name does it update a Properties file under the app's files
 * directory holding a crash count and a window start time. When enough such crashes fall in one
 * window, the file is deleted and clean-up steps run. The previous handler is then called either
 * way.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.StatsUploader;
import com.safedk.android.internal.partials.PangleFilesBridge;

import app.cache.disk.CacheUtils;
import app.log2.Logger2;
import app.log2.ReflectUtils;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Properties;

public class CrashGuard implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was the default before this one; uncaughtException forwards to it so the host
     * app's own crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Stays null when no Context existed at install time; handleCrash then retries initCrashDir.
     */
    private String crashDir;

    private CrashGuard() {
        // Must come before the set call: swapping them would make defaultHandler this instance,
        // which uncaughtException skips, so the old handler would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initCrashDir();
    }

    /**
     * Each call makes a new instance that replaces the current default handler and chains to it,
     * so calling twice puts two guards in the chain.
     */
    public static CrashGuard install() {
        return new CrashGuard();
    }

    private void initCrashDir() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        try {
            File filesDir = context.getFilesDir();
            File crashFile = new File(
                    filesDir,
                    StringDecryptor.decrypt("")
            );
            crashFile.mkdirs();
            crashDir = crashFile.getPath();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs when the crash threshold is reached: two static methods that take the Context, looked
     * up by reflection, then legacy stats deletion and cache clearing. Each step has its own try,
     * so one failure does not stop the rest.
     */
    private void initSdks() {
        try {
            Method method = ReflectUtils.getMethod(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Context.class);
            if (method != null) {
                method.invoke(null, AppContext.getContext());
            }
        } catch (Throwable ignored) {
        }
        try {
            Method method = ReflectUtils.getMethod(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Context.class);
            if (method != null) {
                method.invoke(null, AppContext.getContext());
            }
        } catch (Throwable ignored) {
        }
        try {
            StatsUploader.deleteLegacyData();
        } catch (Throwable ignored) {
        }
        try {
            CacheUtils.clearCacheDir();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        boolean belongsToSdk;
        try {
            // The printed trace includes causes, so a crash counts as the SDK's if any frame or
            // message mentions the package; if printing fails, the crash is only forwarded.
            StringWriter out = new StringWriter();
            PrintWriter w = new PrintWriter(out);
            throwable.printStackTrace(w);
            String content = out.toString();
            Package pkg = AdSlot.class.getPackage();
            belongsToSdk = content != null && content.contains(pkg.getName());
        } catch (Throwable ignored) {
            belongsToSdk = false;
        }
        if (belongsToSdk) {
            handleCrash(thread, throwable);
        }
        // The check against this keeps the handler from calling itself in a loop.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Every failure, including a stored value that is not a number, is logged rather than
     * rethrown, so uncaughtException still forwards the crash.
     */
    private void handleCrash(Thread thread, Throwable crash) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            if (TextUtils.isEmpty(crashDir)) {
                initCrashDir();
            }
            if (TextUtils.isEmpty(crashDir)) {
                return;
            }
            File file = new File(crashDir, StringDecryptor.decrypt(""));
            // With no usable record, this crash starts a new series: count 1 and the current time
            // as window start.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                Properties props = new Properties();
                props.setProperty(StringDecryptor.decrypt(""), String.valueOf(1));
                props.setProperty(StringDecryptor.decrypt(""), String.valueOf(System.currentTimeMillis()));
                fos = PangleFilesBridge.fileOutputStreamCtor(file);
                props.store(fos, StringDecryptor.decrypt(""));
                Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return;
            }
            Properties props = new Properties();
            fis = new FileInputStream(file);
            props.load(fis);
            String countRaw = props.getProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            String lastRaw = props.getProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            int count = Integer.valueOf(countRaw);
            long last = Long.valueOf(lastRaw);
            // 5 分钟内的崩溃累计计数，超时则重新计数；达到 3 次时删除记录并执行清理
            boolean expired = false;
            // The stored time is rewritten only when a series expires, so the window runs from the
            // first crash of a series. Example: crashes at 0, 2 and 4 minutes give counts 1, 2 and
            // 3; a crash 6 minutes after one at 0 resets to 1.
            long diff = System.currentTimeMillis() - last;
            if (diff < 300000) {
                count++;
            } else {
                count = 1;
                expired = true;
            }
            boolean dead = false;
            // The reset count only reaches the log, because this branch deletes the file instead
            // of storing it; the next SDK crash starts a fresh record.
            if (count >= 3) {
                dead = true;
                count = 0;
            }
            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + count + StringDecryptor.decrypt("") + dead + StringDecryptor.decrypt("") + expired);
            if (dead) {
                try {
                    file.delete();
                } catch (Throwable ignored) {
                }
            } else {
                props.setProperty(StringDecryptor.decrypt(""), String.valueOf(count));
                if (expired) {
                    props.setProperty(StringDecryptor.decrypt(""), String.valueOf(System.currentTimeMillis()));
                }
                fos = PangleFilesBridge.fileOutputStreamCtor(file);
                props.store(fos, StringDecryptor.decrypt(""));
            }
            if (dead) {
                initSdks();
            }
        } catch (Throwable error) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), error);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
