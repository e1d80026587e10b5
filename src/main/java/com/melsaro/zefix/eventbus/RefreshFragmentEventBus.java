/*
 * Signal object with no fields. Every instance equals every other unless a subclass's canEqual
 * declines, so hashCode returns the constant 1 to stay consistent with equals.
 */
package com.melsaro.zefix.eventbus;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class RefreshFragmentEventBus extends BaseGson {
    public boolean canEqual(Object obj) {
        return obj instanceof RefreshFragmentEventBus;
    }

    @Override
    public boolean equals(Object object) {
        return object == this || ((object instanceof RefreshFragmentEventBus) && ((RefreshFragmentEventBus) object).canEqual(this));
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("");
    }
}
