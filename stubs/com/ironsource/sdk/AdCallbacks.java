// Stand-in for ironSource's ad callbacks from the controller: an ad finished loading.
package com.ironsource.sdk;

import org.json.JSONObject;

public interface AdCallbacks {
    void onAdLoadSuccess(JSONObject adInfo);
}
