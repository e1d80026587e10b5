/*
 * Base for turning a list of c auction items and header JSON into a request string. Subclasses set
 * b (the format) and a_4 (the header) and implement a(ArrayList, JSONObject). a(c) turns one item
 * into JSON, and a(JSONArray) wraps the array with a copy of the header and a timestamp.
 */
package com.ironsource.mediationsdk.a;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class a {
    private final String d = StringDecryptor.decrypt("");
    private final String e_4 = StringDecryptor.decrypt("");
    private final String f = StringDecryptor.decrypt("");
    private final String g = StringDecryptor.decrypt("");
    private final String h = StringDecryptor.decrypt("");
    public int b;
    public JSONObject a_4;
    public String c;

    public abstract String a(ArrayList<c> auctionItems, JSONObject headers);

    public abstract String c();

    public abstract String b();

    /**
     * Starts from the item's own JSON text, or an empty object, then adds its id and timestamp
     * under decrypted keys, replacing any same keys. Returns null if parsing or a put fails; the
     * callers in this package skip null items.
     */
    public static JSONObject a(c auctionItem) {
        JSONObject json = null;
        try {
            if (!TextUtils.isEmpty(auctionItem.c())) {
                json = new JSONObject(auctionItem.c());
            } else {
                json = new JSONObject();
            }

            json.put(StringDecryptor.decrypt(""), auctionItem.a());
            json.put(StringDecryptor.decrypt(""), auctionItem.b());
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }

    /**
     * Uses c when it is non-empty, otherwise the subclass value from b().
     */
    public final String a() {
        return TextUtils.isEmpty(c) ? b() : c;
    }

    /**
     * Returns "" when a_4 is null or any step throws. a_4 is copied through its string form, so
     * the added fields do not change the stored header. The array key depends on b: format 2 uses
     * f and any other format uses g.
     */
    public final String a(JSONArray auctionArray) {
        String request = "";
        try {
            if (a_4 != null) {
                JSONObject requestJson = new JSONObject(a_4.toString());

                // Add timestamp
                long timeStamp = IronSourceUtils.getTimeStamp();
                requestJson.put(e_4, timeStamp);

                // Add auction item array
                request = requestJson.put(b == 2 ? f : g, auctionArray).toString();
            }
        } catch (Exception e) {
        }

        return request;
    }
}
