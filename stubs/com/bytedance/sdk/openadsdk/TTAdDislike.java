// Stand-in for the Pangle SDK's TTAdDislike.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
}
