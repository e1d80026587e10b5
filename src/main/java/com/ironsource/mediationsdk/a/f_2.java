/*
 * Request builder that returns the wrapped auction array string as it is, with no outer object.
 */
package com.ironsource.mediationsdk.a;

import app.strings.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class f_2 extends a {
    private final String d = StringDecryptor.decrypt("");

    public f_2(int format) {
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
        // A null header becomes an empty object, so a(JSONArray) does not return "" just because
        // no header was given.
        a_4 = headerData == null ? new JSONObject() : headerData;

        JSONArray auctionArray = new JSONArray();
        // A null or empty list gives an empty array, and items that fail to convert are left out;
        // the result is "" only if the wrapping step throws.
        if (auctionItems != null && !auctionItems.isEmpty()) {
            for (c auctionItem : auctionItems) {
                JSONObject json = a.a(auctionItem);
                if (json != null) {
                    auctionArray.put(json);
                }
            }
        }

        return a(auctionArray);
    }
}
