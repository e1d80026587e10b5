// Stand-in for AppLovin's extra parameters of an ad request (the publisher's extras as a bundle).
package com.applovin.impl.sdk.network;

import android.os.Bundle;

public class i_2 {
    private final Bundle extras;

    public i_2(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    public Bundle a() {
        return extras;
    }
}
