/*
 * Empty class holding no data, with only a no-argument constructor.
 */
package app.download.placeholder;

public class PlaceholderItem {

    public PlaceholderItem() {
    }

}
