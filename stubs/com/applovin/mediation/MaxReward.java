// Stand-in for AppLovin MAX's public MaxReward (what a rewarded ad grants).
package com.applovin.mediation;

public interface MaxReward {
}
