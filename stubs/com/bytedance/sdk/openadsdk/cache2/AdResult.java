// Stand-in for the Pangle SDK's result of an event upload: success, the server's code, and whether the batch is to be dropped.
package com.bytedance.sdk.openadsdk.cache2;

public class AdResult {
    public final boolean success;
    public final int code;
    public final boolean discard;

    public AdResult(boolean success, int code, boolean discard, String message) {
        this.success = success;
        this.code = code;
        this.discard = discard;
    }
}
