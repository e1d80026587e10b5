// Stand-in for the Pangle SDK's ad score holder.
package com.bytedance.sdk.openadsdk.core.request;

public class ScoreSource {
    private final int value;

    public ScoreSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
