// Stand-in for ironSource's loaded banner: its view and size.
package com.ironsource.sdk.banner;

import android.view.View;

public class BannerData {

    public BannerData(View view, int width, int height) {
    }
}
