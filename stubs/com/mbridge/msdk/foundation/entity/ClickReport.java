// Stand-in for the Mintegral SDK's stored event report (clicks, loads, errors): a kind key and named fields,
// written as one report line.
package com.mbridge.msdk.foundation.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClickReport {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MRAID = 2;

    private String key = "";
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public ClickReport() {
    }

    public ClickReport(String key, String campaignId, String requestId, String requestIdNotice, String unitId, int networkType) {
        this.key = key;
        fields.put("cid", campaignId);
        fields.put("rid", requestId);
        fields.put("rid_n", requestIdNotice);
        fields.put("unit_id", unitId);
        fields.put("network_type", networkType);
    }

    public ClickReport(String key, String campaignId, String requestId, String requestIdNotice, String unitId, int networkType,
                       int code, String reason) {
        this(key, campaignId, requestId, requestIdNotice, unitId, networkType);
        fields.put("code", code);
        fields.put("reason", reason);
    }

    public ClickReport(String key, int networkType, String url, String reason, String networkDetail) {
        this.key = key;
        fields.put("network_type", networkType);
        fields.put("url", url);
        fields.put("reason", reason);
        fields.put("network_str", networkDetail);
    }

    public ClickReport(String key, String x, String y, String position, String exceptionId, String campaignId,
                       int networkType, String networkName) {
        this.key = key;
        fields.put("x", x);
        fields.put("y", y);
        fields.put("position", position);
        fields.put("exception_id", exceptionId);
        fields.put("cid", campaignId);
        fields.put("network_type", networkType);
        fields.put("network_str", networkName);
    }

    public ClickReport(String trackUrl, int networkType, int templateId, int unitId, int adId, String impressionUrl,
                       String clickUrl, int impressionTime, String clickTime, int adType, String templateUrl) {
        fields.put("track_url", trackUrl);
        fields.put("network_type", networkType);
        fields.put("template_id", templateId);
        fields.put("unit_id", unitId);
        fields.put("ad_id", adId);
        fields.put("impression_url", impressionUrl);
        fields.put("click_url", clickUrl);
        fields.put("impression_time", impressionTime);
        fields.put("click_time", clickTime);
        fields.put("ad_type", adType);
        fields.put("template_url", templateUrl);
    }

    public String getKey() {
        return key;
    }

    public void setType(String key) {
        this.key = key;
    }

    public void setReportType(int type) {
        fields.put("report_type", type);
    }

    public void setNetworkType(int networkType) {
        fields.put("network_type", networkType);
    }

    public void setCampaignId(String campaignId) {
        fields.put("cid", campaignId);
    }

    public void setRequestId(String requestId) {
        fields.put("rid", requestId);
    }

    public void setRequestIdNotice(String requestIdNotice) {
        fields.put("rid_n", requestIdNotice);
    }

    public void setUnitId(String unitId) {
        fields.put("unit_id", unitId);
    }

    public void setReason(String reason) {
        fields.put("reason", reason);
    }

    public void setVideoUrl(String url) {
        fields.put("video_url", url);
    }

    public void setImageUrl(String url) {
        fields.put("image_url", url);
    }

    /** The report as one line: key=...&field=value&... */
    public String toLine() {
        StringBuilder line = new StringBuilder("key=").append(key);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            line.append('&').append(field.getKey()).append('=').append(field.getValue());
        }
        return line.toString();
    }

    /** The reports as lines, one per row. */
    public static String buildReportLines(List<ClickReport> reports) {
        StringBuilder text = new StringBuilder();
        if (reports != null) {
            for (ClickReport report : reports) {
                text.append(report.toLine()).append('\n');
            }
        }
        return text.toString();
    }

    public static String buildReportEntries(List<ClickReport> reports) {
        return buildReportLines(reports);
    }

    public static String buildReportBody(List<ClickReport> reports) {
        return buildReportLines(reports);
    }

    public static String buildReportRows(List<ClickReport> reports) {
        return buildReportLines(reports);
    }

    public static String buildReportItems(List<ClickReport> reports) {
        return buildReportLines(reports);
    }

    public static String buildReportRecords(List<ClickReport> reports) {
        return buildReportLines(reports);
    }
}
