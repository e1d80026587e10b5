package com.melsaro.zefix.base;

import android.os.Handler;

import l.a.a.b;

public abstract class BasePlayerActivity extends BaseActivity implements b.a {
    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
