/*
 * Adds nothing yet to BaseActivity's swipe-back and transition behaviour; onDestroy only defers to
 * the superclass.
 */
package com.melsaro.zefix.base;

import android.os.Handler;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

public abstract class BasePlayerActivity extends BaseActivity implements BGASwipeBackHelper.Delegate {
    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
