package com.facebook.cinemax.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.cinemax.model.CinemaxDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** The cinemax source: the detail of a title, keeping the players whose link answers with the drive key. */
@RunWith(RobolectricTestRunner.class)
public class QueryCinemaxTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void queryDetailKeepsThePlayersThatAnswer() throws Exception {
        CinemaxDetail detail = query(backend.baseUrl() + "cinemax/m3/", "local-drive-key");
        assertEquals("A Garden in Spring", detail.getTitle());
        assertEquals(2, detail.getPlayers().size());
        assertEquals(8124, detail.getPlayers().get(0).getSize());
        assertEquals(2, detail.getSubtitles().size());

        assertTrue(query(backend.baseUrl() + "cinemax/m2/", "wrong-key").getPlayers().isEmpty());
        assertNull(query(backend.baseUrl() + "cinemax/unknown/", "local-drive-key"));
    }

    private static CinemaxDetail query(String id, String token) throws InterruptedException {
        AtomicReference<CinemaxDetail> result = new AtomicReference<>();
        boolean[] done = {false};
        QueryCinemax.queryDetail(id, token, new QueryCinemax.Callback() {
            @Override
            public void inProgress() {
            }

            @Override
            public void onResponse(CinemaxDetail detail) {
                result.set(detail);
                done[0] = true;
            }
        });
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done[0]);
        return result.get();
    }
}
