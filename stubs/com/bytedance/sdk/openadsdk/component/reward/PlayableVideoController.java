// Stand-in for the Pangle SDK's PlayableVideoController.
package com.bytedance.sdk.openadsdk.component.reward;

public class PlayableVideoController {
}
