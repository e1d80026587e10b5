package com.mbridge.msdk.mbbid.common.bidrequest;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.same.net.header2.d;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.m_2;
import com.mbridge.msdk.foundation.tools.u_2;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.common.bidresponse.BidDeviceInfoRequest;
import com.mbridge.msdk.mbbid.common.bidresponse.BidResponseHandler;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidResponsed;

import java.lang.reflect.Method;

public final class BidRequest {
    private Context context;
    private int count;
    private BidResponsedEx bidResponse;
    private BidListennning listener;
    private String unitId;
    private long beginTime = 0;
    private long endTime = 0;
    private int requestType;
    private String bidToken = "";
    private String sessionId;
    private boolean isCached = false;
    private boolean isRequesting = false;

    public BidRequest(String str, String str2, String str3) {
        this.bidToken = str;
        this.unitId = str2;
        this.sessionId = str3;
        this.context = com.mbridge.msdk.foundation.controller.a.e().g();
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
        BidListennning bidListener = this.listener;
        if (bidListener != null) {
            bidListener.onFailed(str);
        }
    }

    public final void loadBid(boolean z) {
        try {
            if (this.isRequesting) {
                notifyFailed(StringDecryptor.decrypt(""));
                return;
            }
            this.isRequesting = true;
            Context context = this.context;
            if (context == null) {
                notifyFailed(StringDecryptor.decrypt(""));
            }
            com.mbridge.msdk.foundation.same.net.h.b deviceInfoRequest = new BidDeviceInfoRequest(context);
            d requestParams = new d();
            String userId = com.mbridge.msdk.foundation.controller.a.e().h();
            requestParams.a(StringDecryptor.decrypt(""), userId);
            requestParams.a(StringDecryptor.decrypt(""), SameMD5.getMD5(userId + com.mbridge.msdk.foundation.controller.a.e().i()));
            requestParams.a(StringDecryptor.decrypt(""), this.unitId);
            if (!TextUtils.isEmpty(this.bidToken)) {
                requestParams.a(StringDecryptor.decrypt(""), this.bidToken);
            }
            requestParams.a(StringDecryptor.decrypt(""), this.sessionId);
            requestParams.a(d.c, u_2.b(this.context, this.unitId));
            requestParams.a(d.b, com.mbridge.msdk.foundation.same.a.d.a(this.unitId, ""));
            requestParams.a(StringDecryptor.decrypt(""), this.isCached ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            requestParams.a(StringDecryptor.decrypt(""), "" + m_2.d(this.context));
            int i = this.requestType;
            if (i == 296) {
                if (this.beginTime > 0 && this.endTime > 0) {
                    requestParams.a(StringDecryptor.decrypt(""), this.endTime + StringDecryptor.decrypt("") + this.beginTime);
                    try {
                        // Looks up an extra value for the unit through reflection
                        Method method = Class.forName(StringDecryptor.decrypt("")).getMethod(StringDecryptor.decrypt(""), String.class);
                        if (method.invoke(null, this.unitId) instanceof String) {
                            requestParams.a(StringDecryptor.decrypt(""), method.invoke(null, this.unitId).toString());
                        }
                    } catch (Exception unused) {
                        notifyFailed(StringDecryptor.decrypt(""));
                        return;
                    }
                } else {
                    notifyFailed(StringDecryptor.decrypt(""));
                    return;
                }
            } else if (i == 297) {
                if (this.beginTime > 0 && this.endTime > 0) {
                    requestParams.a(StringDecryptor.decrypt(""), this.endTime + StringDecryptor.decrypt("") + this.beginTime);
                    requestParams.a(StringDecryptor.decrypt(""), "" + this.count);
                } else {
                    notifyFailed(StringDecryptor.decrypt(""));
                    return;
                }
            } else if (i == 298) {
                if (this.beginTime > 0 && this.endTime > 0) {
                    requestParams.a(StringDecryptor.decrypt(""), this.endTime + StringDecryptor.decrypt("") + this.beginTime);
                } else {
                    notifyFailed(StringDecryptor.decrypt(""));
                    return;
                }
            } else {
                requestParams.a(StringDecryptor.decrypt(""), z ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            }
            BidResponseHandler responseHandler = new BidResponseHandler(this.bidToken, this.unitId) {
                @Override
                public final void onBidLoaded(BidResponsedEx bidResponsedEx) {
                    BidRequest.this.isRequesting = false;
                    BidRequest.this.bidResponse = bidResponsedEx;
                    com.mbridge.msdk.mbbid.common.c.a.a(BidRequest.this.context, BidRequest.this.unitId, bidResponsedEx.getBidId());
                    BidRequest.notifySuccess(BidRequest.this, bidResponsedEx);
                }

                @Override
                public final void onRequestFailed(int i2, String str) {
                    BidRequest.this.isRequesting = false;
                    com.mbridge.msdk.mbbid.common.c.a.b(BidRequest.this.context, BidRequest.this.unitId, str);
                    BidRequest.callFailed(BidRequest.this, str);
                }
            };
            responseHandler.d_3 = this.unitId;
            responseHandler.e_4 = this.bidToken;
            deviceInfoRequest.a(1, com.mbridge.msdk.foundation.same.net.g.d.c().a(false, ""), requestParams, responseHandler);
        } catch (Throwable th) {
            notifyFailed(th.getMessage());
        }
    }

    public static void callFailed(BidRequest bidRequest, String str) {
        bidRequest.notifyFailed(str);
    }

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

    public static boolean setRequesting(BidRequest bidRequest, boolean z) {
        bidRequest.isRequesting = z;
        return z;
    }

    public static Context getContext(BidRequest bidRequest) {
        return bidRequest.context;
    }
}
