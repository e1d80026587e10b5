// SKELETON stand-in for com.applovin.impl.mediation.ads.a.a_2
package com.applovin.impl.mediation.ads.a;

public class a_2 {
}
