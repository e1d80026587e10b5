// Stand-in for ironSource's loaded banner: its view and size.
package com.ironsource.sdk.banner;

import android.view.View;

public class BannerData {
    public final View view;
    public final int width;
    public final int height;

    public BannerData(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }
}
