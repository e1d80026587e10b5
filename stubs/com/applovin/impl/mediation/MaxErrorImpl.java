// Stand-in for AppLovin's MaxErrorImpl: the MaxError that the SDK itself reports (code, message, waterfall info).
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    private final int code;
    private final String message;

    public MaxErrorImpl(int code) {
        this(code, "");
    }

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message != null ? message : "";
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * This stub ignores the argument, unlike the SDK's MaxErrorImpl, which keeps it for
     * getAdLoadFailureInfo.
     */
    public void setAdLoadFailureInfo(String adLoadFailureInfo) {
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=\"" + message + "\"}";
    }
}
