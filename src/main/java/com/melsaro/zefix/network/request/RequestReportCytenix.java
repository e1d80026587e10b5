package com.melsaro.zefix.network.request;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.ReportCytenix;

/**
 * Body of the report request: the report a user files about a title.
 */
public class RequestReportCytenix extends BaseParam {

    @SerializedName("report")
    private ReportCytenix report;

    public RequestReportCytenix(ReportCytenix report) {
        this.report = report;
    }
}
