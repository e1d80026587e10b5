package com.ironsource.environment.b;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.a_2$1;
import com.ironsource.environment.c_2;
import com.ironsource.environment.g_2;

import app.strings.StringDecryptor;

public final class a$1 implements Runnable {
    private a b;
    private Context a_4;

    public a$1(a deviceInfoCollector, Context appContext) {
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
                    dic.a(StringDecryptor.decrypt(""), Integer.valueOf(a_2$1.f(appContext)));
                    dic.a(StringDecryptor.decrypt(""), a_2$1.e(appContext));
                }
            }
            this.b.a(this.a_4);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
