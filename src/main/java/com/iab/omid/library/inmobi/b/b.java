/*
 * Tracks whether the app counts as paused, driven by three system broadcasts, and pushes the
 * resulting active state to every ad session and to one optional listener. One shared instance
 * holds the application context, and a(Context) must set it before b() registers the receiver. b()
 * starts tracking and publishes the current state. c() unregisters the receiver and resets the
 * paused flag and the listener. The anonymous receiver reaches the private a(boolean) through the
 * static bridge, and that method publishes only when the flag really changes while tracking is on.
 */
package com.iab.omid.library.inmobi.b;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

public class b {

    /**
     * True while paused; the published active state is its negation, so d() and g() report true
     * when this is false.
     */
    private boolean e_4;
    /**
     * Set by b() and cleared by c(); changes to the paused flag are only published while this is
     * true.
     */
    private boolean d;
    private a f;
    private Context b_3;
    private BroadcastReceiver c;

    @SuppressLint("StaticFieldLeak")
    private static b a_4 = new b();

    private b() {

    }

    public static b a() {
        return a_4;
    }

    /**
     * Repeats of the current value are ignored, so the sessions and the listener are only told
     * about a real transition, such as false to true.
     */
    private void a(boolean paused) {
        if (this.e_4 != paused) {
            this.e_4 = paused;

            if (this.d) {
                g();
                if (this.f != null) {
                    this.f.a(d());
                }
            }
        }
    }

    private void e() {
        this.c = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d("");
                safedk_b$1_onReceive_2adaee1196cd70c33173660e02877f05(context, intent);
            }

                public void safedk_b$1_onReceive_2adaee1196cd70c33173660e02877f05(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (StringDecryptor.decrypt("").equals(intent.getAction())) {
                    b.a(b.this, true);
                } else if (StringDecryptor.decrypt("").equals(intent.getAction())) {
                    b.a(b.this, false);
                } else if (StringDecryptor.decrypt("").equals(intent.getAction())) {
                    // The third action clears the paused flag only when the keyguard service is
                    // available and not restricting input; otherwise the state is left unchanged.
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecryptor.decrypt(""));
                    if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                        b.a(b.this, false);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decrypt(""));
        intentFilter.addAction(StringDecryptor.decrypt(""));
        intentFilter.addAction(StringDecryptor.decrypt(""));
        this.b_3.registerReceiver(this.c, intentFilter);
    }

    private void f() {
        // Nulling the receiver after unregistering makes a second call a no-op, because
        // unregisterReceiver throws for a receiver that is not registered.
        if (this.b_3 != null && this.c != null) {
            this.b_3.unregisterReceiver(this.c);
            this.c = null;
        }
    }

    private void g() {
        boolean state = !e_4;

        for (com.iab.omid.library.inmobi.adsession.a adSession : com.iab.omid.library.inmobi.b.a.a().b()) {
            adSession.getAdSessionStatePublisher().a(state);
        }
    }

    public void a(@NonNull Context context) {
        this.b_3 = context.getApplicationContext();
    }

    public void a(a listener) {
        this.f = listener;
    }

    public void b() {
        e();

        this.d = true;

        g();
    }

    public void c() {
        f();

        this.d = false;
        this.e_4 = false;
        this.f = null;
    }

    public boolean d() {
        return !e_4;
    }

    public static void a(b instance, boolean flag) {
        instance.a(flag);
    }

    public interface a {
        void a(boolean active);
    }
}
