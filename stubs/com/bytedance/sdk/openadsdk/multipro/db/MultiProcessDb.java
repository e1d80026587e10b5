// Stand-in for the Pangle SDK's MultiProcessDb.
package com.bytedance.sdk.openadsdk.multipro.db;

public class MultiProcessDb {
}
