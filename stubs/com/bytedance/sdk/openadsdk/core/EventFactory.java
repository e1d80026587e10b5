// Stand-in for the Pangle SDK's event uploader interface.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.cache2.AdResult;

import org.json.JSONObject;

import java.util.List;

public interface EventFactory<T> {
    AdResult send(List<T> events);

    AdResult build(JSONObject body);
}
