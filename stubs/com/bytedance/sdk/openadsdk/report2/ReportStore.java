// Stand-in for the Pangle SDK's store of tracking URLs still to send.
package com.bytedance.sdk.openadsdk.report2;

import java.util.List;

public interface ReportStore {
    void insert(ReportRecord record);

    void update(ReportRecord record);

    void delete(ReportRecord record);

    List<ReportRecord> query();
}
