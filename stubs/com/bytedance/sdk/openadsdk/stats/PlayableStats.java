// Stand-in for the Pangle SDK's PlayableStats.
package com.bytedance.sdk.openadsdk.stats;

public class PlayableStats {
}
