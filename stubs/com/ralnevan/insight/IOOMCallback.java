// Stand-in for the APM crash SDK's IOOMCallback: told of out-of-memory crashes.
package com.ralnevan.insight;

public interface IOOMCallback {
    void onCrash(CrashType type, Throwable throwable, Thread thread, long time);
}
