/*
 * Builds and posts one signed bid request for an ad unit, then reports the parsed bid or the
 * failure to a BidListennning. The caller constructs it with token, unit id and session id, sets
 * the optional request type, time range, count, cached flag and listener, and then calls loadBid.
 * isRequesting blocks overlapping calls: it is set before the parameters are built and cleared in
 * the anonymous BidResponseHandler callbacks. Request types 296, 297 and 298 need a positive begin
 * and end time and add extra fields, while any other type adds a flag chosen by loadBid's
 * argument.
 */
package com.mbridge.msdk.mbbid.common.bidrequest;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.common.bidresponse.BidDeviceInfoRequest;
import com.mbridge.msdk.mbbid.common.bidresponse.BidResponseHandler;
import com.mbridge.msdk.mbbid.common.report.BidReporter;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidResponsed;

import java.lang.reflect.Method;

public final class BidRequest {
    private Context context;
    private int count;
    private BidResponsedEx bidResponse;
    private BidListennning listener;
    private String unitId;
    /**
     * Zero means unset; the typed request branches reject a range where either end is not
     * positive.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Defaults to 0, which takes the untyped branch in loadBid.
     */
    private int requestType;
    /**
     * Sent only when non-empty.
     */
    private String bidToken = "";
    private String sessionId;
    private boolean isCached = false;
    /**
     * Guards against a second loadBid while one is in flight; only the response callbacks clear
     * it.
     */
    private boolean isRequesting = false;

    public BidRequest(String str, String str2, String str3) {
        this.bidToken = str;
        this.unitId = str2;
        this.sessionId = str3;
        // The context comes from the DeviceInfoManager singleton at construction time rather than
        // from the caller.
        this.context = DeviceInfoManager.getInstance().getContext();
    }

    public final void setRequestType(int i) {
        this.requestType = i;
    }

    public final void setBeginTime(long j) {
        this.beginTime = j;
    }

    public final void setEndTime(long j) {
        this.endTime = j;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setCached(boolean z) {
        this.isCached = z;
    }

    public final void setListener(BidListennning bidListennning) {
        this.listener = bidListennning;
    }

    private void notifyFailed(String str) {
        // Failures are silently dropped when no listener has been set.
        BidListennning bidListener = this.listener;
        if (bidListener != null) {
            bidListener.onFailed(str);
        }
    }

    /**
     * z only affects requests whose type is not 296, 297 or 298.
     */
    public final void loadBid(boolean z) {
        try {
            if (this.isRequesting) {
                // A call made while a request is pending fails at once and posts nothing.
                notifyFailed(StringDecryptor.decrypt(""));
                return;
            }
            this.isRequesting = true;
            Context context = this.context;
            if (context == null) {
                notifyFailed(StringDecryptor.decrypt(""));
            }
            // BidDeviceInfoRequest contributes the device fields through its addCommonParams
            // override.
            BaseRequest deviceInfoRequest = new BidDeviceInfoRequest(context);
            RequestParams requestParams = new RequestParams();
            String userId = DeviceInfoManager.getInstance().getUserId();
            requestParams.put(StringDecryptor.decrypt(""), userId);
            // Hashes the user id joined directly with the device id; for example, user "u1" and
            // device "d9" hash the string "u1d9".
            requestParams.put(StringDecryptor.decrypt(""), SameMD5.getMD5(userId + DeviceInfoManager.getInstance().getDeviceId()));
            requestParams.put(StringDecryptor.decrypt(""), this.unitId);
            if (!TextUtils.isEmpty(this.bidToken)) {
                requestParams.put(StringDecryptor.decrypt(""), this.bidToken);
            }
            requestParams.put(StringDecryptor.decrypt(""), this.sessionId);
            // These two entries use shared RequestParams keys: a timestamp for this unit and the
            // cached record JSON for the unit.
            requestParams.put(RequestParams.keyThird, DensityUtil.getTimestamp(this.context, this.unitId));
            requestParams.put(RequestParams.keySecond, CampaignCacheUtil.getRecordsJson(this.unitId, ""));
            // The cached flag selects one of two decrypted values for the same key.
            requestParams.put(StringDecryptor.decrypt(""), this.isCached ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getScreenHeight(this.context));
            int i = this.requestType;
            if (i == 296) {
                // Both ends must be positive. For example, begin 1000 with end 0 fails here and
                // nothing is posted.
                if (this.beginTime > 0 && this.endTime > 0) {
                    // The range is sent end first, then a separator, then begin; end 2000 and
                    // begin 1000 give 2000, separator, 1000.
                    requestParams.put(StringDecryptor.decrypt(""), this.endTime + StringDecryptor.decrypt("") + this.beginTime);
                    try {
                        // Looks up an extra value for the unit through reflection
                        Method method = Class.forName(StringDecryptor.decrypt("")).getMethod(StringDecryptor.decrypt(""), String.class);
                        // The method is invoked statically with the unit id, and a result that is
                        // not a String, including null, leaves the field out.
                        if (method.invoke(null, this.unitId) instanceof String) {
                            requestParams.put(StringDecryptor.decrypt(""), method.invoke(null, this.unitId).toString());
                        }
                    } catch (Exception unused) {
                        // Any reflection failure, such as a missing class or method or an
                        // exception during invocation, aborts the request.
                        notifyFailed(StringDecryptor.decrypt(""));
                        return;
                    }
                } else {
                    notifyFailed(StringDecryptor.decrypt(""));
                    return;
                }
            } else if (i == 297) {
                if (this.beginTime > 0 && this.endTime > 0) {
                    requestParams.put(StringDecryptor.decrypt(""), this.endTime + StringDecryptor.decrypt("") + this.beginTime);
                    // Type 297 also sends the count, which is 0 unless setCount was called.
                    requestParams.put(StringDecryptor.decrypt(""), "" + this.count);
                } else {
                    notifyFailed(StringDecryptor.decrypt(""));
                    return;
                }
            } else if (i == 298) {
                if (this.beginTime > 0 && this.endTime > 0) {
                    requestParams.put(StringDecryptor.decrypt(""), this.endTime + StringDecryptor.decrypt("") + this.beginTime);
                } else {
                    notifyFailed(StringDecryptor.decrypt(""));
                    return;
                }
            } else {
                // Request types outside 296 to 298 send only this flag, chosen by z.
                requestParams.put(StringDecryptor.decrypt(""), z ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            }
            BidResponseHandler responseHandler = new BidResponseHandler(this.bidToken, this.unitId) {
                @Override
                public final void onBidLoaded(BidResponsedEx bidResponsedEx) {
                    // The guard is cleared before reporting, so a listener may start a new loadBid
                    // from inside its callback.
                    BidRequest.this.isRequesting = false;
                    BidRequest.this.bidResponse = bidResponsedEx;
                    // On success, the bid is stored, a report is sent with its bid id, and then
                    // the listener is notified.
                    BidReporter.sendBidReport(BidRequest.this.context, BidRequest.this.unitId, bidResponsedEx.getBidId());
                    BidRequest.notifySuccess(BidRequest.this, bidResponsedEx);
                }

                @Override
                public final void onRequestFailed(int i2, String str) {
                    BidRequest.this.isRequesting = false;
                    // On failure, the message is reported for this unit before the listener hears
                    // of it.
                    BidReporter.reportBidInfo(BidRequest.this.context, BidRequest.this.unitId, str);
                    BidRequest.callFailed(BidRequest.this, str);
                }
            };
            responseHandler.unitId = this.unitId;
            responseHandler.bidToken = this.bidToken;
            // The request is posted with method code 1 to a URL built by HostManager, and the
            // result arrives through the handler above.
            deviceInfoRequest.postSigned(1, HostManager.getInstance().buildUrl(false, ""), requestParams, responseHandler);
        } catch (Throwable th) {
            // Any throwable raised while building or posting goes to the listener with its
            // message, which may be null.
            notifyFailed(th.getMessage());
        }
    }

    /**
     * The static helpers below let code outside an instance method, such as the anonymous handler,
     * reach this request's private state.
     */
    public static void callFailed(BidRequest bidRequest, String str) {
        bidRequest.notifyFailed(str);
    }

    /**
     * Returns the value just stored so that it can be used inside an expression.
     */
    public static BidResponsedEx setBidResponse(BidRequest bidRequest, BidResponsedEx bidResponsedEx) {
        bidRequest.bidResponse = bidResponsedEx;
        return bidResponsedEx;
    }

    public static void notifySuccess(BidRequest bidRequest, BidResponsed bidResponsed) {
        BidListennning bidListener = bidRequest.listener;
        if (bidListener != null) {
            bidListener.onSuccessed(bidResponsed);
        }
    }

    public static String getUnitId(BidRequest bidRequest) {
        return bidRequest.unitId;
    }

    /**
     * Returns the flag just written.
     */
    public static boolean setRequesting(BidRequest bidRequest, boolean z) {
        bidRequest.isRequesting = z;
        return z;
    }

    public static Context getContext(BidRequest bidRequest) {
        return bidRequest.context;
    }
}
