// Stand-in for the Pangle SDK's ScoreSource.
package com.bytedance.sdk.openadsdk.core.request;

public class ScoreSource {
}
