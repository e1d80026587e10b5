// Stand-in for the Mintegral SDK's public ad model: the fields an app shows, kept in the ad's JSON.
package com.mbridge.msdk.out;

import org.json.JSONException;
import org.json.JSONObject;

public class Campaign {
    protected final JSONObject data;

    public Campaign() {
        this(new JSONObject());
    }

    public Campaign(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    protected final void set(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public String getId() {
        return data.optString("id");
    }

    public String getAppName() {
        return data.optString("title");
    }

    public String getAppDesc() {
        return data.optString("desc");
    }

    public String getIconUrl() {
        return data.optString("icon_url");
    }

    public String getImageUrl() {
        return data.optString("image_url");
    }

    public String getPackageName() {
        return data.optString("package_name");
    }

    public String getAdCall() {
        return data.optString("ctatext");
    }

    public double getRating() {
        return data.optDouble("rating", 0d);
    }

    public int getNumberRating() {
        return data.optInt("number_rating");
    }

    public int getType() {
        return data.optInt("type");
    }
}
