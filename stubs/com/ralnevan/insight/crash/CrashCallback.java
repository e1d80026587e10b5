// Stand-in for the APM crash SDK's CrashCallback: writes the report of a caught Java crash.
package com.ralnevan.insight.crash;

import java.io.File;

public interface CrashCallback {
    boolean shouldHandle(Throwable throwable);

    void onCrash(long crashTime, Thread thread, Throwable throwable, String crashId, File crashFile,
                 String digest, boolean ignored);
}
