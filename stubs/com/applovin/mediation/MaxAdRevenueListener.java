// Stand-in for AppLovin MAX's public MaxAdRevenueListener (impression revenue callback).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
