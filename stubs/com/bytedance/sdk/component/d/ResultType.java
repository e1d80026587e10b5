// Stand-in for the Pangle image loader's result kind: a_4 as loaded, b a bitmap, c the raw bytes.
package com.bytedance.sdk.component.d;

public enum t_2 {
    a_4, b, c
}
