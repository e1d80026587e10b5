// SKELETON stand-in for com.applovin.impl.a.d
package com.applovin.impl.a;

public class d {
}
