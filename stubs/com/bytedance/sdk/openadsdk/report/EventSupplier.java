// Stand-in for the Pangle SDK's deferred builder of a statistics event.
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.report.data.NetResponse;

public interface EventSupplier {
    NetResponse supply() throws Exception;
}
