// Stand-in for the Open Measurement SDK's AdSessionStatePublisher (vungle copy): a session's ad and media
// event publishers and whether its ad view is active.
package com.iab.omid.library.vungle.publisher;

public class AdSessionStatePublisher {
    private Object adEvents;
    private Object mediaEvents;

    public Object c() {
        return adEvents;
    }

    public Object d() {
        return mediaEvents;
    }
}
