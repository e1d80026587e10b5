// Stand-in for the Pangle SDK's callback told of a click on an ad's creative (button) area.
package com.bytedance.sdk.openadsdk.core.clickhandler.listener;

import android.view.View;

public interface CreativeClickCallback {
    void onCreativeClick(View view, int mode);
}
