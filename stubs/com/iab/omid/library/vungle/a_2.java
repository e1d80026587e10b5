// Stand-in for the Open Measurement SDK's debug switch (vungle copy): whether the SDK writes its log lines.
package com.iab.omid.library.vungle;

public final class a_2 {
    public static boolean a = false;
}
