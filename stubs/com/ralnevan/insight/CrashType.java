// Stand-in for the APM crash SDK's CrashType: the kinds of report the reporter writes.
package com.ralnevan.insight;

public enum CrashType {
    JAVA, LAUNCH, NATIVE, ANR, LOG, BLOCK, CUSTOM_JAVA, ENSURE, DART
}
