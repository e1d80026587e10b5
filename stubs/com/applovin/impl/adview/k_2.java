// SKELETON stand-in for com.applovin.impl.adview.k_2
package com.applovin.impl.adview;

public class k_2 {
}
