/*
 * Covers the history screen in two tests. The first fills the static HistoryCache list, opens
 * Zefix_HistoryActivity, and deletes everything through edit mode, select all, delete and the
 * confirm dialog, which also empties the persisted history. The second starts the real
 * MainActivity, clicks the home's history button, and draws the first row's Fresco image, served
 * as a PNG by a loopback server, to check its centre pixel. A class-level hook saves the JVM crash
 * handler so the native-graphics test can restore it.
 */
package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.activities.MainActivity;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.LoopbackServer;
import app.MainLoop;
import app.device.HistoryCache;

/** The history screen: the watched titles, newest first, with their covers, and deleting a selection. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private static Thread.UncaughtExceptionHandler before;

    /**
     * The JVM's crash handler before this sandbox's app starts (its crash reporters take it); the cover's test, in a
     * sandbox of its own for native graphics, gives it back, so that other sandboxes' tests find their own.
     */
    @BeforeClass
    public static void keepCrashHandler() {
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Test
    public void listsWatchedTitlesAndDeletesTheSelection() {
        // The list is static, so it is cleared to drop entries left by earlier tests.
        HistoryCache.historyList.clear();
        HistoryCache.addHistory(new My_HistoryModel().setId("m1").setName("First"));
        HistoryCache.addHistory(new My_HistoryModel().setId("m2").setName("Second"));
        // m1 is added again after m2: the three adds leave two entries with m1 first, so an id
        // already present moves to the front instead of being duplicated.
        HistoryCache.addHistory(new My_HistoryModel().setId("m1").setName("First"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Zefix_HistoryActivity.open(host, "");
        Zefix_HistoryActivity history = Robolectric.buildActivity(Zefix_HistoryActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_search);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("m1", HistoryCache.historyList.get(0).getId());

        history.findViewById(R.id.btn_edit).performClick();
        // Edit mode shows the bottom bar that holds the select-all and delete buttons.
        assertEquals(View.VISIBLE, history.findViewById(R.id.bottomBtns).getVisibility());
        history.findViewById(R.id.btn_all).performClick();
        history.findViewById(R.id.btn_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(0, list.getAdapter().getItemCount());
        // The persisted string must exist and be empty; a missing value would throw here instead
        // of failing the check.
        assertTrue(MovieApplication.getInstance().getSharedPreferences("", 0).getString("", null).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeHistoryButtonShowsTheCoverThroughFresco() throws Exception {
        // try-with-resources closes the server even when a check fails; the PNG is 30 by 45 pixels
        // of 0xFF0000.
        try (LoopbackServer covers = new LoopbackServer(LoopbackServer.png(30, 45, 0xFF0000))) {
            // The home is taken only through resume, using AppStart's launch intent.
            MainActivity home = Robolectric.buildActivity(MainActivity.class, AppStart.launch()).create().start().resume().get();
            HistoryCache.historyList.clear();
            // The cover is added after the home has started, so the history button shows this
            // entry alone.
            HistoryCache.addHistory(new My_HistoryModel().setId("m1").setName("First").setCover(covers.url("/m1.png")));

            home.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getView().findViewById(R.id.btn1).performClick();
            Activity history = Robolectric.buildActivity(Zefix_HistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            SimpleDraweeView image = ((RecyclerView) history.findViewById(R.id.rv_search)).getChildAt(0).findViewById(com.facebook.R.id.image);
            // hasImage turns true only once the cover has been downloaded and set on the
            // hierarchy.
            assertTrue(MainLoop.runUntil(image.getHierarchy()::hasImage));
            // Fresco's 300 ms fade-in from the image's first draw (before the home's own request stops, a second after its start)
            Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new Canvas(drawn));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            image.draw(new Canvas(drawn));
            // After the fade the centre pixel is opaque 0xFF0000, which equals Color.RED.
            assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        } finally {
            // Restored in finally, so even a failed check leaves the handler saved before the
            // class ran.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
