// Stand-in for AppLovin MAX's public MaxAd (a loaded ad); no ad server is reached, so none is ever loaded.
package com.applovin.mediation;

/**
 * The SDK's MaxAd also has getters this stub lacks, such as getCreativeId and getSize.
 */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
