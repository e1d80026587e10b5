// Stand-in for AppLovin's readable debugger callback: told the started screen once it exists.
package com.applovin.impl.mediation.debugger.ui.activity;

import android.app.Activity;

import com.applovin.impl.mediation.debugger.ui.a_2;

public abstract class ActivityCallback<T extends Activity> implements a_2.a<T> {
    public abstract void onActivityReady(T activity);

    @Override
    public void a(T activity) {
        onActivityReady(activity);
    }
}
