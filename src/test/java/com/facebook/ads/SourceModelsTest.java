/*
 * Covers the source models and download helpers. Play decodes its content field into a
 * ContentPlayer, and DropPlayUtil derives a local file name, a download path and an OkDownload
 * task from a FilePlayer. The file tests rely on DropPlayUtil's naming: the local name is the
 * Base64 of the URL's last path segment, and a file counts as downloaded once it exists at
 * getDownloadedVideoPath.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.facebook.ads.internal.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.Play;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.network.client.BaseUrl;
import brameno.library.base.MyApplication;

/** The stream-source models: the play reply's players and the downloaded files. */
@RunWith(RobolectricTestRunner.class)
public class SourceModelsTest {

    /**
     * NO_WRAP keeps the encoding on one line, so an outer layer encodes exactly the inner text.
     */
    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void playReplyDecodesToItsPlayers() {
        Play play = new Play();
        // The JSON is wrapped in two layers of Base64, and the test expects getContentPlayer to
        // unwrap both.
        play.setContent(base64(base64("{\"players\":[{\"url\":\"http://localhost/m.mp4\",\"resolution\":\"720p\"}]}")));

        ContentPlayer content = play.getContentPlayer();

        assertEquals(1, content.getPlayers().size());
        assertEquals("http://localhost/m.mp4", content.getPlayers().get(0).getUrl());
    }

    @Test
    public void playReplyWithoutOrWithBrokenContentGivesNoPlayers() {
        Play play = new Play();
        // Missing content and undecodable content both give null instead of an exception.
        assertNull(play.getContentPlayer());
        play.setContent("not base64 json");
        assertNull(play.getContentPlayer());
    }

    @Test
    public void downloadedFileIsFoundUnderItsLocalName() throws Exception {
        FilePlayer player = MyApplication.getGson().fromJson("{\"url\":\"http://localhost/files/movie.mp4\"}", FilePlayer.class);
        assertEquals(Base64.encodeToString("movie.mp4".getBytes(), Base64.NO_WRAP), DropPlayUtil.getLocalDownloadFileName(player));
        assertFalse(DropPlayUtil.isAlreadyDownloaded(player));

        File file = new File(DropPlayUtil.getDownloadedVideoPath(player));
        // Parent folders are made first, because createNewFile does not create directories.
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        assertTrue(DropPlayUtil.isAlreadyDownloaded(player));
    }

    @Test
    public void downloadTaskAsksTheDownloadServerForTheFile() {
        FilePlayer player = MyApplication.getGson().fromJson("{\"url\":\"http://localhost/files/movie.mp4\",\"repo\":\"drive\"}", FilePlayer.class);
        // the OS creates the manifest's providers at start; Robolectric only when their authority is used
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.hd.movies.vidman.movcy.com.liulishuo.okdownload");
        DownloadTask task = DropPlayUtil.getDownloadRequestBuilder(player);
        // The task is aimed at BaseUrl.baseUrl, not at the player's own URL.
        assertEquals(BaseUrl.baseUrl, task.getUrl());
        // The download writes to the local name plus EXTENSION_TMP, and the player itself is kept
        // as the task's tag.
        assertEquals(DropPlayUtil.getLocalDownloadFileName(player) + DropPlayUtil.EXTENSION_TMP, task.getFilename());
        assertSame(player, task.getTag());
    }
}
