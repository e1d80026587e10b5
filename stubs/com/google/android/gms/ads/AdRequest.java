// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads; play-services-ads is not served): an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
