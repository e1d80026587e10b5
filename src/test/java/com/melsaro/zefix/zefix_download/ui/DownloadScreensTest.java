/*
 * Checks the downloads flow end to end. It records an Aria download task that has not run and
 * saves the title's details in MovieInfoCache, with a cover URL served by a loopback server. It
 * then opens DownloadVideoActivity and follows the intent it starts into DownloadingActivity. Each
 * screen is built from the intent the screen before it started, so the steps run in order: host,
 * downloads screen, downloading list. Covers load asynchronously, so every image check waits
 * through MainLoop.runUntil. The server's record of request paths shows how often the cover was
 * fetched across both screens.
 */
package com.melsaro.zefix.zefix_download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.LoopbackServer;
import app.MainLoop;
import app.download.cache.MovieInfoCache;

/** The downloads screens: an unfinished Aria task shows, with its cover, as the current download and in the downloading list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {

    @Test
    public void unfinishedTaskShowsWithItsCoverAndOpensTheDownloadingList() throws Exception {
        // The server's record of request paths, covers.paths, is checked at the end.
        // Try-with-resources closes the server even when an assertion fails.
        try (LoopbackServer covers = new LoopbackServer(LoopbackServer.png(40, 60))) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            File target = new File(host.getExternalCacheDir(), "m1.mp4");
            // A task on record that has not run (as after the app was closed mid-download), and the title's details that
            // the download service keeps under the file's name.
            Aria.download(host).load(MovieApplication.getInstance().getBaseUrl() + "m1.mp4").setFilePath(target.getPath()).ignoreCheckPermissions().add();
            // The key m1.mp4 is the target file's name, which ties these saved details to the task
            // added above.
            MovieInfoCache.saveInfo(host, new MovieTVInfoBean("m1.mp4", "Movie 1", covers.url("/m1.png")));

            DownloadVideoActivity.start(host);
            // The screen is built from the intent that start() launched from host, so the intent's
            // contents reach it as they would in the app.
            DownloadVideoActivity downloads = Robolectric.buildActivity(DownloadVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            assertEquals(View.VISIBLE, downloads.findViewById(R.id.currDownloadLayout).getVisibility());
            assertEquals("1", ((TextView) downloads.findViewById(R.id.task_number)).getText().toString());
            ImageView current = downloads.findViewById(R.id.thumb_image);
            // runUntil returns whether its condition became true, so this fails if the cover never
            // gets drawn.
            assertTrue(MainLoop.runUntil(() -> current.getDrawable() != null));

            // Tapping the current-download panel is what must start DownloadingActivity, whose
            // intent is read on the next line.
            downloads.findViewById(R.id.currDownloadLayout).performClick();
            DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
            RecyclerView list = downloading.findViewById(R.id.downloading_list);
            // The result of this wait is ignored because the next line asserts the exact count.
            // The wait only gives the adapter time to fill.
            MainLoop.runUntil(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            // the row shows the title's cover too
            ImageView row = list.getChildAt(0).findViewById(R.id.thumb_image);
            assertTrue(MainLoop.runUntil(() -> row.getDrawable() != null));
            // fetched once, then from Glide's cache
            assertEquals(List.of("/m1.png"), covers.paths);
        }
    }
}
