package com.melsaro.zefix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.RemitStoreOnSQLite;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.zefix_download.DownloadMovieService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.download.cache.MovieInfoCache;
import app.download.notify.CauseListenerHolder;

/** The two download services: OkDownload's queue (DownloadService) and Aria's (DownloadMovieService). */
@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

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

    @Test
    public void ariaServiceKeepsTheTitleOfADownload() throws Exception {
        DownloadMovieService.startAndBind(app, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        Intent aria = shadowOf(app).getNextStartedService();
        DownloadMovieService service = Robolectric.buildService(DownloadMovieService.class, aria).create().get();
        DownloadMovieService.DownloadTask2 binder = (DownloadMovieService.DownloadTask2) service.onBind(aria);

        String base = AppStart.backend().baseUrl();
        binder.startDownload("m1", base + "media/m1-480p.wav?k=", "The Silent Harbor", base + "m1.png", percent -> { });
        assertEquals("The Silent Harbor", MovieInfoCache.loadInfo(app, "m1").getTitle());
    }
}
