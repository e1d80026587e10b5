package com.bytedance.sdk.openadsdk.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.aidl.ProxyCursor;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDb;

import app.strings.StringDecryptor;

import app.log2.AppUtils;

import app.log.LogFormatter;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件存储，通过 {@link MultiProcessDb} 在多进程间读写事件表，
 * 并通过 {@link AdSettings} 保存是否停止上报的标记与重试次数。
 */
public class ProviderEventStore implements AdCache<EventRecord> {

    private final AdSettings settings;
    private final Context context;

    /**
     * 使用给定 Context 创建事件存储实例。
     *
     * @param context 应用或组件的 Context
     */
    public ProviderEventStore(Context context) {
        // 保存 Context，并初始化设置访问器
        this.context = context;
        settings = AdSettings.get(getContext());
    }

    /**
     * 用于建表的 SQL。
     *
     * @return 建表语句
     */
    public static String buildCreateSql() {
        return StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("");
    }

    /**
     * 获取关联的上下文。
     *
     * @return 若未设置，则使用全局 {@link AppContext} 的上下文
     */
    public Context getContext() {
        return context == null ? AppContext.getContext() : context;
    }

    /**
     * 获取表名。
     *
     * @return 表名
     */
    public String getTableName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * 查询事件。
     * 当 {@code limit <= 0} 或 {@code order} 为空时不附加排序与数量限制。
     *
     * @param limit 最大返回条数
     * @param order 排序前缀
     * @return 查询到的事件记录列表
     */
    @Override
    public synchronized List<EventRecord> query(int limit, String order) {
        // 追加排序与数量限制（若需要）
        String sortOrder = limit <= 0 || TextUtils.isEmpty(order)
                ? null
                : order + StringDecryptor.decrypt("") + limit;
        // 查询在表中的指定列
        Cursor original = MultiProcessDb.query(getContext(), getTableName(),
                new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, null, null, null, null, sortOrder);
        Cursor cursor = new ProxyCursor(original);
        try {
            LinkedList<EventRecord> list = new LinkedList<>();
            // 逐行读取事件 ID 与 JSON 值
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String json = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                try {
                    JSONObject value = new JSONObject(json);
                    list.add(new EventRecord(key, value));
                } catch (JSONException ignore1) {
                    // 跳过无法解析的记录
                }
            }
            return list;
        } finally {
            // 始终关闭 cursor
            cursor.close();
        }
    }

    /**
     * 按给定事件的 eventId 删除记录。
     *
     * @param list 事件集合
     */
    @VisibleForTesting
    private synchronized void deleteByIds(List<EventRecord> list) {
        LinkedList<String> eventIds = new LinkedList<>();
        for (EventRecord id : list) {
            eventIds.add(id.eventId);
        }
        String sql = StringDecryptor.decrypt("")
                + getTableName()
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + buildInClause(StringDecryptor.decrypt(""), eventIds, 1000, true);
        MultiProcessDb.execSql(getContext(), sql);
    }

    /**
     * 插入一条事件。
     *
     * @param event 要保存的事件记录（事件 ID 与 JSON 内容）
     */
    @Override
    public synchronized void insert(EventRecord event) {
        try {
            // 准备插入的字段
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decrypt(""), event.eventId);
            values.put(StringDecryptor.decrypt(""), event.getJson().toString());
            values.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
            values.put(StringDecryptor.decrypt(""), 0);
            MultiProcessDb.insert(getContext(), getTableName(), values);
        } catch (Throwable ignore) {
            // 忽略异常
        }
    }

    /**
     * 读取当前记录的重试次数。
     *
     * @return 重试次数
     */
    @Override
    public int getRetryCount() {
        return settings.getInt(StringDecryptor.decrypt(""), 0);
    }

    /**
     * 按 eventId 集合删除事件。
     *
     * @param list 要删除的事件集合
     */
    @Override
    public synchronized void delete(List<EventRecord> list) {
        // 若列表为空则提前返回
        if (AppUtils.isListEmpty(list)) {
            return;
        }
        // 从事件对象中抽取 ID 以构造 IN 子句
        LinkedList<String> eventIds = new LinkedList<>();
        for (EventRecord id : list) {
            eventIds.add(id.eventId);
        }
        String sql = StringDecryptor.decrypt("")
                + getTableName()
                + StringDecryptor.decrypt("")
                + buildInClause(StringDecryptor.decrypt(""), eventIds, 1000, true);
        MultiProcessDb.execSql(getContext(), sql);
    }

    /**
     * 按条数与时长参数清理记录。
     *
     * @param count     条数参数
     * @param startTime 时长参数（从当前时间减去）
     */
    @Override
    public synchronized void purge(int count, long startTime) {
        reportDuration(count, startTime);
    }

    /**
     * 删除给定事件，并按条数与时长参数清理记录。
     *
     * @param list 要删除的事件集合
     */
    @Override
    public synchronized void deleteAndPurge(List<EventRecord> list, int status, long startTime) {
        // 如果没有事件，则提前返回
        if (AppUtils.isListEmpty(list)) {
            return;
        }
        try {
            deleteByIds(list);
            reportDuration(status, startTime);
        } catch (Exception ignore) {
            // 忽略异常
        }
    }

    /**
     * 更新是否停止上报的标记。
     *
     * @param stop true 表示停止上报，false 表示继续
     */
    @Override
    public void setStopped(boolean stop) {
        settings.putBoolean(StringDecryptor.decrypt(""), stop);
    }

    /**
     * 判断当前是否已停止上报。
     *
     * @return true 表示停止上报
     */
    @Override
    public boolean isStopped() {
        return settings.getBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * 存储重试次数。
     *
     * @param currentRetryCount 需要保存的次数
     */
    @Override
    public void setRetryCount(int currentRetryCount) {
        settings.putInt(StringDecryptor.decrypt(""), currentRetryCount);
    }

    /**
     * 以当前时间减去 {@code startTime} 的值与 {@code status} 作为参数删除记录。
     *
     * @param status    条数参数
     * @param startTime 时长参数
     */
    private synchronized void reportDuration(int status, long startTime) {
        long duration = System.currentTimeMillis() - startTime;
        MultiProcessDb.delete(getContext(),
                getTableName(),
                StringDecryptor.decrypt(""),
                new String[]{duration + "", status + ""});
    }

    /**
     * 构造 IN 子句，并在需要时支持 NOT IN。
     *
     * <p>每组最多 1000 个值，超过则分组拼接。
     *
     * @param column 列名
     * @param data   值集合
     * @param max    每组最大容量
     * @param in     true 使用 IN，false 使用 NOT IN
     * @return 构造好的 SQL 片段
     */
    private static String buildInClause(String column, List<?> data, int max, boolean in) {
        String in1 = StringDecryptor.decrypt(in ? "" : "");
        String or = StringDecryptor.decrypt(in ? "" : "");

        // 基于 max 设置边界
        max = Math.min(max, 1000);
        // 计算分组个数
        int length = data.size();
        final int groupCount = length % max == 0 ? length / max : (length / max + 1);

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < groupCount; i++) {
            // 计算起始下标
            int head = i * max;
            // 计算结束下标
            int tail = Math.min(head + max, length);

            // 拼接一组
            final String group = firstNonEmpty(
                    TextUtils.join(StringDecryptor.decrypt(""),
                            data.subList(head, tail)),
                    "");

            // 组与组之间加分隔符
            if (i != 0) {
                builder.append(or);
            }
            builder.append(column)
                    .append(in1)
                    .append(StringDecryptor.decrypt(""))
                    .append(group)
                    .append(StringDecryptor.decrypt(""));

        }

        return firstNonEmpty(builder.toString(), LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderConcat(column, in1)));
    }

    /**
     * 返回首个非空字符串。
     *
     * @param found    首选值
     * @param fallback 备选值
     * @return 非空的 found 或 fallback
     */
    private static String firstNonEmpty(String found, String fallback) {
        return TextUtils.isEmpty(found) ? fallback : found;
    }
}
