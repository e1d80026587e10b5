// Stand-in for the Pangle SDK's playable-ad manager contract (ads loaded, shown and dismissed on a web page's request).
package com.bytedance.sdk.openadsdk.cache3;

import android.content.Context;

import org.json.JSONObject;

public interface AdManager {
    void clear();

    void loadAd(Context context, JSONObject request, String codeId, int type, boolean flag);

    void show(Context context, JSONObject request, String codeId);

    void dismiss(JSONObject request);

    void release();

    void update(JSONObject request);

    void resume();
}
