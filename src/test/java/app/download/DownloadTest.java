package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.melsaro.zefix.zefix_download.DownloadMovieService;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.LoopbackServer;
import app.MainLoop;
import app.download.cache.DownloadCacheLookup;
import app.download.cache.M3U8Fetcher;
import app.download.cache.MovieInfoCache;
import app.download.cache.StartDownloadWithKeyConnection;

/**
 * Downloads: a screen binds the download service, which keeps the title's info and fetches its playlist (whose
 * markers are hidden strings, so the reply is then read character by character) before Aria would take it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @After
    public void forgetService() {
        DownloadCacheLookup.binder = null;
        M3U8Fetcher.fetching = false;
    }

    @Test
    public void anEpisodeDownloadKeepsItsInfoUnderItsKeyAndAsksForItsPlaylist() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadMovieService service = Robolectric.buildService(DownloadMovieService.class).create().get();
        try (LoopbackServer server = new LoopbackServer(new byte[0])) {
            // the OS hands the bound service's binder to the screen's connection
            new StartDownloadWithKeyConnection("t1", "s2", "e3", server.url("/e3.m3u8"), "Show S2E3", "cover.png", percent -> { })
                    .onServiceConnected(null, service.onBind(new Intent(app, DownloadMovieService.class)));
            assertTrue(MainLoop.runUntil(() -> server.paths.contains("/e3.m3u8") && !M3U8Fetcher.fetching));
        }

        assertTrue(DownloadCacheLookup.binder.service == service);
        MovieTVInfoBean info = MovieInfoCache.loadInfo(app, MovieInfoCache.buildTvKey("t1", "s2", "e3"));
        assertEquals("Show S2E3", info.getTitle());
        assertTrue(info.isTV());
        assertEquals("e3", info.getId());
        assertEquals(-1, DownloadMovieService.getDownloadState(service, MovieInfoCache.buildTvKey("t1", "s2", "e3")));
    }
}
