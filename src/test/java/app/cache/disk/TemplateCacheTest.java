package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.MainLoop;
import app.cache.model.CacheRecord;
import e.g.a.a.callbacks.host.CacheEnvironment;

/**
 * The express template cache: a template missing from the store is fetched from its URL (the ad server is absent, so
 * the fetch ends in an error) and nothing is stored; the cache then syncs its template list, and as no settings give
 * one, it reports 109.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateCacheTest {

    @After
    public void forgetTheListener() {
        CacheEnvironment.getInstance().listener = null;
    }

    @Test
    public void fetchesATemplateThenFindsNoTemplateList() {
        CacheEnvironment env = CacheEnvironment.getInstance();
        List<Integer> events = new CopyOnWriteArrayList<>();
        env.listener = events::add;
        CacheManager manager = CacheManager.getInstance();
        // the cache loads the kept list on a worker before it syncs
        assertTrue(MainLoop.runUntil(() -> !manager.enabled.get()));

        new CacheTask(CacheRecordManager.getInstance(), "", "tpl", "https://templates.invalid/tpl", null, null, null, "1").run();
        assertEquals(1, events.size());
        assertEquals(109, (int) events.get(0));
    }

    @Test
    public void aDeletedEntryLeavesTheKeys() {
        CacheEnvironment env = CacheEnvironment.getInstance();
        CacheEnvironment.Database kept = env.database;
        env.database = new CacheEnvironment.Database() {
            @Override
            public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                String groupBy, String having, String orderBy) {
                return null;
            }

            @Override
            public long insert(String table, ContentValues values) {
                return 1;
            }

            @Override
            public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
                return 1;
            }

            @Override
            public int delete(String table, String whereClause, String[] whereArgs) {
                return 1;
            }
        };
        try {
            CacheRecord record = new CacheRecord();
            record.cacheName = "old-tpl";
            EntryStore.getInstance().save(record);
            EntryStore.getInstance().delete(Collections.singleton("old-tpl"));
            assertFalse(EntryStore.getInstance().keys.contains("old-tpl"));
        } finally {
            env.database = kept;
        }
    }
}
