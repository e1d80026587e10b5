// Stand-in for the Pangle SDK's player error (code, extra code, message).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoError {
    private final int code;
    private final int extraCode;
    private final String message;

    public VideoError(int code, int extraCode, String message) {
        this.code = code;
        this.extraCode = extraCode;
        this.message = message;
    }

    public int getCode() { return code; }
    public int getExtraCode() { return extraCode; }
    public String getMessage() { return message; }
}
