// Stand-in for the Open Measurement SDK's ad session (inmobi copy): its start/finish state and state publisher.
package com.iab.omid.library.inmobi.adsession;

import com.iab.omid.library.inmobi.publisher.AdSessionStatePublisher;

public class a {
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();
    private boolean started;
    private boolean finished;

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    /** Started. */
    public boolean e() {
        return started;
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
}
