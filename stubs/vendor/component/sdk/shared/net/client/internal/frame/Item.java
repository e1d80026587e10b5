// Stand-in for the Pangle SDK network library's header item (name and value).
package vendor.component.sdk.shared.net.client.internal.frame;

public final class Item {
    public final String name;
    public final String value;

    public Item(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
