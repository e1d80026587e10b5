// Stand-in for AppLovin MAX's public MaxAdapterError: an adapter's error with the network's own code and message.
package com.applovin.mediation.adapter;

import com.applovin.impl.mediation.MaxErrorImpl;

public class MaxAdapterError extends MaxErrorImpl {
    private final int thirdPartySdkErrorCode;
    private final String thirdPartySdkErrorMessage;

    public MaxAdapterError(int code, String message, int thirdPartySdkErrorCode, String thirdPartySdkErrorMessage) {
        super(code, message);
        this.thirdPartySdkErrorCode = thirdPartySdkErrorCode;
        this.thirdPartySdkErrorMessage = thirdPartySdkErrorMessage != null ? thirdPartySdkErrorMessage : "";
    }

    public int getThirdPartySdkErrorCode() {
        return thirdPartySdkErrorCode;
    }

    public String getThirdPartySdkErrorMessage() {
        return thirdPartySdkErrorMessage;
    }
}
