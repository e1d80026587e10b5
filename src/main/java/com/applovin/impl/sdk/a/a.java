/*
 * Video ad built on the shared ad base, keeping three string values from the ad JSON that are
 * captured once in the constructor. a() writes two of those captured values back into the ad
 * object, and b() returns a deep copy of the full response with all three written into its first
 * ad. Access to the ad object takes adObjectLock, and access to the full response takes
 * fullResponseLock. The URI getters read the ad object live and fall back from one key to another,
 * returning null when none holds a valid string.
 */
package com.applovin.impl.sdk.a;

import android.net.Uri;

import com.applovin.impl.adview.j_2;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import app.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class a extends g_2 {
    /**
     * These three are snapshots taken at construction. Later writes through a(Uri) or a(String) do
     * not change them.
     */
    private final String c;
    private final String a_6;
    private final String b;

    public a(JSONObject adObject, JSONObject fullResponse, b zone, CoreSdk sdk) {
        super(adObject, fullResponse, zone, sdk);
        // Read after super() so the ad object is already in place.
        a_6 = c();
        b = i();
        c = aO();
    }

    private String aO() {
        return getStringFromAdObject(StringDecryptor.decrypt(""), "");
    }

    @Override
    public void a() {
        synchronized (adObjectLock) {
            // Writes the construction-time values back under their keys, replacing whatever was
            // stored there since.
            JsonUtils.putString(adObject, StringDecryptor.decrypt(""), a_6);
            JsonUtils.putString(adObject, StringDecryptor.decrypt(""), c);
        }
    }

    public void a(Uri videoUri) {
        synchronized (adObjectLock) {
            JsonUtils.putString(adObject, StringDecryptor.decrypt(""), videoUri.toString());
        }
    }

    public void a(String videoUrl) {
        synchronized (adObjectLock) {
            JsonUtils.putString(adObject, StringDecryptor.decrypt(""), videoUrl);
        }
    }

    @Override
    public JSONObject b() {
        JSONObject fullResponse;
        synchronized (fullResponseLock) {
            // The copy is made under the lock, and the edits below touch only the copy, never
            // this.fullResponse.
            fullResponse = JsonUtils.deepCopy(this.fullResponse);
        }

        JSONArray ads = JsonUtils.getJSONArray(fullResponse, StringDecryptor.decrypt(""), new JSONArray());
        // Only the first entry of the ads array is patched. If the array is missing or empty, the
        // copy is returned unpatched.
        if (ads.length() > 0) {
            JSONObject ad = JsonUtils.getJSONObject(ads, 0, new JSONObject());
            JsonUtils.putString(ad, StringDecryptor.decrypt(""), a_6);
            JsonUtils.putString(ad, StringDecryptor.decrypt(""), b);
            JsonUtils.putString(ad, StringDecryptor.decrypt(""), c);
        }

        return fullResponse;
    }

    public String c() {
        synchronized (adObjectLock) {
            // Defaults to null, unlike the other getters, which default to "".
            return JsonUtils.getString(adObject, StringDecryptor.decrypt(""), null);
        }
    }

    @Override
    public String d() {
        return b;
    }

    public String e() {
        return c;
    }

    @Override
    public boolean f() {
        // Tests only whether the key is present; its value is not checked.
        return adObject.has(StringDecryptor.decrypt(""));
    }

    public void g() {
        synchronized (adObjectLock) {
            adObject.remove(StringDecryptor.decrypt(""));
        }
    }

    @Override
    public Uri h() {
        // Reads live values, not the snapshots. Example: if the first value is "" and i() gives a
        // valid string, that string is parsed; if both are invalid, null is returned, which makes
        // hasVideoUrl() false.
        String cachedVideoUrl = aO();
        if (StringUtils.isValidString(cachedVideoUrl)) {
            return Uri.parse(cachedVideoUrl);
        }

        cachedVideoUrl = i();
        if (StringUtils.isValidString(cachedVideoUrl)) {
            return Uri.parse(cachedVideoUrl);
        }

        return null;
    }

    @Override
    public boolean hasVideoUrl() {
        return h() != null;
    }

    public String i() {
        return getStringFromAdObject(StringDecryptor.decrypt(""), "");
    }

    @Override
    public Uri j() {
        String videoUrl = getStringFromAdObject(StringDecryptor.decrypt(""), "");
        if (StringUtils.isValidString(videoUrl)) {
            return Uri.parse(videoUrl);
        }

        return null;
    }

    @Override
    public Uri k() {
        String videoUrl = getStringFromAdObject(StringDecryptor.decrypt(""), "");
        if (StringUtils.isValidString(videoUrl)) {
            return Uri.parse(videoUrl);
        } else {
            // j() may also return null, so callers must handle null.
            return j();
        }
    }

    public float l() {
        return getFloatFromAdObject(StringDecryptor.decrypt(""), 0.0f);
    }

    public boolean m() {
        return getBooleanFromAdObject(StringDecryptor.decrypt(""), Boolean.FALSE);
    }

    public boolean n() {
        // A missing key counts as true; a present key yields its stored boolean, defaulting to
        // false.
        if (adObject.has(StringDecryptor.decrypt(""))) {
            return getBooleanFromAdObject(StringDecryptor.decrypt(""), Boolean.FALSE);
        }
        return true;
    }

    public j_2.a o() {
        // The stored int, or j_2.a.c.a() when absent, is mapped to the enum through a(int).
        return a(getIntFromAdObject(StringDecryptor.decrypt(""), j_2.a.c.a()));
    }
}
