// Stand-in for the Pangle SDK's settings listener: loads the stored settings and applies a settings answer from the server.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public interface ConfigListener {
    void load();

    void applyConfig(JSONObject serverConfig);
}
