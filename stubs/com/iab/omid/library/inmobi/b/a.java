// Stand-in for the Open Measurement SDK's ad-session registry (inmobi copy): the sessions alive now.
package com.iab.omid.library.inmobi.b;

import java.util.ArrayList;
import java.util.Collection;

public class a {
    private static final a INSTANCE = new a();

    private final ArrayList<com.iab.omid.library.inmobi.adsession.a> sessions = new ArrayList<>();

    public static a a() {
        return INSTANCE;
    }

    public Collection<com.iab.omid.library.inmobi.adsession.a> b() {
        return sessions;
    }
}
