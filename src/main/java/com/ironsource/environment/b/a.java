/*
 * Collects device and app facts into a concurrent key/value map, a_4, for later reading. a(String,
 * Object) is the write path used throughout this file: it drops null keys or values and turns
 * Booleans into 1 or 0. a(Context) first calls b(Context), which reads two values on a background
 * thread guarded by flag b, and then puts the values that are read on every call. CollectTask puts
 * the once-only facts, guarded by flag c, and then calls a(Context). The holder a_2 keeps one
 * shared instance, so its flags and map are shared by every caller of that instance.
 */
package com.ironsource.environment.b;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.environment.DisplayInfo;
import com.ironsource.environment.AppInfo;
import com.ironsource.environment.DeviceStatus;

import app.strings.StringDecryptor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class a {
    /**
     * Set while the background read started by b(Context) is pending, so a second call does not
     * start another thread; cleared when that thread finishes or fails to start.
     */
    public AtomicBoolean b = new AtomicBoolean(false);
    /**
     * Flipped to true by CollectTask's getAndSet, so the once-only facts are put at most once per
     * instance.
     */
    public AtomicBoolean c = new AtomicBoolean(false);
    /**
     * The collected values; a ConcurrentHashMap because the background thread in b(Context) writes
     * to it while other threads may also write. It rejects null keys and values, which a(String,
     * Object) filters out first.
     */
    public ConcurrentHashMap<String, Object> a_4 = new ConcurrentHashMap<>();

    private a() {
    }

    /**
     * Public constructor with an unused byte, used by a_2 to create the shared instance because
     * the no-argument one is private.
     */
    public a(byte ignored) {
        this();
    }

    /**
     * Holds the shared instance.
     */
    public static final class a_2 {
        /**
         * Created when a_2 is first loaded; volatile so a replaced instance is seen by all
         * threads.
         */
        public static volatile a a = new a((byte) 0);
    }

    /**
     * Returns at once while an earlier read is still pending; otherwise sets b and starts a thread
     * that reads DeviceStatus.a(context) and puts its first two strings into the map.
     */
    private void b(final Context context) {
        if (this.b.get()) {
            return;
        }
        try {
            this.b.set(true);

            // The values are read on a background thread; b stays set until that thread is done
            Thread thread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (context != null) {
                            try {
                                String[] values = DeviceStatus.a(context);
                                String aid = values[0];
                                Boolean limitEnabled = Boolean.valueOf(values[1]);
                                // Both values are put only when the first string is non-empty.
                                // Boolean.valueOf gives true only for "true" in any case, so
                                // "TRUE" is stored as 1 and any other text as 0.
                                if (!TextUtils.isEmpty(aid)) {
                                    a(StringDecryptor.decrypt(""), aid);
                                    a(StringDecryptor.decrypt(""), limitEnabled);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after both try blocks so the flag is cleared even when the read
                    // throws, letting a later call retry.
                    b.set(false);
                }
            });
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
            // Reached if the thread could not be created or started; clearing the flag lets the
            // next call try again.
            this.b.set(false);
        }
    }

    /**
     * A null context returns with nothing put. Otherwise it starts the background read and puts
     * values that may change between calls, overwriting earlier entries under the same keys.
     * Several string values are put only when non-empty, and null values are skipped by a(String,
     * Object).
     */
    public void a(final Context context) {
        if (context == null) {
            return;
        }

        b(context);

        Configuration configuration = context.getResources().getConfiguration();

        String language = configuration.locale.getLanguage();

        if (!TextUtils.isEmpty(language)) {
            // Upper-cased with the default locale, so "en" is stored as "EN".
            a(StringDecryptor.decrypt(""), language.toUpperCase());
        }

        String deviceOEM = DeviceStatus.c();

        if (!TextUtils.isEmpty(deviceOEM)) {
            a(StringDecryptor.decrypt(""), deviceOEM);
        }

        String connectionType = com.ironsource.c.a.a(context);

        // A connection type that is empty or equals one decrypted value is left out, so any
        // earlier entry for that key is kept.
        if (!TextUtils.isEmpty(connectionType) && !connectionType.equals(StringDecryptor.decrypt(""))) {
            a(StringDecryptor.decrypt(""), connectionType);
        }

        // Read only on API level 23 (M) and above; on older devices this key is never put.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            a(StringDecryptor.decrypt(""), Boolean.valueOf(com.ironsource.c.a.c(context)));
        }

        String applicationUserId = DeviceStatus.k(context);

        if (!TextUtils.isEmpty(applicationUserId)) {
            a(StringDecryptor.decrypt(""), applicationUserId);
        }

        a(StringDecryptor.decrypt(""), Float.valueOf(DeviceStatus.m(context)));
        a(StringDecryptor.decrypt(""), String.valueOf(DeviceStatus.p()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DeviceStatus.k()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DeviceStatus.l()));
        a(StringDecryptor.decrypt(""), String.valueOf(DeviceStatus.a()));
        a(StringDecryptor.decrypt(""), String.valueOf(DeviceStatus.b()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DisplayInfo.c(context)));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DisplayInfo.d(context)));

        a(StringDecryptor.decrypt(""), Boolean.valueOf(DeviceStatus.d()));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(DeviceStatus.f(context)));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DeviceStatus.g(context)));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(DeviceStatus.h(context)));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(DeviceStatus.i(context)));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(DeviceStatus.j()));
        a(StringDecryptor.decrypt(""), String.valueOf(DeviceStatus.o()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DeviceStatus.w(context)));

        Boolean isAccessibilityEanbled = Boolean.valueOf(DeviceStatus.x(context));
        a(StringDecryptor.decrypt(""), isAccessibilityEanbled);

        // These two results are passed as returned; if either is null, a(String, Object) skips it.
        a(StringDecryptor.decrypt(""), DeviceStatus.o(context));
        a(StringDecryptor.decrypt(""), DeviceStatus.r());
    }

    /**
     * A null key or value is ignored because the map rejects both. a(k, Boolean.TRUE) stores
     * Integer 1 and a(k, false) stores 0; other types are stored unchanged, replacing any earlier
     * value for the key. Exceptions are printed and swallowed.
     */
    public void a(String key, Object value) {
        if ((key != null) && (value != null)) {
            try {
                // Booleans are stored as 1 or 0
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }

                a_4.put(key, value);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the device facts that are read once, then calls a(Context) for the rest; posted on the UI thread when the
     * client starts.
     */
    public static final class CollectTask implements Runnable {
        /**
         * The collector and context are fixed at construction; run reads them each time it runs.
         */
        private a b;
        private Context a_4;

        public CollectTask(a deviceInfoCollector, Context appContext) {
            this.b = deviceInfoCollector;
            this.a_4 = appContext;
        }

        @Override
        public final void run() {
            try {
                a dic = this.b;
                Context appContext = this.a_4;

                if (appContext != null) {
                    // getAndSet checks and marks in one atomic step, so only the first run on an
                    // instance puts this block, even when several runs race.
                    if (!dic.c.getAndSet(true)) {
                        dic.a(StringDecryptor.decrypt(""), DeviceStatus.z(appContext));
                        dic.a(StringDecryptor.decrypt(""), DeviceStatus.g());
                        dic.a(StringDecryptor.decrypt(""), DeviceStatus.h());
                        dic.a(StringDecryptor.decrypt(""), DeviceStatus.i());

                        String cpu = DeviceStatus.e();

                        if (cpu != null) {
                            // Every match of a decrypted regular expression is removed from the
                            // CPU string; both the shortened string and the full one are stored,
                            // under separate keys.
                            String cpuSimpleValue = cpu.replaceAll(StringDecryptor.decrypt(""), "");
                            dic.a(StringDecryptor.decrypt(""), cpuSimpleValue);
                            dic.a(StringDecryptor.decrypt(""), cpu);
                        }

                        dic.a(StringDecryptor.decrypt(""), String.valueOf(DeviceStatus.f()));

                        String applicationKey = DeviceStatus.j(appContext);
                        // A null or empty key is not put.
                        if (applicationKey != null && applicationKey.length() > 0) {
                            dic.a(StringDecryptor.decrypt(""), applicationKey);
                        }

                        String mediationSegment = AppInfo.d(appContext);
                        if (!TextUtils.isEmpty(mediationSegment)) {
                            dic.a(StringDecryptor.decrypt(""), mediationSegment);
                        }

                        String pluginType = DeviceStatus.B(appContext);
                        if (!TextUtils.isEmpty(pluginType)) {
                            dic.a(StringDecryptor.decrypt(""), pluginType);
                        }

                        dic.a(StringDecryptor.decrypt(""), appContext.getPackageName());
                        dic.a(StringDecryptor.decrypt(""), String.valueOf(DeviceStatus.e(appContext)));
                        dic.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        dic.a(StringDecryptor.decrypt(""), Long.valueOf(AppInfo.b(appContext)));
                        dic.a(StringDecryptor.decrypt(""), Long.valueOf(AppInfo.a(appContext)));
                        dic.a(StringDecryptor.decrypt(""), AppInfo.c(appContext));
                        dic.a(StringDecryptor.decrypt(""), Integer.valueOf(DisplayInfo.f(appContext)));
                        dic.a(StringDecryptor.decrypt(""), DisplayInfo.e(appContext));
                    }
                }
                // Runs on every call, whether or not the once-only block ran; with a null context
                // a(Context) returns at once.
                this.b.a(this.a_4);

            } catch (Exception e) {
                // An exception stops the rest of run, but values put before it stay in the map.
                e.printStackTrace();
            }
        }
    }
}
