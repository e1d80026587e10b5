// Stand-in for the Mintegral SDK's report client: a request client for report lines.
package com.mbridge.msdk.foundation.same.report.http;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;

public class HttpReportExecutor extends BaseRequest {
    public HttpReportExecutor(Context context) {
        super(context);
    }
}
