package com.melsaro.zefix.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.fragments.Zefix_FilmFragment;
import com.melsaro.zefix.ui.me.fragments.Zefix_SettingFragment;
import com.melsaro.zefix.ui.me.fragments.Zefix_TvFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home that the launcher opens: its film, TV and settings tabs, and its VIP button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppStart.backend();
    }

    @Test
    public void launcherOpensTheHomeTabs() throws Exception {
        Intent home = AppStart.launch();
        // Created and resumed, not laid out: laying the pager out starts the lists' fetch, which stops at
        // HttpRequests.postForm (the Android id is read under a hidden name).
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, home).create().start().resume().get();
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) main.getView().findViewById(R.id.view_pager)).getAdapter();
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof Zefix_FilmFragment);
        assertTrue(tabs.getItem(1) instanceof Zefix_TvFragment);
        assertTrue(tabs.getItem(2) instanceof Zefix_SettingFragment);

        // an unpaid user: the VIP button opens the paywall
        MovieApplication.sIsVip = false;
        shadowOf(activity).clearNextStartedActivities();
        main.getView().findViewById(R.id.vipBtn).performClick();
        assertEquals(Zefix_VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRebuiltHomeShowsItsPagesInItsNewPager() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, AppStart.launch()).create().start().resume().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment main = manager.findFragmentById(R.id.contentFragment);
        settingsPage(main);
        // the home's view destroyed and made again, as on coming back to it
        manager.beginTransaction().detach(main).commitNow();
        manager.beginTransaction().attach(main).commitNow();
        ViewPager pager = main.getView().findViewById(R.id.view_pager);
        assertSame(pager, settingsPage(main).getView().getParent());
    }

    /** The settings tab as the pager puts it on screen (the other tabs' lists start their fetch). */
    private static Fragment settingsPage(Fragment main) {
        ViewPager pager = main.getView().findViewById(R.id.view_pager);
        pager.getAdapter().startUpdate(pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        pager.getAdapter().finishUpdate(pager);
        return page;
    }
}
