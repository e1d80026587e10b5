// SKELETON stand-in for com.applovin.impl.tracking.k_2
package com.applovin.impl.tracking;

public class k_2 {
}
