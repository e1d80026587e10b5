/*
 * Holds named visibility flags in a map seeded with four entries. Two are derived from the
 * visibility fields at construction and two start false. toJson copies the map into a JSONObject.
 */
package com.ironsource.sdk.webview;

import static app.strings.StringDecryptor.decrypt;

import java.util.HashMap;

import org.json.JSONObject;

public final class ViewState {
    /**
     * 4 is View.INVISIBLE, so both seeded visibility flags start false; changing these fields
     * later does not update the map.
     */
    public int bannerVisibility = 4;
    public int interstitialVisibility = 4;
    public HashMap<String, Boolean> states;

    public ViewState() {
        ViewState owner = this;
        // The anonymous subclass's initializer reads the visibility fields through owner, and they
        // are already set because field initializers run before the constructor body.
        states = new HashMap<String, Boolean>() {
            {
                put(decrypt(""), Boolean.valueOf(owner.bannerVisibility == 0));
                put(decrypt(""), Boolean.valueOf(owner.interstitialVisibility == 0));
                put(decrypt(""), Boolean.FALSE);
                put(decrypt(""), Boolean.FALSE);
            }
        };
    }

    public final JSONObject toJson() {
        return new JSONObject(this.states);
    }
}
