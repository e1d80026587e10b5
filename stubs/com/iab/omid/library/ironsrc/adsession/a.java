// Stand-in for the Open Measurement SDK's ad session (ironsrc copy): its start/finish state and state publisher.
package com.iab.omid.library.ironsrc.adsession;

import com.iab.omid.library.ironsrc.publisher.AdSessionStatePublisher;

public class a extends AdSession {
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();
    private boolean started;
    private boolean finished;

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    public void start() {
        if (started) return;
        started = true;
        publisher.a(true);
    }

    public void finish() {
        if (finished) return;
        finished = true;
        publisher.a(false);
    }

    /** Active: started and not finished. */
    public boolean f() {
        return started && !finished;
    }

    /** Finished. */
    public boolean g() {
        return finished;
    }

    public boolean h() {
        return started;
    }

    public boolean i() {
        return finished;
    }
}
