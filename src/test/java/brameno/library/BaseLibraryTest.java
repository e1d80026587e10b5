package brameno.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.logging.HttpLoggingInterceptor;

import app.network.client.ApiCall;
import app.network.client.BaseUrl;
import brameno.library.base.MyApplication;
import brameno.library.model.SettingApp;
import brameno.library.ui.fragments.WebViewDialogFragment;

/** The base library: settings kept in the cache, event-bus screens, the in-app browser dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void applicationSetsUpTheAppAtStart() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getBaseUrl(), BaseUrl.baseUrl);
        assertEquals(app.getFontType(), MyApplication.FontType);
        assertFalse(MyApplication.getSettingApp().isNewDayToTrack());
    }

    @Test
    public void aReleaseBuildLogsNoRequestOrReply() {
        // the app here is not debuggable, as a release build
        assertEquals(0, RuntimeEnvironment.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        HttpLoggingInterceptor logging = (HttpLoggingInterceptor) ApiCall.sharedClient.interceptors().get(0);
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging.getLevel());
    }

    @Test
    public void settingsComeBackFromTheCache() {
        SettingApp settings = new SettingApp();
        settings.setUuid("device-1");
        settings.setDayTrackToday().saveToCache(MyApplication.mContext);

        SettingApp cached = SettingApp.getSettingApp(MyApplication.mContext);
        assertEquals("device-1", cached.getUuid());
        assertFalse(cached.isNewDayToTrack());
    }

    @Test
    public void eventBusScreenListensWhileAlive() {
        ActivityController<Zefix_VipActivity> controller = Robolectric.buildActivity(Zefix_VipActivity.class);
        controller.get().setTheme(R.style.Brameno_NoActionBar);
        Zefix_VipActivity activity = controller.setup().get();
        assertTrue(EventBus.getDefault().isRegistered(activity));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void browserDialogLoadsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebViewDialogFragment.show(activity.getSupportFragmentManager(), "Help", "http://localhost/help.html");
        shadowOf(Looper.getMainLooper()).idle();

        WebViewDialogFragment dialog = (WebViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Help");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getDialog().getWindow().getAttributes().width);
        assertEquals("http://localhost/help.html", shadowOf(dialog.mBinding.layoutWebView.webView).getLastLoadedUrl());
        dialog.mButtonBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
