// Stand-in for the Pangle SDK's JProtect.
package com.bytedance;

public @interface JProtect {
}
