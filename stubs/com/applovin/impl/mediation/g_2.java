// Stand-in for AppLovin's mediation adapter initializer: which adapters were started (none can be here:
// no network adapter is present) and the activity they were started with.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.impl.sdk.k_2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class g_2 {
    private final Set<String> initialized = new LinkedHashSet<>();
    private Activity activity;

    public g_2(k_2 sdk) {
    }

    /** Whether the adapters were started with an activity. */
    public boolean a() {
        return activity != null;
    }

    public void a(Activity activity) {
        this.activity = activity;
    }

    /** Starts the adapter of a network (it is not present, so it stays uninitialized). */
    public void a(com.applovin.impl.mediation.a.e_2 adapterConfig, Activity activity) {
        if (activity != null) this.activity = activity;
    }

    /** The names of the started adapters. */
    public Collection<String> c() {
        return new LinkedHashSet<>(initialized);
    }

    /** How many adapters were started. */
    public int d() {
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
