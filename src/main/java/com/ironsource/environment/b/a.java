package com.ironsource.environment.b;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.environment.a_2$1;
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
        a(StringDecryptor.decrypt(""), Integer.valueOf(a_2$1.c(context)));
        a(StringDecryptor.decrypt(""), Integer.valueOf(a_2$1.d(context)));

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
}
