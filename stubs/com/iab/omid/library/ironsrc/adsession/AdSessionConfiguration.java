// Stand-in for the Open Measurement SDK's AdSessionConfiguration (ironsrc copy).
package com.iab.omid.library.ironsrc.adsession;

import com.iab.omid.library.ironsrc.d.Validator;

public final class AdSessionConfiguration {

    /**
     * All arguments are dropped; the SDK keeps them for the session.
     */
    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
                                   Owner mediaEventsOwner, boolean isolateVerificationScripts) {
    }

    /** Checked by the library's validator: an owner is needed, and a native owner cannot have JS-defined types. */
    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
            ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner,
            boolean isolateVerificationScripts) {
        Validator.a(impressionOwner, creativeType, impressionType);
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner,
                isolateVerificationScripts);
    }
}
