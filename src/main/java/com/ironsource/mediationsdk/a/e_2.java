/*
 * Request builder that places the wrapped auction array inside an outer JSON object with one fixed
 * field. a_4 is set here before a(JSONArray) runs, because that method returns "" when a_4 is
 * null.
 */
package com.ironsource.mediationsdk.a;

import app.strings.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 extends a {
    private final String d = StringDecryptor.decrypt("");
    private final String e_5 = StringDecryptor.decrypt("");
    private final String f = StringDecryptor.decrypt("");
    private final String g = StringDecryptor.decrypt("");

    public e_2(int format) {
        this.b = format;
    }

    @Override
    public final String b() {
        return d;
    }

    @Override
    public final String c() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public final String a(ArrayList<c> auctionItems, JSONObject headerData) {
        JSONObject requestJson = new JSONObject();
        // A null header becomes an empty object, so the base a(JSONArray) still builds a request;
        // a non-null header is stored as given.
        a_4 = headerData == null ? new JSONObject() : headerData;

        try {
            JSONArray auctionArray = new JSONArray();
            // A null or empty list gives an empty array; items whose JSON fails are left out.
            if (auctionItems != null && !auctionItems.isEmpty()) {
                for (c auctionItem : auctionItems) {
                    JSONObject json = a.a(auctionItem);
                    if (json != null) {
                        auctionArray.put(json);
                    }
                }
            }

            requestJson.put(f, e_5);

            // The wrapped request goes in as a string, not a nested object; if a(JSONArray)
            // returned "", the field holds "". A JSONException here returns "".
            return requestJson.put(g, a(auctionArray)).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
