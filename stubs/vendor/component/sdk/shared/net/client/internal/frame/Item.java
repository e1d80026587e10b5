// Stand-in for the Pangle SDK network library's header item (name and value).
package vendor.component.sdk.shared.net.client.internal.frame;

public final class Item {

    public Item(String name, String value) {
    }
}
