/*
 * Turns a JSON ad-server response into either a campaign callback or a frame-list callback, chosen
 * by the request type set before the request is sent. Both paths require a status field equal to
 * 1. They parse the payload with one of two CampaignUnit parsers, chosen by a format string. If
 * the status differs or the parsed result has nothing to deliver, they fall back to onLoadError.
 * Network failures also end in onLoadError, so subclasses see outcomes only through the three
 * abstract methods.
 */
package com.mbridge.msdk.mbnative.loader.request;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;
import com.mbridge.msdk.out.Frame;

import java.util.List;

import org.json.JSONObject;

public abstract class NativeResponseHandler extends ResponseListener<JSONObject> {

    /**
     * Value 0 selects the campaign path and 1 the frame path; with any other value onResponse
     * delivers nothing after the base call.
     */
    private int requestType;
    private static final String EMPTY_TEXT = "";
    private String requestId;

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final String getRequestId() {
        return (this.requestId);
    }

    public final void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public final int getRequestType() {
        return (this.requestType);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResponse(final NetworkResponse<JSONObject> response) {
        // The base class sees every response, including ones this method then ignores because the
        // response or its data is null.
        super.onResponse(response);
        if (response == null) {
            return;
        }
        final ResponseData responseData = response.responseData;
        if (responseData == null) {
            return;
        }
        if (this.requestType == 0) {
            final List<HeaderPair> headers = responseData.headers;
            final JSONObject result = response.result;
            // optInt yields 0 when the field is missing, so a missing status counts as failure and
            // is reported with code 0.
            final int optInt = result.optInt(StringDecryptor.decrypt(""));
            if (1 == optInt) {
                // The response time is recorded as soon as the status is 1, before parsing, so it
                // is set even when the payload then turns out empty.
                setResponseTime(System.currentTimeMillis());
                final String optString = result.optString(StringDecryptor.decrypt(""));
                Object o;
                // The format string picks the V5 parser or the regular parser; the same data
                // object is passed to either one.
                if (StringDecryptor.decrypt("").equals(optString)) {
                    o = CampaignUnit.parseV5CampaignUnit(result.optJSONObject(StringDecryptor.decrypt("")));
                } else {
                    o = CampaignUnit.parseCampaignUnit(result.optJSONObject(StringDecryptor.decrypt("")));
                }
                // A null unit or an empty ad list counts as failure. The error is then reported
                // with status code 1 and the server's message field.
                if (o != null && ((CampaignUnit) o).getAds() != null && ((CampaignUnit) o).getAds().size() > 0) {
                    this.onCampaignLoaded(headers,(CampaignUnit) o);
                    // The result count is set only after onCampaignLoaded returns.
                    setResultCount(((CampaignUnit) o).getAds().size());
                    return;
                }
                this.onLoadError(optInt, result.optString(StringDecryptor.decrypt("")));
                return;
            }
            this.onLoadError(optInt, result.optString(StringDecryptor.decrypt("")));
        } else if (this.requestType == 1) {
            List<HeaderPair> headers = responseData.headers;
            JSONObject result = response.result;
            int optInt = result.optInt(StringDecryptor.decrypt(""));
            if (1 == optInt) {
                setResponseTime(System.currentTimeMillis());
                final String optString = result.optString(StringDecryptor.decrypt(""));
                Object o;
                if (StringDecryptor.decrypt("").equals(optString)) {
                    o = CampaignUnit.parseV5CampaignUnit(result.optJSONObject(StringDecryptor.decrypt("")));
                } else {
                    o = CampaignUnit.parseCampaignUnit(result.optJSONObject(StringDecryptor.decrypt("")));
                }
                // Same rules as the campaign path, but success depends on the frame list rather
                // than the ad list.
                if (o != null && ((CampaignUnit) o).getListFrames() != null && ((CampaignUnit) o).getListFrames().size() > 0) {
                    this.onFramesLoaded(((CampaignUnit) o).getListFrames());
                    setResultCount(((CampaignUnit) o).getListFrames().size());
                    return;
                }
                this.onLoadError(optInt, result.optString(StringDecryptor.decrypt("")));
                return;
            }
            this.onLoadError(optInt, result.optString(StringDecryptor.decrypt("")));
        }
    }

    @Override
    public final void onError(NetworkError networkerror) {
        // The network error code becomes the reported code, and through ErrorMessages it also
        // supplies the message text.
        int errorCode = networkerror.code;
        final String errorMessage = ErrorMessages.describeErrorCode(errorCode);
        this.onLoadError(errorCode, errorMessage);
    }

    public abstract void onLoadError( int code,  String message);

    public abstract void onCampaignLoaded( List<HeaderPair> headers,  CampaignUnit unit);

    public abstract void onFramesLoaded( List<Frame> frames);

}
