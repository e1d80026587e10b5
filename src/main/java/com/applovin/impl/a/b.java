/*
 * Builds or extends a value object from an XmlNode. The static a merges one node into the instance
 * passed in, or into a new one when none is passed, so repeated calls over several nodes add up to
 * one result. The two int fields and the Uri keep the first valid value seen, the VastCompanionAd
 * is merged again on each call, and the two tracker collections are handed to i_2.a. The getters
 * return the live fields, and equals, hashCode and toString cover all six.
 */
package com.applovin.impl.a;

import android.net.Uri;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;

import static app.strings.StringDecryptor.decrypt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class b {

    private int a_4;

    private int b;

    private Uri c;

    private VastCompanionAd d;

    private Set<VastTracker> e_4 = new HashSet<>();

    private Map<String, Set<VastTracker>> f = new HashMap<>();

    private b() {
    }

    /**
     * The argument checks sit outside the try, so a null adNode or sdkContext throws
     * IllegalArgumentException to the caller. Any Throwable raised while merging is logged through
     * sdkContext.z() and becomes a null return, so callers must handle null even when they passed
     * a non-null result.
     */
    public static b a(XmlNode adNode, b result,
                      c adContext, CoreSdk sdkContext) {

        // Validate parameters
        if (adNode == null) {
            throw new IllegalArgumentException(decrypt(""));
        }

        if (sdkContext == null) {
            throw new IllegalArgumentException(decrypt(""));
        }

        try {
            if (result == null) {
                result = new b();
            }

            // Both values are only taken when each of them is positive
            if (result.a_4 == 0 && result.b == 0) {
                int firstValue = StringUtils.parseInt((String) adNode.b().get(decrypt("")));
                int secondValue = StringUtils.parseInt((String) adNode.b().get(decrypt("")));

                if (firstValue > 0 && secondValue > 0) {
                    result.a_4 = firstValue;
                    result.b = secondValue;
                }
            }

            // Runs on every call and passes the previous companion so VastCompanionAd.a can merge
            // into it. Its return value replaces the field, so a null return clears the earlier
            // one.
            result.d = VastCompanionAd.a(adNode, result.d, sdkContext);

            // Only the first valid string is parsed into a Uri, and later nodes never overwrite
            // it.
            if (result.c == null) {
                XmlNode childNode = adNode.b(decrypt(""));
                if (childNode != null) {
                    String text = childNode.c();
                    if (StringUtils.isValidString(text)) {
                        result.c = Uri.parse(text);
                    }
                }
            }

            // Both collections are the result's own fields, passed by reference, so whatever i_2.a
            // puts into them stays in the returned instance.
            i_2.a(adNode.a(decrypt("")), result.e_4,
                    adContext, sdkContext);

            i_2.a(adNode, result.f, adContext, sdkContext);

            return result;
        } catch (Throwable th) {
            sdkContext.z().b(decrypt(""), decrypt(""), th);
            return null;
        }
    }

    public Uri a() {
        return c;
    }

    public VastCompanionAd b() {
        return d;
    }

    public Set<VastTracker> c() {
        return e_4;
    }

    public Map<String, Set<VastTracker>> d() {
        return f;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof b)) return false;

        b that = (b) o;

        if (a_4 != that.a_4) return false;
        if (b != that.b) return false;
        if (c != null ? !c.equals(that.c) : that.c != null)
            return false;
        if (d != null ? !d.equals(that.d) : that.d != null)
            return false;
        if (e_4 != null ? !e_4.equals(that.e_4) : that.e_4 != null)
            return false;
        return f != null ? f.equals(that.f) : that.f == null;

    }

    @Override
    public int hashCode() {
        int result = a_4;
        result = 31 * result + b;
        result = 31 * result + (c != null ? c.hashCode() : 0);
        result = 31 * result + (d != null ? d.hashCode() : 0);
        result = 31 * result + (e_4 != null ? e_4.hashCode() : 0);
        result = 31 * result + (f != null ? f.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decrypt(""));
        sb.append(a_4);
        sb.append(decrypt(""));
        sb.append(b);
        sb.append(decrypt(""));
        sb.append(c);
        sb.append(decrypt(""));
        sb.append(d);
        sb.append(decrypt(""));
        sb.append(e_4);
        sb.append(decrypt(""));
        sb.append(f);
        sb.append('}');
        return sb.toString();
    }
}
