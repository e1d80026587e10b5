// Stand-in for the Pangle SDK's EventUploader.
package com.bytedance.sdk.openadsdk.c.timing;

public interface EventUploader {
}
