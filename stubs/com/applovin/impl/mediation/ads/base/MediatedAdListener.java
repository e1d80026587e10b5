// Stand-in for AppLovin's listener of a mediated ad (a MAX ad listener, also told of revenue).
package com.applovin.impl.mediation.ads.base;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public interface MediatedAdListener extends MaxAdListener, MaxAdRevenueListener {
}
