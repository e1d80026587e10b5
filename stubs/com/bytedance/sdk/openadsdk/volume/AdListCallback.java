// Stand-in for the Pangle SDK's callback of an ad list load.
package com.bytedance.sdk.openadsdk.volume;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.util.List;

public interface AdListCallback {
    void onResult(boolean success, List<AdRequestInfo> ads);
}
