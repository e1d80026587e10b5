/*
 * Runs QueryCinemax.queryDetail against the backend from AppStart.backend and checks three
 * outcomes. A title whose players answer with the given key keeps them. The same query with a
 * wrong key keeps none. An unknown id yields null. The query helper turns the callback into a
 * return value by running the main loop until onResponse has fired.
 */
package com.facebook.cinemax.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.cinemax.model.CinemaxDetail;
import com.melsaro.zefix.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.MainLoop;
import backend.Backend;

/** The cinemax source: the detail of a title, keeping the players whose link answers with the drive key. */
@RunWith(RobolectricTestRunner.class)
public class QueryCinemaxTest {

    @Test
    public void queryDetailKeepsThePlayersThatAnswer() throws Exception {
        Backend backend = AppStart.backend();
        CinemaxDetail detail = query(backend.baseUrl() + "cinemax/m3/", "local-drive-key");
        assertEquals("A Garden in Spring", detail.getTitle());
        assertEquals(2, detail.getPlayers().size());
        assertEquals(8124, detail.getPlayers().get(0).getSize());
        assertEquals(2, detail.getSubtitles().size());

        // A wrong key still yields a detail, only with every player dropped.
        assertTrue(query(backend.baseUrl() + "cinemax/m2/", "wrong-key").getPlayers().isEmpty());
        assertNull(query(backend.baseUrl() + "cinemax/unknown/", "local-drive-key"));
    }

    private static CinemaxDetail query(String id, String token) {
        AtomicReference<CinemaxDetail> result = new AtomicReference<>();
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // read.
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
        // runUntil fails the assertion if onResponse never fires; a null detail still counts as a
        // response.
        assertTrue(MainLoop.runUntil(() -> done[0]));
        return result.get();
    }
}
