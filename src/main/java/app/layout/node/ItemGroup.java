/*
 * Groups indexed raw JSON entries under one type string.
 */
package app.layout.node;

import java.util.List;

import org.json.JSONObject;

public class ItemGroup {
    public String type;
    public List<ItemEntry> items;

    public static class ItemEntry {
        public int index;
        public JSONObject json;
    }
}
