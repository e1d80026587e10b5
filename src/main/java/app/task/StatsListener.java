/*
 * Callback that MonitoredTask invokes with a ThreadStats after each stack sample.
 */
package app.task;

/**
 * 统计接口
 *
 */
public interface StatsListener {
    void onStats(ThreadStats stats);
}
