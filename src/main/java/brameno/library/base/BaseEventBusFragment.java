/*
 * Base fragment that logs a screen view and injects FragmentArgs fields in onCreate. While
 * enabled, it holds an EventBus registration from onStart to onStop.
 */
package brameno.library.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import brameno.library.eventbus.FakeEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBusFragment extends Fragment {

    private boolean eventBusEnabled = true;

    public abstract void logScreenView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView();
        // Makes sure an arguments bundle exists for FragmentArgs.inject. If setArguments fails,
        // the exception is ignored.
        if (getArguments() == null) {
            try {
                setArguments(new Bundle());
            } catch (Exception e) {
            }
        }
        FragmentArgs.inject(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Empty subscriber so registration works for subclasses that declare none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFakeEventBus(FakeEventBus fakeEventBus) {

    }

    public void setEnabledDefaultSubscribeEventBus(boolean enabled) {
        // Takes effect at the next onStart or onStop.
        eventBusEnabled = enabled;
    }
}
