// Stand-in for the APM crash SDK's ReportEntity: a report ready to send (address, JSON body, files, options).
package com.ralnevan.insight.entity;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportEntity {
    private String url;
    private JSONObject body;
    private String filePath;
    private boolean encrypt;
    private String logType;
    private String processName;
    private String extraInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public JSONObject getData() {
        return body;
    }

    public void setData(JSONObject data) {
        this.body = data;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public File getFile() {
        return filePath == null || filePath.isEmpty() ? null : new File(filePath);
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFilePaths(List<String> filePaths) {
    }

    /** The query parameters sent with the body. */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (logType != null) params.put("log_type", logType);
        if (processName != null) params.put("process_name", processName);
        if (extraInfo != null) params.put("extra", extraInfo);
        return params;
    }

    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    public String getEncoding() {
        return encrypt ? "encrypted" : null;
    }
}
