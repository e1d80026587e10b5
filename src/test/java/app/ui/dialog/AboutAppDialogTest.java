package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.base.MovieApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.PrefsManager;
import app.main.core.events.VipStatusEvent;
import app.strings.StringDecryptor;

/** The about dialog: five quick taps on the logo toggle the VIP flag, save it and tell the screens, as written. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppDialogTest {
    private int events;

    @Subscribe
    public void onVipStatus(VipStatusEvent event) {
        events++;
    }

    @After
    public void resetVip() {
        // the flag and the preferences' holder are statics: leave them as a new process has them
        AppStart.newProcess();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void fiveQuickLogoTapsToggleTheVipFlag() {
        AppStart.newProcess();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventBus.getDefault().register(this);
        AboutAppDialog dialog = new AboutAppDialog(activity);
        dialog.dialog.show();

        for (int tap = 0; tap < 4; tap++) {
            dialog.binding.logoIv.performClick();
        }
        assertFalse(MovieApplication.sIsVip);
        dialog.binding.logoIv.performClick();

        assertTrue(MovieApplication.sIsVip);
        assertEquals(Boolean.TRUE, PrefsManager.getInstance().get(StringDecryptor.decrypt(""), false));
        assertEquals(1, events);
        assertEquals(0, dialog.clickCount);
    }
}
