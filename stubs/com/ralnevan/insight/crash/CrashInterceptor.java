// Stand-in for the APM crash SDK's CrashInterceptor: may mark a crash ignored (bit 1) and run after it.
package com.ralnevan.insight.crash;

public interface CrashInterceptor {
    int intercept(Throwable throwable, Thread thread);

    void afterCrash(Throwable throwable, Thread thread);
}
