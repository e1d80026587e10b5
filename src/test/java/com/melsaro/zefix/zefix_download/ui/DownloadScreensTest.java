package com.melsaro.zefix.zefix_download.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.MainLoop;

/** The downloads screens: an unfinished Aria task shows as the current download and in the downloading list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {

    @Test
    public void unfinishedTaskShowsAndOpensTheDownloadingList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File target = new File(host.getExternalCacheDir(), "m1.mp4");
        // A task on record that has not run (as after the app was closed mid-download).
        Aria.download(host).load(MovieApplication.getInstance().getBaseUrl() + "m1.mp4").setFilePath(target.getPath()).ignoreCheckPermissions().add();

        DownloadVideoActivity.start(host);
        DownloadVideoActivity downloads = Robolectric.buildActivity(DownloadVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.currDownloadLayout).getVisibility());
        assertEquals("1", ((TextView) downloads.findViewById(R.id.task_number)).getText().toString());

        downloads.findViewById(R.id.currDownloadLayout).performClick();
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        RecyclerView list = downloading.findViewById(R.id.downloading_list);
        MainLoop.runUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
