// Stand-in for AppLovin's fullscreen ad activity: the activity a fullscreen ad is presented in.
package com.applovin.adview;

import android.app.Activity;

/**
 * Empty in this stub, unlike the SDK's activity, which presents the ad.
 */
public class AppLovinFullscreenActivity extends Activity {
}
