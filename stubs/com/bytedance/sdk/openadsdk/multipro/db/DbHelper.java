// Stand-in for the Pangle SDK's DbHelper.
package com.bytedance.sdk.openadsdk.multipro.db;

public class DbHelper {
}
