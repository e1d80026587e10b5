// Stand-in for the Pangle SDK's click listener of an ad view (touch tracking and click), with the helpers a click may use.
package com.bytedance.sdk.openadsdk.core.clickhandler;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import app.click.ClickHandler;

public interface AdClickListener extends View.OnTouchListener, View.OnClickListener {
    void setPlayableHelper(ClickHandler helper);

    void setExtraParams(Map<String, Object> params);

    void setActivity(Activity activity);
}
