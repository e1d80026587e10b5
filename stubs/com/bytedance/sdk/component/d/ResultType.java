// Stand-in for the Pangle image loader's result kind: a_4 as loaded, b a bitmap, c the raw bytes.
package com.bytedance.sdk.component.d;

public enum ResultType {
    a_4, b, c
}
