// Stand-in for the Pangle SDK's MultiProcessCodec.
package com.bytedance.sdk.openadsdk.multipro;

public class MultiProcessCodec {
}
