// Stand-in for the Pangle SDK's statistics event payload.
package com.bytedance.sdk.openadsdk.report.data;

import org.json.JSONObject;

public interface NetResponse {
    JSONObject toJson();
}
