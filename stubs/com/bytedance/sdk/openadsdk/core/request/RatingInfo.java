// Stand-in for the Pangle SDK's RatingInfo.
package com.bytedance.sdk.openadsdk.core.request;

public class RatingInfo {
}
