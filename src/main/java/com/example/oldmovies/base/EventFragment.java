/*
 * Base fragment with the same opt-in EventBus registration as CheckActivity: startEventBus
 * registers at most once, and onDestroy unregisters only if registration happened.
 */
package com.example.oldmovies.base;

import androidx.fragment.app.Fragment;

import app.base.BaseRecord;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public abstract class EventFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStartEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean mStartEventBus = false;

    public final void startEventBus() {
        if (mStartEventBus) {
            return;
        }
        mStartEventBus = true;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void defaultEvent(BaseRecord event) {

    }
}
