// Stand-in for the APM crash SDK's ICrashCallback: told of each crash with its stack text.
package com.ralnevan.insight;

public interface ICrashCallback {
    void onCrash(CrashType type, String stack, Thread thread);
}
