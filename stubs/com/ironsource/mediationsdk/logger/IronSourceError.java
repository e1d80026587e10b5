// Stand-in for ironSource's IronSourceError: an error code and message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int code;
    private final String message;

    /**
     * This stub has no getErrorCode or getErrorMessage, unlike ironSource's IronSourceError, so
     * the code and message show only through toString.
     */
    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
