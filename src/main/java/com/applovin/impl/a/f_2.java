/*
 * Merges values from XmlNode objects into a holder of two strings, keeping for each field the
 * first valid string seen across calls. The static a creates the holder when none is passed and
 * reads from the node only for a field that is still empty. It returns null if anything fails
 * after the argument checks. Only a_4 has a getter, but both fields feed equals, hashCode and
 * toString.
 */
package com.applovin.impl.a;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;

import static app.strings.StringDecryptor.decrypt;

public class f_2 {

    private String a_4;

    private String b;

    private f_2() {
    }

    /**
     * A null node or sdkContext throws IllegalArgumentException before the try. Any other failure
     * is logged through sdkContext.z() and returns null rather than the partly merged result.
     */
    public static f_2 a(XmlNode node,
                        f_2 result, CoreSdk sdkContext) {

        // Validate parameters
        if (node == null) {
            throw new IllegalArgumentException(decrypt(""));
        }

        if (sdkContext == null) {
            throw new IllegalArgumentException(decrypt(""));
        }

        try {
            if (result == null) {
                result = new f_2();
            }

            // Take the node text if none is stored yet
            if (!StringUtils.isValidString(result.a_4)) {
                String text = node.c();
                if (StringUtils.isValidString(text)) {
                    result.a_4 = text;
                }
            }

            // Take the attribute value if none is stored yet
            if (!StringUtils.isValidString(result.b)) {
                String value = (String) node.b().get(decrypt(""));
                if (StringUtils.isValidString(value)) {
                    result.b = value;
                }
            }

            return result;
        } catch (Throwable th) {
            sdkContext.z().b(decrypt(""),decrypt(""), th);
            return null;
        }
    }

    public String a() {
        return a_4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof f_2)) return false;

        f_2 that = (f_2) o;

        if (a_4 != null ? !a_4.equals(that.a_4) : that.a_4 != null)
            return false;
        return b != null ? b.equals(that.b) : that.b == null;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31, counting null as zero, which matches
        // equals.
        int result = a_4 != null ? a_4.hashCode() : 0;
        result = 31 * result + (b != null ? b.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decrypt(""));
        sb.append(a_4).append('\'');
        sb.append(decrypt(""));
        sb.append(b).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
