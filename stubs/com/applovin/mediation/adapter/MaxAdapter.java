// Stand-in for AppLovin MAX's public MaxAdapter: what the SDK asks of a mediation adapter.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    String getSdkVersion();

    String getAdapterVersion();
}
