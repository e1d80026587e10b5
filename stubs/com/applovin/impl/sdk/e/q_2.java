// SKELETON stand-in for com.applovin.impl.sdk.e.q_2
package com.applovin.impl.sdk.e;

public class q_2 {
}
