package com.melsaro.zefix.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;
import com.melsaro.zefix.ui.me.views.My_Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.device.HistoryCache;

/**
 * The three players. Their extras all go under one hidden key ("" at run time), so the last value put is the one
 * that arrives: the resume position (movie), the episode (TV) or the position (offline).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void moviePlayerResumesFromHistoryAndAsksForTheDetail() {
        HistoryCache.addHistory(new My_HistoryModel().setId("m1").setName("Movie").setPosition(42));
        Zefix_DetailActivity.open(host, "m1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(42L, intent.getExtras().getLong(""));

        ActivityController<Zefix_DetailActivity> player = Robolectric.buildActivity(Zefix_DetailActivity.class, intent);
        // The detail request stops in AppUtils.encodeUtf8Base64: the Base64 alphabet is a hidden string.
        assertThrows(StringIndexOutOfBoundsException.class, player::create);
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.detail_loading).getVisibility());
    }

    @Test
    public void tvPlayerResumesTheWatchedEpisodeAndAsksForTheDetail() {
        HistoryCache.addHistory(new My_HistoryModel().setId("t1").setName("Show").setPosition(7).setSeason_id(2).setEpisode_id(5));
        Zefix_Tv_DetailActivity.open(host, "t1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(5, intent.getExtras().getInt(""));

        ActivityController<Zefix_Tv_DetailActivity> player = Robolectric.buildActivity(Zefix_Tv_DetailActivity.class, intent);
        assertThrows(StringIndexOutOfBoundsException.class, player::create);
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.detail_loading).getVisibility());
    }

    @Test
    public void offlinePlayerOpensWithoutASourceAndCloses() throws Exception {
        Zefix_DownloadPlayerActivity.open(host, "Movie", "m1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Zefix_DownloadPlayerActivity.class.getName(), intent.getComponent().getClassName());

        Zefix_DownloadPlayerActivity player = Robolectric.buildActivity(Zefix_DownloadPlayerActivity.class, intent).setup().get();
        // No title id arrives under the hidden key, so nothing is looked up in the downloads or played.
        My_Player video = player.findViewById(R.id.video_player);
        assertNull(video.jzDataSource);
        // A downloaded subtitle file is read in a charset named by a hidden string, so no cue is kept.
        File srt = new File(player.getCacheDir(), "en.srt");
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes(StandardCharsets.UTF_8));
        video.setSubtitle(srt.getPath());
        assertNull(video.subtitles);
        player.findViewById(R.id.btn_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void backKeyLeavesTheOfflinePlayerInLandscape() {
        Zefix_DownloadPlayerActivity.open(host, "Movie", "m1");
        Zefix_DownloadPlayerActivity player = Robolectric.buildActivity(Zefix_DownloadPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }
}
