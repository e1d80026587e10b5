// SKELETON stand-in for com.applovin.impl.tracking.d
package com.applovin.impl.tracking;

public class d {
}
