// Stand-in for the Pangle anti-fraud (pgl ces) module's state: its debug switch, flags set by the report responses, and its version and id.
package com.pgl.sys.ces;

public final class b {
    private static final b instance = new b();

    /** Debug timing of the native calls. */
    public boolean a_4;
    /** Set when the length check of a report succeeded. */
    public static volatile boolean c_3;
    /** Set when the meta report was accepted. */
    public static volatile boolean d_3;

    private b() {
    }

    public static b a() {
        return instance;
    }

    /** Version of the native module; none is loaded. */
    public static String b() {
        return "";
    }

    /** Device id of the native module; none is loaded. */
    public static String c() {
        return "";
    }

    public void reportNow(String reason) {
    }
}
