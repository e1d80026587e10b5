/*
 * Follows the app's start from the launcher intent. The splash is set up, and the config
 * IntentService it starts is run by hand, because Robolectric records started services without
 * running them. The home activity the splash then starts is created and started. The backend is
 * started once for the class, and AppStart.newProcess runs before the launch.
 */
package com.melsaro.zefix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.services.TaskConfigIntentService;
import com.melsaro.zefix.ui.activities.MainActivity;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;
import com.melsaro.zefix.ui.me.My_MainFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainLoop;

/** The app's start: the launcher, the config service that it starts, and the home screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once before any test, so requests made during the launch have a server to reach.
        AppStart.backend();
    }

    @Test
    public void theLauncherRunsTheConfigServiceAndOpensTheHomeWithItsMainFragment() throws Exception {
        AppStart.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest's launcher entry, so the next assertion checks
        // that the splash really is the launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();

        Intent config = shadowOf(app).getNextStartedService();
        assertEquals(TaskConfigIntentService.class.getName(), config.getComponent().getClassName());
        // onHandleIntent runs on the test thread, so the config work is done when it returns.
        Robolectric.buildIntentService(TaskConfigIntentService.class, config).create().get().onHandleIntent(config);
        // the config request ends in an error (okhttp refuses its hidden header names): the splash opens the home
        // anyway, on the config that the app keeps, and closes
        assertTrue(MainLoop.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // created and started; its first tab's start stops at HttpRequests.postForm (a hidden Settings.Secure name)
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).create().start().get();
        // The activity's own currentFragment must be the same object that the fragment manager
        // holds in contentFragment, and it must have a view.
        Fragment current = main.currentFragment;
        assertTrue(current instanceof My_MainFragment);
        assertSame(current, main.getSupportFragmentManager().findFragmentById(R.id.contentFragment));
        assertNotNull(current.getView());
    }
}
