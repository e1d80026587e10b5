/*
 * Holds a name, an instance id and a g_2 settings object. It returns the two strings directly and
 * reads several values out of the settings. Static helpers turn org.json objects into plain Java
 * maps and lists, and merge JSON objects. Conversion recurses: a(Object) dispatches to the
 * JSONObject or JSONArray overload, and each of those calls back into a(Object) for every element,
 * so nested structures become nested Map and List values.
 */
package com.ironsource.mediationsdk.c;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private String a_4;
    private String b;
    private g_2 c;

    public b(String name, String instanceId, g_2 settings) {
        this.a_4 = name;
        this.b = instanceId;
        this.c = settings;
    }

    // Nested JSON objects and arrays become maps and lists; other values pass through
    private static Object a(Object obj) {
        if (obj instanceof JSONObject) {
            obj = a((JSONObject) obj);
        } else if (obj instanceof JSONArray) {
            obj = a((JSONArray) obj);
        }
        return obj;
    }

    /**
     * Each element whose get throws JSONException is logged and skipped. The list can therefore be
     * shorter than the array, and later items move down one index.
     */
    private static List<Object> a(JSONArray array) {
        List<Object> list = new ArrayList<>(array.length());

        for (int i = 0; i < array.length(); i += 1) {
            try {
                Object obj = a(array.get(i));
                list.add(obj);
            } catch (JSONException e) {
                IronLog.INTERNAL.error(String.format(StringDecryptor.decrypt(""), e.getMessage()));
            }
        }

        return list;
    }

    /**
     * A key whose get throws is logged with its name and left out, so the map may have fewer
     * entries than the object. The keys are visited in the object's iterator order, but HashMap
     * does not keep that order.
     */
    public static Map<String, Object> a(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>(jsonObject.length());
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object obj = a(jsonObject.get(key));
                map.put(key, obj);
            } catch (JSONException e) {
                IronLog.INTERNAL.error(String.format(StringDecryptor.decrypt(""), key, e.getMessage()));
            }
        }

        return map;
    }

    // Merges the keys of the first two objects; a later value replaces an earlier one
    public static JSONObject a(JSONObject... jsonObjects) {
        JSONObject merged = new JSONObject();
        // Example: {a:1,b:2} and {b:3} give {a:1,b:3}. If the first object is null, the result is
        // just a copy of the second's keys.
        for (int i = 0; i < 2; i++) {
            JSONObject json = jsonObjects[i];
            if (json == null) {
                continue;
            }

            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    merged.put(key, json.get(key));
                } catch (JSONException e) {
                    IronLog.INTERNAL.error(e.getMessage());
                }
            }
        }
        return merged;
    }

    public String a() {
        return this.a_4;
    }

    public String b() {
        return this.b;
    }

    public boolean c() {
        // c.g is the same object that h() returns. c() is true only when its e field is above
        // zero, so zero or a negative value gives false.
        return this.c.g.e > 0;
    }

    public long d() {
        return this.c.g.i;
    }

    public int e() {
        return this.c.f;
    }

    public long f() {
        return this.c.b;
    }

    public int g() {
        return this.c.e;
    }

    public com.ironsource.mediationsdk.utils.b h() {
        return this.c.g;
    }
}
