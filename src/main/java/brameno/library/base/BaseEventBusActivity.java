/*
 * Base activity that logs a screen view and fills ActivityStarter-managed state in onCreate. It
 * holds an EventBus registration from onCreate to onDestroy while enabled. isAlive is true after
 * onResume and false after onPause or onDestroy. The keyboard is hidden on every resume.
 */
package brameno.library.base;

import activitystarter.ActivityStarter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import brameno.library.eventbus.FakeEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device2.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBusActivity extends AppCompatActivity {
    public boolean isAlive = false;
    /**
     * Refers to the activity itself.
     */
    public Context mContext = this;
    private boolean eventBusEnabled = true;

    public void logScreenView() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before ActivityStarter.fill, so an override here sees the activity before fill has
        // run.
        logScreenView();
        // Restores from savedInstanceState what onSaveInstanceState stored through
        // ActivityStarter.save.
        ActivityStarter.fill(this, savedInstanceState);
        if (eventBusEnabled) {
            // The registration lasts until onDestroy, so events also arrive while the activity is
            // paused.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
        SystemUtils.hideKeyboard(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityStarter.save(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case.
     */
    public static void dealStartIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public void setAlive(boolean alive) {
        this.isAlive = alive;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFakeEventBus(FakeEventBus fakeEventBus) {

    }

    public void setEnabledDefaultSubscribeEventBus(boolean enabled) {
        // Turning the flag on while it is off registers at once. The flag also decides whether
        // onDestroy unregisters.
        if (enabled && !eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
        eventBusEnabled = enabled;
    }
}
