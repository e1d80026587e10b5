/*
 * Receives a report event together with its name, data, reward JSON and a delay value.
 */
package app.report.listener;

import app.report.model.ReportEvent;

import org.json.JSONObject;

public interface ReportListener {
    void onReport(ReportEvent reportEvent, String eventName, String eventData, JSONObject rewardJson, long delay);
}
