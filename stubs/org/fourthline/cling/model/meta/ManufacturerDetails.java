// Stand-in for Cling (org.fourthline.cling, not served): who made a device.
package org.fourthline.cling.model.meta;

public class ManufacturerDetails {
    private final String manufacturer;

    public ManufacturerDetails(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
