// Stand-in for the Mintegral SDK's privacy switches: which device data the host app lets the SDK send. The app
// grants none, so every switch is off.
package com.mbridge.msdk.foundation.controller.authoritycontroller;

public final class AuthorityController {
    private static final AuthorityController INSTANCE = new AuthorityController();

    public static AuthorityController getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(String key) {
        return false;
    }

    public boolean hasAuthority(String key) {
        return isAllowed(key);
    }

    /** 0: no consent given. */
    public int getStatus() {
        return 0;
    }
}
