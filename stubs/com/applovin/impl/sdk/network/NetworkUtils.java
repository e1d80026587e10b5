// Stand-in for AppLovin's network info helpers: the current connection as JSON, and the stored copy cleared.
package com.applovin.impl.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
    public static JSONObject getNetworkInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            json.put("connected", info != null && info.isConnected());
            if (info != null) json.put("type", info.getTypeName());
        } catch (JSONException | SecurityException ignored) {
        }
        return json;
    }

    public static void clearNetworkInfo(Context context) {
        context.getSharedPreferences("com.applovin.sdk.network", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
