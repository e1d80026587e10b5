// Stand-in for the Pangle SDK's TTWebsiteActivity.
package com.bytedance.sdk.openadsdk.activity;

public class TTWebsiteActivity {
}
