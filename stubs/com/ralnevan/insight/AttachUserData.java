// Stand-in for the APM crash SDK's AttachUserData: the host's extra key/values for a report.
package com.ralnevan.insight;

import java.util.Map;

public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType type);
}
