// SKELETON stand-in for com.applovin.impl.adview.AppLovinTouchToClickListener
package com.applovin.impl.adview;

public class AppLovinTouchToClickListener {
}
