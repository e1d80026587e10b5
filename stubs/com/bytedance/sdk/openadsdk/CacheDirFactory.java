// Stand-in for the Pangle SDK's CacheDirFactory.
package com.bytedance.sdk.openadsdk;

public class CacheDirFactory {
}
