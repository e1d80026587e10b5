/*
 * Runs the SDK start-up sequence: a fixed series of calls on the CoreSdk, an environment log,
 * activity hookup and a few conditional steps. Success marks the SDK with a(true), while any
 * Throwable in the sequence leads to a(false) instead, and, unless that failure handling itself
 * throws, the task then returns normally. Every exit path ends with the same optional call using
 * setting ax and a log of the elapsed milliseconds. The anonymous runnables reach the SDK through
 * the static getSdk accessor.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.tasks.TaskManager;

import android.app.Activity;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InitTask
extends a {
    private final CoreSdk sdk;

    public InitTask(CoreSdk sdkContext) {
        super(StringDecryptor.decrypt(""), sdkContext);
        this.sdk = sdkContext;
    }

    /**
     * Static accessor that the anonymous Runnable classes below use to reach the sdk field of
     * their enclosing task.
     */
    public static CoreSdk getSdk(InitTask initTask) {
        return initTask.sdk;
    }

    private void initActivityBridge() {
        // Nothing happens when B().a() already reports true; otherwise the current al() activity
        // is handed to B().a when it is present.
        if (this.sdk.B().a()) {
            return;
        }
        Activity activity = this.sdk.al();
        if (activity != null) {
            this.sdk.B().a(activity);
        } else {
            // No activity yet, so try again after one second
            this.sdk.Q().a(new RunnableTask(this.sdk, true, new Runnable(){
                @Override
                public void run() {
                    // The delayed run takes its activity from ad().a() rather than al() and is
                    // scheduled only once, with priority a_4 and a delay of 1000 ms; it does not
                    // check B().a() again.
                    InitTask.getSdk(InitTask.this).B().a(InitTask.getSdk(InitTask.this).ad().a());
                }
            }), TaskManager.a.a_4, TimeUnit.SECONDS.toMillis(1));
        }
    }

    private void logSdkEnvironment() {
        // Skipped when e() is true; otherwise flag from I().d() decides whether detail is built
        // from T().j().b or is a fixed string, and the same flag is logged again below.
        if (this.sdk.e()) {
            return;
        }
        CoreSdk sdkContext = this.sdk;
        boolean flag = sdkContext.I().d();
        String detail = flag ? LogFormatter.concatDecoded(new StringBuilder(), sdkContext.T().j().b, "") : StringDecryptor.decrypt("");
        Map<String, Object> map = this.sdk.T().d();
        Map<String, Object> map2 = this.sdk.T().c();
        // The builder's a() with no arguments is called first and last; in between, each
        // single-string a() call starts a group followed by key and value pairs taken from the
        // version constants, setting dB, the two maps from T(), several sdk getters and
        // h_2.a(f()).
        com.applovin.impl.sdk.utils.j_2 jsonBuilder = new com.applovin.impl.sdk.utils.j_2();
        jsonBuilder.a().a(StringDecryptor.decrypt(""));
        jsonBuilder.a(StringDecryptor.decrypt("")).a(StringDecryptor.decrypt(""), AppLovinSdk.VERSION).a(StringDecryptor.decrypt(""), this.sdk.a(com.applovin.impl.sdk.c.b.dB)).a(StringDecryptor.decrypt(""), Utils.getSafedkVersion());
        jsonBuilder.a(StringDecryptor.decrypt("")).a(StringDecryptor.decrypt(""), Utils.getAndroidOSInfo()).a(StringDecryptor.decrypt(""), detail).a(StringDecryptor.decrypt(""), map.get(StringDecryptor.decrypt(""))).a(StringDecryptor.decrypt(""), map.get(StringDecryptor.decrypt(""))).a(StringDecryptor.decrypt(""), map.get(StringDecryptor.decrypt(""))).a(StringDecryptor.decrypt(""), map.get(StringDecryptor.decrypt(""))).a(StringDecryptor.decrypt(""), map.get(StringDecryptor.decrypt("")));
        jsonBuilder.a(StringDecryptor.decrypt("")).a(StringDecryptor.decrypt(""), map2.get(StringDecryptor.decrypt(""))).a(StringDecryptor.decrypt(""), map2.get(StringDecryptor.decrypt(""))).a(StringDecryptor.decrypt(""), Integer.valueOf(Utils.tryToGetExoPlayerVersionCode()));
        jsonBuilder.a(StringDecryptor.decrypt("")).a(StringDecryptor.decrypt(""), sdkContext.x()).a(StringDecryptor.decrypt(""), sdkContext.s()).a(StringDecryptor.decrypt(""), com.applovin.impl.sdk.utils.n_2.a(sdkContext)).a(StringDecryptor.decrypt(""), Boolean.valueOf(sdkContext.H().a())).a(StringDecryptor.decrypt(""), Boolean.valueOf(flag));
        jsonBuilder.a(StringDecryptor.decrypt("")).a(com.applovin.impl.sdk.h_2.a(this.f()));
        jsonBuilder.a();
        com.applovin.impl.sdk.SdkLogger.f(StringDecryptor.decrypt(""), jsonBuilder.toString());
    }

    @Override
    public void run() {
        // Start time for the elapsed figure in every closing log; with a start of 1000 and an end
        // of 1250 the log shows 250.
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt(""));
        builder.append(AppLovinSdk.VERSION);
        builder.append(StringDecryptor.decrypt(""));
        this.a(builder.toString());
        try {
            // These steps run in this fixed order, and a Throwable from any of them skips every
            // later one, including a(true), and jumps to the catch.
            this.sdk.R().d();
            this.sdk.R().c(com.applovin.impl.sdk.d.f_2.b);
            this.sdk.Y().a(this.f());
            this.sdk.Y().b(this.f());
            this.sdk.aa().a();
            this.sdk.Q().a(new b(this.sdk), TaskManager.a.a_4);
            this.sdk.T().e();
            this.sdk.ag().a();
            this.sdk.aj().b();
            this.sdk.h();
            this.logSdkEnvironment();
            // The call to y_2.a is made only when setting dW is on, and it is posted to the UI
            // thread rather than called directly here.
            if (this.sdk.a(com.applovin.impl.sdk.c.b.dW).booleanValue()) {
                AppLovinSdkUtils.runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        com.applovin.impl.sdk.y_2.a(InitTask.getSdk(InitTask.this));
                    }
                });
            }
            this.initActivityBridge();
            // Reached only when every step above returned without throwing.
            this.sdk.a(true);
            this.sdk.S().a();
            ((EventServiceImpl)this.sdk.u()).maybeTrackAppOpenEvent();
            boolean stateFlag = this.sdk.E().b();
            // By Java precedence this reads (stateFlag and not e()) or (setting c.a.h and debug
            // mode and f()); either side alone is enough to call E().a().
            if (stateFlag && !this.sdk.e() || this.sdk.a(com.applovin.impl.sdk.c.a.h).booleanValue() && Utils.isPubInDebugMode(this.sdk.J()) && this.sdk.f()) {
                this.sdk.E().a();
            }
        }
        catch (Throwable throwable) {
            // The first Throwable is logged and a(false) is set, but it is not rethrown; the
            // method returns after the closing log.
            try {
                com.applovin.impl.sdk.SdkLogger.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), throwable);
                this.sdk.a(false);
            }
            catch (Throwable throwable2) {
                // Reached only when the logging or a(false) itself throws: the closing steps still
                // run, and that second Throwable is rethrown.
                if (this.sdk.a(com.applovin.impl.sdk.c.b.aw).booleanValue()) {
                    long longValue = this.sdk.a(com.applovin.impl.sdk.c.b.ax).longValue();
                    this.sdk.a(longValue);
                }
                builder = new StringBuilder();
                builder.append(StringDecryptor.decrypt(""));
                LogFormatter.appendPair(builder, AppLovinSdk.VERSION, "");
                if (this.sdk.d()) {
                    this.a(builder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(System.currentTimeMillis() - startTime).append(StringDecryptor.decrypt("")).toString());
                } else {
                    this.a(builder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(System.currentTimeMillis() - startTime).append(StringDecryptor.decrypt("")).toString());
                }
                throw throwable2;
            }
            // The same closing steps follow each exit: when setting aw is on, the long from
            // setting ax goes to sdk.a(long), then sdk.d() picks one of two message forms for the
            // elapsed time.
            if (this.sdk.a(com.applovin.impl.sdk.c.b.aw).booleanValue()) {
                long longValue = this.sdk.a(com.applovin.impl.sdk.c.b.ax).longValue();
                this.sdk.a(longValue);
            }
            builder = new StringBuilder();
            builder.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(builder, AppLovinSdk.VERSION, "");
            if (this.sdk.d()) {
                this.a(builder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(System.currentTimeMillis() - startTime).append(StringDecryptor.decrypt("")).toString());
                return;
            }
            this.a(builder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(System.currentTimeMillis() - startTime).append(StringDecryptor.decrypt("")).toString());
            return;
        }
        if (this.sdk.a(com.applovin.impl.sdk.c.b.aw).booleanValue()) {
            long longValue = this.sdk.a(com.applovin.impl.sdk.c.b.ax).longValue();
            this.sdk.a(longValue);
        }
        builder = new StringBuilder();
        LogFormatter.appendEncodedRaw("", builder, AppLovinSdk.VERSION, "");
        if (!this.sdk.d()) {
            this.a(builder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(System.currentTimeMillis() - startTime).append(StringDecryptor.decrypt("")).toString());
            return;
        }
        this.a(builder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(System.currentTimeMillis() - startTime).append(StringDecryptor.decrypt("")).toString());
    }

}
