// Stand-in for the Open Measurement SDK's friendly obstruction (vungle copy): a view over the ad that is not
// counted against viewability, with its purpose and reason.
package com.iab.omid.library.vungle.b;

public class c {
    private final String viewClass;
    private final String purpose;
    private final String reason;

    public c(String viewClass, String purpose, String reason) {
        this.viewClass = viewClass;
        this.purpose = purpose;
        this.reason = reason;
    }

    public String b() {
        return viewClass;
    }

    public String c() {
        return purpose;
    }

    public String d() {
        return reason;
    }
}
