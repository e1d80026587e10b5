/*
 * Persists cached events as rows of one table reached through MultiProcessDb, and keeps a retry
 * count and a stopped flag in AdSettings preferences. insert writes an event's id, JSON text, a
 * timestamp and a zero; query reads id and JSON back into CachedEvent objects. delete and
 * deleteAndPurge turn a list of events into raw SQL whose id selection comes from buildSqlIn,
 * which splits ids into chunks of escaped literals. The methods that write rows are synchronized
 * on the instance, so those calls on one instance do not interleave.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.SdkContainer;
import com.bytedance.sdk.openadsdk.multipro.aidl.ProxyCursor;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDb;
import com.bytedance.sdk.openadsdk.report.cache.EventManager;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.log.LogFormatter;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ProviderAdCache implements AdCache<EventManager.CachedEvent> {

    /**
     * May be null; every use goes through getContext, which substitutes the SDK-wide context.
     */
    private final Context context;
    public final AdSettings prefs;

    public ProviderAdCache(Context context) {
        this.context = context;
        this.prefs = AdSettings.getInstance(getContext());
    }

    /**
     * Turns costTime into elapsed milliseconds and passes it with size, as strings, as the two
     * selection arguments of a delete; e.g. now 5000 and costTime 2000 with size 20 give {"3000",
     * "20"}.
     */
    private synchronized void reportDuration(int size, long costTime) {
        long now = System.currentTimeMillis();

        long duration = now - costTime;
        MultiProcessDb.delete(getContext(), getTableName(), StringDecryptor.decrypt(""),
                new String[]{"" + duration, "" + size});
    }

    /**
     * Concatenates twelve decrypted fragments and reads no instance state, so it can be called
     * before any instance exists.
     */
    public static String createTableSql() {
        return StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }

    public String getTableName() {
        return StringDecryptor.decrypt("");
    }

    public Context getContext() {
        // The constructor calls this too, so prefs gets a context even when null was passed in.
        return context == null ? SdkContainer.getContext() : context;
    }

    @Override
    public List<EventManager.CachedEvent> query(int limit, String order) {
        String orderBy;
        // The limit is folded into the order-by argument only when both limit and order are
        // usable; otherwise null is passed for it.
        if (limit <= 0 || TextUtils.isEmpty(order)) {
            orderBy = null;
        } else {
            orderBy = LogFormatter.buildIntSuffix("", LogFormatter.newBuilderFromString(order), limit);
        }
        List<EventManager.CachedEvent> cachedEvents = new LinkedList<>();
        Cursor cursor = new ProxyCursor(MultiProcessDb.query(getContext(), getTableName(),
                new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, null, null, null, null, orderBy));
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String content = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));

                // Rows with an empty id or content, or content that is not valid JSON, are skipped
                // silently rather than failing the whole query.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content)) {
                    try {
                        JSONObject json = new JSONObject(content);
                        EventManager.CachedEvent cacheEvent = new EventManager.CachedEvent(id, json);
                        cachedEvents.add(cacheEvent);
                    } catch (Exception ignore) {
                    }
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return cachedEvents;
    }

    /**
     * Executes a statement on the rows of the given events.
     */
    @VisibleForTesting
    private synchronized void writeAds(List<EventManager.CachedEvent> cacheEvents) {
        List<String> ids = new LinkedList<>();
        for(EventManager.CachedEvent event : cacheEvents) {
            ids.add(event.id);
        }
        // writeAds does not check for an empty list itself; its only caller, deleteAndPurge,
        // returns early on one.
        String itemSelection = buildSqlIn(StringDecryptor.decrypt(""), ids, 1000, true);
        String whereClause = StringDecryptor.decrypt("") + getTableName() + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + itemSelection;
        MultiProcessDb.execSql(getContext(), whereClause);
    }

    @Override
    public synchronized void insert(EventManager.CachedEvent cacheEvent) {
        // The data column stores the JSON as text, which query parses back; the last column starts
        // at 0 for every new row.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decrypt(""), cacheEvent.id);
        contentValues.put(StringDecryptor.decrypt(""), cacheEvent.data.toString());
        contentValues.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
        contentValues.put(StringDecryptor.decrypt(""), 0);
        
        MultiProcessDb.insert(getContext(), getTableName(), contentValues);
    }

    @Override
    public int getRetryCount() {
        // Defaults to 0 when no count has been stored.
        return prefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    @Override
    public synchronized void delete(List<EventManager.CachedEvent> cacheEvents) {
        // Returning early here keeps buildSqlIn from being called with no ids.
        if(AppUtils.isListEmpty(cacheEvents)) {
            return;
        }

        List<String> ids = new LinkedList<>();
        for(EventManager.CachedEvent event : cacheEvents) {
            ids.add(event.id);
        }

        String itemSelection = buildSqlIn(StringDecryptor.decrypt(""), ids, 1000, true);
        String where = StringDecryptor.decrypt("") + getTableName() + StringDecryptor.decrypt("") + itemSelection;
        MultiProcessDb.execSql(getContext(), where);
    }

    @Override
    public synchronized  void purge(int size, long costTime) {
        reportDuration(size, costTime);
    }

    @Override
    public synchronized  void deleteAndPurge(List<EventManager.CachedEvent> cacheEvents, int size, long costTime) {
        if(AppUtils.isListEmpty(cacheEvents)) {
            return; 
        }

        // Any exception is swallowed; if writeAds throws, reportDuration is skipped.
        try {
            writeAds(cacheEvents);
            reportDuration(size, costTime);
        }catch (Exception ignored){
        }
    }

    @Override
    public void setStopped(boolean enabled) {
        // isStopped reads the same key and defaults to false when it was never set.
        prefs.putBoolean(StringDecryptor.decrypt(""), enabled);
    }

    @Override
    public boolean isStopped() {
        return prefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    @Override
    public void setRetryCount(int cachedCount) {
        prefs.putInt(StringDecryptor.decrypt(""), cachedCount);
    }

    /**
     * Builds a selection over the given items, split into clauses of at most
     * {@code limitingCount} (and never more than 1000) items each.
     */
    private static String buildSqlIn(final String columnName, final List<?> items, final int limitingCount,
                                     final boolean onlyFirst) {
        String inExpression;
        // Both the operator and the joiner between clauses are chosen by onlyFirst; every caller
        // here passes true.
        String inOperator = StringDecryptor.decrypt(onlyFirst ? "" : "");
        String itemSeparator = StringDecryptor.decrypt(onlyFirst ? "" : "");
        // limitingCount must be positive: zero makes itemsPerIn zero and the modulo below throws
        // ArithmeticException.
        int itemsPerIn = Math.min(limitingCount, 1000);
        int numValues = items.size();
        // Ceiling division: 2500 ids with itemsPerIn 1000 give 2500 % 1000 = 500, so numInOps is 2
        // + 1 = 3.
        int numInOps = numValues % itemsPerIn == 0 ? numValues / itemsPerIn : numValues / itemsPerIn + 1;
        StringBuilder inBuilder = new StringBuilder();
        for (int opIndex = 0; opIndex < numInOps; opIndex++) {
            int curOpStart = opIndex * itemsPerIn;
            // For 2500 ids the chunks are [0,1000), [1000,2000) and [2000,2500); the min keeps the
            // last chunk from running past the list.
            int curOpEnd = Math.min(curOpStart + itemsPerIn, numValues);
            List<?> curItems = items.subList(curOpStart, curOpEnd);
            String curValueList = TextUtils.join(StringDecryptor.decrypt(""), escapeSqlLiterals(curItems));
            curValueList = valueOrDefault(curValueList, "");
            // Clauses after the first are preceded by the separator.
            String prefix = opIndex == 0 ? "" : itemSeparator;
            inBuilder.append(prefix)
                    .append(columnName)
                    .append(inOperator)
                    .append(StringDecryptor.decrypt(""))
                    .append(curValueList)
                    .append(StringDecryptor.decrypt(""));
        }
        inExpression = inBuilder.toString();
        // With no items numInOps is 0, nothing is appended, and this fallback built from
        // columnName and inOperator is returned instead.
        inExpression = valueOrDefault(inExpression,
                LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderConcat(columnName, inOperator)));
        return inExpression;
    }

    private static List<String> escapeSqlLiterals(List<?> items) {
        List<String> escaped = new LinkedList<>();
        for (Object item : items) {
            // Doubles each single quote, as SQL string literals require, so a'b becomes a''b; a
            // null item becomes the text "null".
            escaped.add(String.valueOf(item).replace("'", "''"));
        }
        return escaped;
    }

    private static String valueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
