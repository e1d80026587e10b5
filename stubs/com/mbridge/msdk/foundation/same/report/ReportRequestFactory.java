// Stand-in for the Mintegral SDK's report builder: wraps a report line in request parameters, and sends the
// load and resource reports the SDK makes.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import java.util.List;

public final class ReportRequestFactory {
    private ReportRequestFactory() {
    }

    public static RequestParams create(String data, Context context) {
        RequestParams params = new RequestParams();
        params.put("data", data == null ? "" : data);
        params.put("app_id", DeviceUtils.getPackageName(context));
        return params;
    }

    public static RequestParams create(String data, Context context, String unitId) {
        RequestParams params = create(data, context);
        if (!TextUtils.isEmpty(unitId)) {
            params.put("unit_id", unitId);
        }
        return params;
    }

    public static RequestParams buildParams(String data, Context context) {
        return create(data, context);
    }

    public static RequestParams buildParams(String data, Context context, String unitId) {
        return create(data, context, unitId);
    }

    public static RequestParams createForUnit(String data, Context context, String unitId) {
        return create(data, context, unitId);
    }

    public static RequestParams createRequest(String data, Context context, String unitId) {
        return create(data, context, unitId);
    }

    /** Queues the line while reports are batched, else sends it at once. */
    public static void send(Context context, String line, String unitId) {
        if (ReportManager.getInstance().isBatching()) {
            ReportManager.getInstance().add(line);
            return;
        }
        if (context != null) {
            new HttpReportExecutor(context).send(0, HostManager.getInstance().customUrl, create(line, context, unitId),
                    new ReportCallback() {
                    });
        }
    }

    /** Reports how fetching a unit's resource ended: result 1 loaded, 2 failed. */
    public static void report(Context context, String resourceId, String unitId, int result, String message) {
        send(context, "key=resource&resource=" + resourceId + "&result=" + result + "&reason=" + message, unitId);
    }

    public static void reportCampaignRequest(Context context, String message, String unitId, boolean fromCache) {
        send(context, "key=load&result=2&reason=" + message + "&cache=" + (fromCache ? 1 : 0), unitId);
    }

    public static void reportCampaignRequest(Context context, List<CampaignEx> campaigns, String unitId, boolean fromCache) {
        StringBuilder ids = new StringBuilder();
        if (campaigns != null) {
            for (CampaignEx campaign : campaigns) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(campaign.getId());
            }
        }
        send(context, "key=load&result=1&cids=" + ids + "&cache=" + (fromCache ? 1 : 0), unitId);
    }
}
