// SKELETON stand-in for com.applovin.impl.sdk.d.d
package com.applovin.impl.sdk.d;

public class d {
}
