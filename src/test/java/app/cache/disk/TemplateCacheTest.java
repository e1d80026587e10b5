package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.sdk.component.widget.SSWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.MainLoop;
import app.cache.model.CacheResponse;
import app.render.webview.WebViewPool;
import app.util.AppUtils;
import e.g.a.a.callbacks.host.CacheEnvironment;

/**
 * The express template cache: a template missing from the store is fetched from its URL (the ad server is absent, so
 * the fetch ends in an error) and nothing is stored; the cache then syncs its template list. Without a list it reports
 * 109; a new list empties the web-view pool, then stops at the digest named by a hidden string (DigestUtils gives no
 * file name), before any template is downloaded or the list is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateCacheTest {

    @After
    public void forgetTheHostsList() {
        CacheEnvironment.getInstance().listener = null;
        CacheEnvironment.getInstance().host.latest = null;
    }

    @Test
    public void fetchesATemplateThenSyncsTheListUpToTheHiddenDigest() {
        CacheEnvironment env = CacheEnvironment.getInstance();
        List<Integer> events = new CopyOnWriteArrayList<>();
        env.listener = events::add;
        CacheManager manager = CacheManager.getInstance();
        // the cache loads the kept list on a worker before it syncs
        assertTrue(MainLoop.runUntil(() -> !manager.enabled.get()));

        new CacheTask(CacheManager2.getInstance(), "", "tpl", "https://templates.invalid/tpl", null, null, null, "1").run();
        assertEquals(1, events.size());
        assertEquals(109, (int) events.get(0));

        SSWebView pooled = new SSWebView(RuntimeEnvironment.getApplication(), null);
        WebViewPool.getInstance().webViews.add(pooled);
        CacheResponse latest = new CacheResponse();
        latest.uid = "7";
        latest.groupKey = "2";
        latest.cacheName = "express";
        CacheResponse.Item item = new CacheResponse.Item();
        item.key = "https://templates.invalid/express.js";
        item.text = "1";
        latest.getEntries().add(item);
        env.host.latest = latest;

        manager.sync(true);
        assertTrue(MainLoop.runUntil(() -> WebViewPool.getInstance().webViews.isEmpty()));
        assertTrue(shadowOf(pooled.i).wasDestroyCalled());
        assertNotSame(latest, AppUtils.getCurrentCache());
    }
}
