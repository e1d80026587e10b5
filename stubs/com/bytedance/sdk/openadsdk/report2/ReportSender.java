// Stand-in for the Pangle SDK's sender of tracking URLs.
package com.bytedance.sdk.openadsdk.report2;

import java.util.List;

public interface ReportSender {
    void report(List<String> urls);

    /** Sends again the URLs that failed before. */
    void reportPending();

    void shutdown();
}
