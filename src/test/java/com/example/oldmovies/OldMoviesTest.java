package com.example.oldmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.LoopbackServer;
import app.MainLoop;
import app.config2.UpdateChecker;

import brameno.library.ui.dialog.impl.TwoButtonDialog;

/** The old-movies front: the YouTube player asks before leaving, the image preview closes. */
@RunWith(RobolectricTestRunner.class)
public class OldMoviesTest {

    private static View dialogButton(PlayActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TwoButtonDialog) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no exit dialog");
    }

    @Test
    public void playerLeavesOnlyWhenExitIsConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("", "videoId");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(activity, R.id.negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(activity, R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTheFeedTabsAndOpensVip() {
        UpdateChecker.getInstance().appContext = RuntimeEnvironment.getApplication();
        MovieVpActivity home = Robolectric.buildActivity(MovieVpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        int feeds = home.getResources().getStringArray(R.array.category_feeds).length;
        assertEquals(feeds + 2, tabs.getTabCount());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.vip));
        assertEquals(Zefix_VipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleThatCannotBeReadClosesTheDetail() throws Exception {
        // the stored article is looked up first, by SQL that is a hidden string: the lookup fails before any fetch
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("", AppStart.backend().baseUrl() + "feed/1");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        assertTrue(MainLoop.runUntil(detail::isFinishing));
    }

    @Test
    public void imagePreviewAsksForTheImageClosesAndNeedsAnImage() throws Exception {
        try (LoopbackServer server = new LoopbackServer(new byte[0])) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreview.class).putExtra("", server.url("/poster.png"));
            ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();
            assertTrue(MainLoop.runUntil(() -> server.paths.contains("/poster.png")));
            assertFalse(preview.isFinishing());
            preview.findViewById(R.id.close).performClick();
            assertTrue(preview.isFinishing());
        }

        ImagePreview empty = Robolectric.buildActivity(ImagePreview.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
