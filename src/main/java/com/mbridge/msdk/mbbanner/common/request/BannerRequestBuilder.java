/*
 * Gathers the banner request fields through chained setters and then serializes them in a fixed
 * order into one query string. Each text field is written only when it is non-empty, orientation
 * only when it is non-zero, and the test-mode marker only when it is set. The device-info section
 * and the separator after it are always written, and extra parameters come last when present. Each
 * field is read when toQueryString runs, so setters called afterwards affect only later calls.
 */
package com.mbridge.msdk.mbbanner.common.request;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class BannerRequestBuilder {

    private String extraParams ;
    private String appId ;
    private String unitId ;
    private String adType ;
    private String requestId ;
    private String sessionId ;
    private String version ;
    /**
     * 0 means unset and is left out of the query.
     */
    private int orientation ;
    private boolean testMode ;


    /**
     * Private, so instances come only from create().
     */
    private BannerRequestBuilder() {
    }

    public final BannerRequestBuilder setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public final BannerRequestBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public final BannerRequestBuilder setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public final BannerRequestBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public final BannerRequestBuilder setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public final BannerRequestBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public final BannerRequestBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public static BannerRequestBuilder create() {
        return new BannerRequestBuilder();
    }

    /**
     * Every field is paired with its own label, and the fixed order of appends sets the key order
     * in the output.
     */
    public final String toQueryString() {
        StringBuilder b = new StringBuilder();

        if (!TextUtils.isEmpty(appId)) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(b, appId, "");
        }
        if (!TextUtils.isEmpty(unitId)) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(b, unitId, "");
        }
        if (!TextUtils.isEmpty(adType)) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(b, adType, "");
        }
        if (!TextUtils.isEmpty(requestId)) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(b, requestId, "");
        }
        if (!TextUtils.isEmpty(sessionId)) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(b, sessionId, "");
        }
        if (!TextUtils.isEmpty(version)) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(b, version, "");
        }
        // Because 0 counts as absent, an explicit orientation of 0 can never be sent.
        if (orientation != 0) {
            b.append(StringDecryptor.decrypt(""));
            LogFormatter.appendIntPrefix(b, orientation, "");
        }
        if (testMode) {
            LogFormatter.appendEncoded("", b, "");
        }

        b.append(StringDecryptor.decrypt(""));
        // Device info is read from the shared context each time the string is built, not cached in
        // the builder.
        b.append(DeviceUtils.getDeviceInfo(DeviceInfoManager.getInstance().getContext()));

        // This separator is appended even when there are no extra parameters.
        b.append(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(extraParams)) {
            b.append(StringDecryptor.decrypt(""));
            b.append(extraParams);
        }
        return b.toString();
    }

    public final BannerRequestBuilder setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public final BannerRequestBuilder setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }
}
