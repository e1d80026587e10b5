// Stand-in for AppLovin's mediated-ad event listeners: the ad caching tasks register while they wait and
// are told of each mediated ad shown.
package com.applovin.impl.mediation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class h_2 {
    /** Told of a mediated ad. */
    public interface a {
        void a(com.applovin.impl.mediation.a.a ad);
    }

    private final List<a> listeners = new CopyOnWriteArrayList<>();

    public void a(a listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void b(a listener) {
        listeners.remove(listener);
    }
}
