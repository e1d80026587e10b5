package com.bytedance.sdk.openadsdk.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.EventFactory;
import com.bytedance.sdk.openadsdk.report2.ReportRecord;
import com.bytedance.sdk.openadsdk.report2.ReportStore;
import com.bytedance.sdk.openadsdk.report2.UrlReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.MainLoop;

/**
 * The reporting queue: events are stored, sent in a batch once enough are queued, and a 509 answer stops the reports;
 * a later check sends the stored events and forgets them. The tracking URLs the reports name go through UrlReporter,
 * whose one worker takes each URL in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {

    static final class Event implements CacheItem {
        final String id;

        Event(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isKnownEvent() {
            return false;
        }
    }

    /** The events the queue keeps until they are sent. */
    static final class Store implements AdCache<Event> {
        final List<Event> items = Collections.synchronizedList(new ArrayList<Event>());
        volatile boolean stopped;

        @Override public List<Event> query(int limit, String order) { return new ArrayList<>(items); }
        @Override public void insert(Event item) { items.add(item); }
        @Override public void delete(List<Event> list) { items.removeAll(list); }
        @Override public void purge(int count, long time) { }
        @Override public void deleteAndPurge(List<Event> list, int count, long time) { delete(list); }
        @Override public void setStopped(boolean value) { stopped = value; }
        @Override public boolean isStopped() { return stopped; }
        @Override public void setRetryCount(int count) { }
        @Override public int getRetryCount() { return 0; }
    }

    private static EventFactory<Event> server(final int answer, final BlockingQueue<List<Event>> sent) {
        return new EventFactory<Event>() {
            @Override
            public AdResult send(List<Event> events) {
                sent.add(new ArrayList<>(events));
                return new AdResult(answer == 200, answer, false, null);
            }

            @Override
            public AdResult build(JSONObject body) {
                return null;
            }
        };
    }

    private static EventDispatcher<Event> queue(Store store, final int answer, final BlockingQueue<List<Event>> sent) {
        EventFactory<Event> server = server(answer, sent);
        EventFlushThread.FlushConfig config = new EventFlushThread.FlushConfig(2, 60000L, 60000L, 5, 60000L, 60000L);
        EventDispatcher<Event> dispatcher = new EventDispatcher<>(store, server, config, () -> true);
        dispatcher.start();
        return dispatcher;
    }

    @Test
    public void sendsABatchAndForgetsIt() throws Exception {
        Store store = new Store();
        BlockingQueue<List<Event>> sent = new LinkedBlockingQueue<>();
        EventDispatcher<Event> dispatcher = queue(store, 200, sent);
        dispatcher.dispatch(new Event("show"));
        dispatcher.dispatch(new Event("click"));

        List<Event> batch = sent.poll(10, TimeUnit.SECONDS);
        assertEquals(2, batch.size());
        assertEquals("click", batch.get(1).getId());
        assertTrue(MainLoop.runUntil(store.items::isEmpty));
        dispatcher.stop();
    }

    @Test
    public void rateLimitStopsTheReports() throws Exception {
        Store store = new Store();
        BlockingQueue<List<Event>> sent = new LinkedBlockingQueue<>();
        EventDispatcher<Event> dispatcher = queue(store, 509, sent);
        dispatcher.dispatch(new Event("show"));
        dispatcher.dispatch(new Event("click"));

        assertEquals(2, sent.poll(10, TimeUnit.SECONDS).size());
        assertTrue(MainLoop.runUntil(() -> store.stopped));
        assertEquals("kept for a later try", 2, store.items.size());
        dispatcher.stop();
    }

    @Test
    public void aCheckWhileStoppedForgetsTheStoredBatchOnceSent() throws Exception {
        Store store = new Store();
        store.items.add(new Event("show"));
        store.stopped = true;
        BlockingQueue<List<Event>> sent = new LinkedBlockingQueue<>();
        EventFlushThread<Event> thread = new EventFlushThread<>(store, server(200, sent),
                new EventFlushThread.FlushConfig(2, 60000L, 60000L, 5, 60000L, 0L), () -> true);
        thread.start();
        new Handler(thread.getLooper(), thread).sendEmptyMessage(5);

        assertEquals(1, sent.poll(10, TimeUnit.SECONDS).size());
        assertTrue(MainLoop.runUntil(store.items::isEmpty));
        thread.quit();
    }

    @Test
    public void aTrackingUrlWhoseStoreWriteFailsLeavesTheReporterFree() throws Exception {
        final CountDownLatch queried = new CountDownLatch(1);
        UrlReporter reporter = new UrlReporter(RuntimeEnvironment.getApplication(), new ReportStore() {
            @Override public void insert(ReportRecord record) { throw new IllegalStateException("disk full"); }
            @Override public void update(ReportRecord record) { }
            @Override public void delete(ReportRecord record) { }
            @Override public List<ReportRecord> query() { queried.countDown(); return new ArrayList<>(); }
        });
        reporter.report(Collections.singletonList("https://track.example.test/show"));
        // the reporter's one worker takes the stored reports next, once the first task is done
        reporter.reportPending();
        assertTrue(queried.await(10, TimeUnit.SECONDS));
        reporter.shutdown();
    }
}
