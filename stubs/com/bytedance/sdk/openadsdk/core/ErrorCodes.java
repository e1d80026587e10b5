// Stand-in for the Pangle SDK's ErrorCodes.
package com.bytedance.sdk.openadsdk.core;

public class ErrorCodes {
}
