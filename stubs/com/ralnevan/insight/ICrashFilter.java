// Stand-in for the APM crash SDK's ICrashFilter: decides whether a Java crash is reported to the app.
package com.ralnevan.insight;

public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable throwable, Thread thread);
}
