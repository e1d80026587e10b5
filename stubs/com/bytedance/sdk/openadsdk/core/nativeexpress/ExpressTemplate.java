// Stand-in for the Pangle SDK's preset size of a fallback express view.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressTemplate {
    public final int layoutType;
    public final float ratio;
    public final int width;
    public final int height;

    public ExpressTemplate(int layoutType, float ratio, int width, int height) {
        this.layoutType = layoutType;
        this.ratio = ratio;
        this.width = width;
        this.height = height;
    }
}
