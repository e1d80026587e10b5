// SKELETON stand-in for com.applovin.impl.a.k_2
package com.applovin.impl.a;

public class k_2 {
}
