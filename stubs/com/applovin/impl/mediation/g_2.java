// Stand-in for AppLovin's mediation adapter initializer: after the SDK's start it starts the mediated networks in
// the tree (no MAX adapter is present, so each network through its own start), and keeps which started and the
// activity they were started with.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ironsource.sdk.publisher.SdkAdsPublisher;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
    private final CoreSdk sdk;
    private final Set<String> initialized = new LinkedHashSet<>();
    private final AtomicBoolean started = new AtomicBoolean();
    private Activity activity;

    public g_2(CoreSdk sdk) {
        this.sdk = sdk;
    }

    /** Whether the adapters were started with an activity. */
    public boolean a() {
        return activity != null;
    }

    /** Starts each network once, on the core's task queue; a network whose start throws is logged, the others go on.
     * No server gave the networks' app ids and keys, so none are handed in. */
    public void a(Activity activity) {
        this.activity = activity;
        if (started.getAndSet(true)) return;
        final Context context = sdk.J();
        sdk.Q().a(() -> {
            start("Mintegral", () -> MBridgeSDKFactory.getMBridgeSDK().init(new HashMap<String, String>(), context));
            start("Pangle", () -> TTAdSdk.init(context));
            start("ironSource", () -> SdkAdsPublisher.createInstance(null, null, context));
        }, TaskManager.a.a_4);
    }

    private void start(String network, Runnable start) {
        try {
            start.run();
            synchronized (this) {
                initialized.add(network);
            }
        } catch (Throwable t) {
            sdk.z().b("MediationAdapterInitializer", "Failed to start adapter: " + network, t);
        }
    }

    /** Starts the adapter of a network (it is not present, so it stays uninitialized). */
    public void a(com.applovin.impl.mediation.a.e_2 adapterConfig, Activity activity) {
        if (activity != null) this.activity = activity;
    }

    /** The names of the started adapters. */
    public synchronized Collection<String> c() {
        return new LinkedHashSet<>(initialized);
    }

    /** How many adapters were started. */
    public synchronized int d() {
        return initialized.size();
    }

    /** Version of the adapter this stands for (no adapter is present). */
    public String f() {
        return null;
    }

    /** Version of the network SDK of the adapter (no adapter is present). */
    public String g() {
        return null;
    }
}
