// Stand-in for ironSource's server configuration holder: values the server would set (none here, so the
// caller's defaults stand).
package com.ironsource.mediationsdk.utils;

public class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public static m_2 a() {
        return INSTANCE;
    }

    /** The event-send attempt count: the default, as no server configuration was received. */
    public int b(int defaultAttempts) {
        return defaultAttempts;
    }
}
