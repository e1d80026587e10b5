// Stand-in for the Pangle SDK's error messages by code (the codes this app reports).
package com.bytedance.sdk.openadsdk.core;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -1: return "data parsing failed";
            case -2: return "network error";
            case -3: return "no ad in the response";
            case 20000: return "success";
            case 201: return "image load failed";
            case 202: return "image loaded without a bitmap";
            default: return "error code " + code;
        }
    }
}
