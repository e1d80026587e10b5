// Stand-in for the Open Measurement SDK's public AdSession (ironsrc copy): measures one ad view.
package com.iab.omid.library.ironsrc.adsession;

import android.view.View;

import com.iab.omid.library.ironsrc.d.Validator;

public abstract class AdSession {

    /** A new session; the library must be active. */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        Validator.a();
        if (configuration == null) throw new IllegalArgumentException("AdSessionConfiguration is null");
        if (context == null) throw new IllegalArgumentException("AdSessionContext is null");
        return new a();
    }

    /**
     * Does nothing here; the SDK tracks this view for the session.
     */
    public void registerAdView(View view) {
    }

    public abstract void start();

    public abstract void finish();
}
