// Stand-in for AppLovin's display listener that is also told when an ad fails to display.
package com.applovin.impl.sdk.a;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface i_2 extends AppLovinAdDisplayListener {
    void onAdDisplayFailed(String errorMessage);
}
