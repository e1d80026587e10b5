// Stand-in for the Pangle SDK's FilterWord.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
