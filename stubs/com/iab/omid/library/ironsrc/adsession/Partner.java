// Stand-in for the Open Measurement SDK's Partner (ironsrc copy): the integrating partner's name and version.
package com.iab.omid.library.ironsrc.adsession;

public final class Partner {

    /**
     * This stub drops the name and version, unlike the Open Measurement SDK's Partner, which keeps
     * them for getName and getVersion.
     */
    private Partner(String name, String version) {
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
