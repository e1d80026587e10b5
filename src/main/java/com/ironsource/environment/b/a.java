package com.ironsource.environment.b;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.environment.DisplayInfo;
import com.ironsource.environment.c_2;
import com.ironsource.environment.g_2;

import app.strings.StringDecryptor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class a {
    public AtomicBoolean b = new AtomicBoolean(false);
    public AtomicBoolean c = new AtomicBoolean(false);
    public ConcurrentHashMap<String, Object> a_4 = new ConcurrentHashMap<>();

    private a() {
    }

    public a(byte ignored) {
        this();
    }

    /**
     * Holds the shared instance.
     */
    public static final class a_2 {
        public static volatile a a = new a((byte) 0);
    }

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
                                String[] values = g_2.a(context);
                                String aid = values[0];
                                Boolean limitEnabled = Boolean.valueOf(values[1]);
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
                    b.set(false);
                }
            });
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
            this.b.set(false);
        }
    }

    public void a(final Context context) {
        if (context == null) {
            return;
        }

        b(context);

        Configuration configuration = context.getResources().getConfiguration();

        String language = configuration.locale.getLanguage();

        if (!TextUtils.isEmpty(language)) {
            a(StringDecryptor.decrypt(""), language.toUpperCase());
        }

        String deviceOEM = g_2.c();

        if (!TextUtils.isEmpty(deviceOEM)) {
            a(StringDecryptor.decrypt(""), deviceOEM);
        }

        String connectionType = com.ironsource.c.a.a(context);

        if (!TextUtils.isEmpty(connectionType) && !connectionType.equals(StringDecryptor.decrypt(""))) {
            a(StringDecryptor.decrypt(""), connectionType);
        }

        if (Build.VERSION.SDK_INT >= 23) {
            a(StringDecryptor.decrypt(""), Boolean.valueOf(com.ironsource.c.a.c(context)));
        }

        String applicationUserId = g_2.k(context);

        if (!TextUtils.isEmpty(applicationUserId)) {
            a(StringDecryptor.decrypt(""), applicationUserId);
        }

        a(StringDecryptor.decrypt(""), Float.valueOf(g_2.m(context)));
        a(StringDecryptor.decrypt(""), String.valueOf(g_2.p()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(g_2.k()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(g_2.l()));
        a(StringDecryptor.decrypt(""), String.valueOf(g_2.a()));
        a(StringDecryptor.decrypt(""), String.valueOf(g_2.b()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DisplayInfo.c(context)));
        a(StringDecryptor.decrypt(""), Integer.valueOf(DisplayInfo.d(context)));

        a(StringDecryptor.decrypt(""), Boolean.valueOf(g_2.d()));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(g_2.f(context)));
        a(StringDecryptor.decrypt(""), Integer.valueOf(g_2.g(context)));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(g_2.h(context)));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(g_2.i(context)));
        a(StringDecryptor.decrypt(""), Boolean.valueOf(g_2.j()));
        a(StringDecryptor.decrypt(""), String.valueOf(g_2.o()));
        a(StringDecryptor.decrypt(""), Integer.valueOf(g_2.w(context)));

        Boolean isAccessibilityEanbled = Boolean.valueOf(g_2.x(context));
        a(StringDecryptor.decrypt(""), isAccessibilityEanbled);

        a(StringDecryptor.decrypt(""), g_2.o(context));
        a(StringDecryptor.decrypt(""), g_2.r());
    }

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
                    if (!dic.c.getAndSet(true)) {
                        dic.a(StringDecryptor.decrypt(""), g_2.z(appContext));
                        dic.a(StringDecryptor.decrypt(""), g_2.g());
                        dic.a(StringDecryptor.decrypt(""), g_2.h());
                        dic.a(StringDecryptor.decrypt(""), g_2.i());

                        String cpu = g_2.e();

                        if (cpu != null) {
                            String cpuSimpleValue = cpu.replaceAll(StringDecryptor.decrypt(""), "");
                            dic.a(StringDecryptor.decrypt(""), cpuSimpleValue);
                            dic.a(StringDecryptor.decrypt(""), cpu);
                        }

                        dic.a(StringDecryptor.decrypt(""), String.valueOf(g_2.f()));

                        String applicationKey = g_2.j(appContext);
                        if (applicationKey != null && applicationKey.length() > 0) {
                            dic.a(StringDecryptor.decrypt(""), applicationKey);
                        }

                        String mediationSegment = c_2.d(appContext);
                        if (!TextUtils.isEmpty(mediationSegment)) {
                            dic.a(StringDecryptor.decrypt(""), mediationSegment);
                        }

                        String pluginType = g_2.B(appContext);
                        if (!TextUtils.isEmpty(pluginType)) {
                            dic.a(StringDecryptor.decrypt(""), pluginType);
                        }

                        dic.a(StringDecryptor.decrypt(""), appContext.getPackageName());
                        dic.a(StringDecryptor.decrypt(""), String.valueOf(g_2.e(appContext)));
                        dic.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        dic.a(StringDecryptor.decrypt(""), Long.valueOf(c_2.b(appContext)));
                        dic.a(StringDecryptor.decrypt(""), Long.valueOf(c_2.a(appContext)));
                        dic.a(StringDecryptor.decrypt(""), c_2.c(appContext));
                        dic.a(StringDecryptor.decrypt(""), Integer.valueOf(DisplayInfo.f(appContext)));
                        dic.a(StringDecryptor.decrypt(""), DisplayInfo.e(appContext));
                    }
                }
                this.b.a(this.a_4);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
