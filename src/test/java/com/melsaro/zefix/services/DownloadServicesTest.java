package com.melsaro.zefix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.arialyy.aria.core.download.DTaskWrapper;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.RemitStoreOnSQLite;
import com.melsaro.zefix.zefix_download.DownloadMovieService;
import com.melsaro.zefix.zefix_download.DownloadMovieService$$DownloadListenerProxy;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.zefix_download.bean.FreshUrlEvent;
import com.melsaro.zefix.zefix_download.bean.M3U8ListInfoBean;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.LoopbackServer;
import app.MainLoop;
import app.download.cache.DownloadCacheLookup;
import app.download.cache.M3U8Fetcher;
import app.download.cache.MovieInfoCache;
import app.download.cache.StartDownloadWithKeyConnection;
import app.download.notify.CauseListenerHolder;
import app.download.notify.CompletedNotification;

/** The two download services: OkDownload's queue (DownloadService) and Aria's (DownloadMovieService), and their notifications. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<FreshUrlEvent> refreshes = new ArrayList<>();

    @Subscribe
    public void onRefresh(FreshUrlEvent event) {
        refreshes.add(event);
    }

    @After
    public void forgetService() {
        DownloadCacheLookup.binder = null;
        M3U8Fetcher.fetching = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void okDownloadServiceSetsUpItsQueueUntilTheChannel() throws Exception {
        // a new process: OkDownload not yet set up (its singleton outlives a test)
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Intent start = DownloadService.createStartIntent(app);
        // Its notification channel is made through the notification service, which AppUtils.createChannel asks
        // for by a hidden name and does not get.
        assertThrows(NullPointerException.class, () -> Robolectric.buildService(DownloadService.class, start).create());
        assertSame(CauseListenerHolder.noOpListener, OkDownload.with().getMonitor());
        assertTrue(OkDownload.with().breakpointStore() instanceof RemitStoreOnSQLite);
    }

    /**
     * An episode download binds Aria's service, which keeps the title's info and fetches its playlist (whose markers
     * are hidden strings, so the reply is then read character by character) before Aria would take it.
     */
    @Test
    public void ariaServiceKeepsAnEpisodesInfoUnderItsKeyAndAsksForItsPlaylist() throws Exception {
        DownloadMovieService service = Robolectric.buildService(DownloadMovieService.class).create().get();
        // the OS hands the bound service's binder to the screen's connection
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadMovieService.class),
                service.onBind(new Intent(app, DownloadMovieService.class)));
        try (LoopbackServer server = new LoopbackServer(new byte[0])) {
            // as the TV player's episode download (DownloadEpisodeCallback) starts it
            DownloadMovieService.startAndBind(app,
                    new StartDownloadWithKeyConnection("t1", "s2", "e3", server.url("/e3.m3u8"), "Show S2E3", "cover.png", percent -> { }));
            assertEquals(DownloadMovieService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            assertTrue(MainLoop.runUntil(() -> server.paths.contains("/e3.m3u8") && !M3U8Fetcher.fetching));
        }

        assertTrue(DownloadCacheLookup.binder.service == service);
        MovieTVInfoBean info = MovieInfoCache.loadInfo(app, MovieInfoCache.buildTvKey("t1", "s2", "e3"));
        assertEquals("Show S2E3", info.getTitle());
        assertTrue(info.isTV());
        assertEquals("e3", info.getId());
        assertEquals(-1, DownloadMovieService.getDownloadState(service, MovieInfoCache.buildTvKey("t1", "s2", "e3")));
    }

    @Test
    public void aPlaylistTheServerDoesNotHaveEndsInAnError() throws Exception {
        boolean[] failed = {false};
        M3U8Fetcher.fetch(AppStart.backend().baseUrl() + "e3.m3u8", new M3U8Fetcher.PlaylistCallback() {
            @Override
            public void onSuccess(M3U8ListInfoBean bean) {
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        });
        assertTrue(MainLoop.runUntil(() -> failed[0]));
    }

    /**
     * A failed Aria task counts the failure on its title and posts a UrlRefreshTask, which reports the refresh and asks
     * for the title's new address by a signed request: that request's signature uses a hidden alphabet.
     */
    @Test
    public void failedTaskRefreshesItsUrlUntilTheSignedRequest() {
        EventBus.getDefault().register(this);
        DownloadMovieService service = Robolectric.buildService(DownloadMovieService.class).create().get();
        MovieInfoCache.saveInfo(app, new MovieTVInfoBean("m9", "Movie 9", "cover.png"));
        // Aria's task for the title, its file named by the title's key, as startM3u8Download creates it
        DownloadEntity entity = new DownloadEntity();
        entity.setFileName("m9");
        DownloadMovieService$$DownloadListenerProxy listener = new DownloadMovieService$$DownloadListenerProxy();
        listener.setListener(service);

        listener.onTaskFail(new DownloadTask.Builder(new DTaskWrapper(entity)).build(), new IOException("reset"));

        assertEquals(1, MovieInfoCache.loadInfo(app, "m9").getDownloadFailNumber());
        assertEquals(1, service.failedTaskCount);
        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class,
                () -> shadowOf(Looper.getMainLooper()).idle());
        assertTrue(List.of(stop.getStackTrace()).stream().anyMatch(frame -> frame.getMethodName().equals("encodeUtf8Base64")));
        assertEquals(1, refreshes.size());
        assertEquals("m9", refreshes.get(0).fileName);
    }

    @Test
    public void completedNotificationStopsAtItsChannel() {
        // as OkDownload's completed callback makes it for a task without a title
        NullPointerException stop = assertThrows(NullPointerException.class, () -> new CompletedNotification(app, null, null, null));
        assertEquals("createChannel", stop.getStackTrace()[0].getMethodName());
        assertEquals(CompletedNotification.class.getName(), stop.getStackTrace()[1].getClassName());
    }
}
