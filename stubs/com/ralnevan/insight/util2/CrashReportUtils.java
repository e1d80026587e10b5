// Stand-in for the APM crash SDK's CrashReportUtils: puts the crash type and header facts into a report.
package com.ralnevan.insight.util2;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;

public final class CrashReportUtils {
    public static void putCrashInfo(CrashEntity entity, Header header, CrashType type) {
        entity.put("crash_type", type.name().toLowerCase());
        entity.putString("crash_type", type.name());
        entity.putString("sdk_version", Header.SDK_VERSION);
        if (header != null) entity.put("is_header_ready", header.getJson().length() > 0);
    }
}
