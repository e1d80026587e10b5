// SKELETON stand-in for com.applovin.adview.AppLovinFullscreenActivity
package com.applovin.adview;

public class AppLovinFullscreenActivity {
}
