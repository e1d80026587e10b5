// SKELETON stand-in for com.applovin.impl.adview.u_2
package com.applovin.impl.adview;

public class u_2 {
}
