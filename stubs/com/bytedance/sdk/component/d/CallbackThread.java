// Stand-in for the Pangle image loader's callback thread: a the worker thread, b the main thread.
package com.bytedance.sdk.component.d;

public enum CallbackThread {
    b
}
