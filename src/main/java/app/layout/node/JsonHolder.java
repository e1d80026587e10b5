/*
 * Keeps a JSON object alongside a string-keyed value map that starts empty.
 */
package app.layout.node;

import java.util.HashMap;

import org.json.JSONObject;

public class JsonHolder {
    public JSONObject json;
    public HashMap<String, Object> values = new HashMap<>();

    public JsonHolder(JSONObject json) {
        this.json = json;
    }
}
