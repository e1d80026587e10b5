// Stand-in for the APM crash SDK's NativeCrashState: native crash capture is off (no native library here).
package com.ralnevan.insight.nativecrash;

public final class NativeCrashState {
    public static boolean isEnabled() {
        return false;
    }
}
