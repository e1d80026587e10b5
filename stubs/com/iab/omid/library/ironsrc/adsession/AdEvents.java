// Stand-in for the Open Measurement SDK's AdEvents (ironsrc copy): the loaded and impression events of a session.
package com.iab.omid.library.ironsrc.adsession;

public final class AdEvents {
    private final a session;

    private AdEvents(a session) {
        this.session = session;
    }

    /** The session's ad events; a session has one. */
    public static AdEvents createAdEvents(AdSession adSession) {
        a session = (a) adSession;
        if (session.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        AdEvents events = new AdEvents(session);
        session.getAdSessionStatePublisher().a(events);
        return events;
    }

    /**
     * Both methods only check that the session started; the SDK also publishes the event.
     */
    public void loaded() {
        if (!session.f()) throw new IllegalStateException("AdSession is not started");
    }

    public void impressionOccurred() {
        if (!session.f()) throw new IllegalStateException("AdSession is not started");
    }
}
