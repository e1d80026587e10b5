// Stand-in for Cling (org.fourthline.cling, not served): the search target "ssdp:all".
package org.fourthline.cling.model.message.header;

public class STAllHeader extends UpnpHeader<String> {
    public STAllHeader() {
        setValue("ssdp:all");
    }

    @Override
    public String getString() {
        return getValue();
    }
}
