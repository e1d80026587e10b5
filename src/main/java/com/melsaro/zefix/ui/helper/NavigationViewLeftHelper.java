/*
 * A navigation view that keeps MainNavigationView's constructors and behaviour but replaces its
 * background with the white color resource after the parent's applyBackground has run.
 */
package com.melsaro.zefix.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.MainNavigationView;

public class NavigationViewLeftHelper extends MainNavigationView {
    public NavigationViewLeftHelper(Context context) {
        super(context);
    }

    public NavigationViewLeftHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationViewLeftHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyBackground() {
        super.applyBackground();

        // This runs after super, so the white color overrides whatever background the parent
        // applied.
        setBackgroundResource(R.color.white);
    }
}
