// Stand-in for Cling (org.fourthline.cling, not served): a header of a UPnP message.
package org.fourthline.cling.model.message.header;

public abstract class UpnpHeader<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract String getString();
}
