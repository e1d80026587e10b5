// Stand-in for the Pangle SDK's VideoController.
package com.bytedance.sdk.openadsdk.core.video.controller;

public class VideoController {
}
