// Stand-in for the Mintegral SDK's text reply callback: hands on the reply text, or the error text on failure.
package com.mbridge.msdk.foundation.same.report.http;

import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;

public abstract class ReportCallback extends ResponseListener<String> {
    @Override
    public final void onResponse(NetworkResponse<String> response) {
        onSuccess(response == null ? null : response.result);
    }

    @Override
    public final void onError(NetworkError error) {
        onFailure(ErrorMessages.describeErrorCode(error.code));
    }

    public void onSuccess(String result) {
    }

    public void onFailure(String message) {
    }
}
