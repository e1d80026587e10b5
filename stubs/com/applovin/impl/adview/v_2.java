// SKELETON stand-in for com.applovin.impl.adview.v_2
package com.applovin.impl.adview;

public class v_2 {
}
