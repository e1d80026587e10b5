// Stand-in for the Pangle SDK's VideoContext.
package com.bytedance.sdk.openadsdk.core.video.controller;

public class VideoContext {
}
