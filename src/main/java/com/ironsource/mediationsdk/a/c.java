/*
 * An auction item: an int id, a timestamp in milliseconds and a JSON payload. A static factory
 * picks the request builder subclass of a. The payload can be changed through a(String, Object)
 * and through the object returned by d().
 */
package com.ironsource.mediationsdk.a;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;

import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private JSONObject c;
    /**
     * The -1 defaults are replaced by both constructors.
     */
    private int a_4 = -1;
    private long b = -1;

    /**
     * Keeps data as given, even null, whereas the other constructor turns null into an empty
     * object.
     */
    public c(int auctionId, long timestamp, JSONObject data) {
        this.a_4 = auctionId;
        this.b = timestamp;
        this.c = data;
    }

    public c(int auctionId, JSONObject data) {
        this.a_4 = auctionId;
        // The timestamp is the time of construction.
        this.b = System.currentTimeMillis();

        if (data == null) {
            this.c = new JSONObject();
        } else {
            this.c = data;
        }
    }

    /**
     * The caller name is checked first against two decrypted names, choosing e_2 or f_2 whatever
     * the format. Otherwise format 2 gives e_2 and format 3 gives f_2, so an unmatched name with
     * format 3 gives an f_2. Any other pair logs the caller and format at level 2 and returns
     * null, which callers must handle.
     */
    public static a a(String callerName, int format) {
        if (StringDecryptor.decrypt("").equals(callerName)) {
            return new e_2(format);
        } else if (StringDecryptor.decrypt("").equals(callerName)) {
            return new f_2(format);
        }

        if (format == 2) {
            return new e_2(format);
        } else if (format == 3) {
            return new f_2(format);
        }

        // fallback to null for unspecified format
        IronSourceLoggerManager.getLogger().log(IronSourceLogger.IronSourceTag.NATIVE,
            new StringBuilder(StringDecryptor.decrypt("")).
                append(callerName).
                append(StringDecryptor.decrypt("")).
                append(format).
                append(StringDecryptor.decrypt("")).
                toString(),
        2);

        return null;
    }

    public int a() {
        return a_4;
    }

    public void a(int id) {
        this.a_4 = id;
    }

    /**
     * A JSONException from put is printed, and the value is not stored.
     */
    public void a(String key, Object value) {
        try {
            c.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long b() {
        return b;
    }

    /**
     * Serializes the current payload on each call, so later puts are included.
     */
    public String c() {
        return c.toString();
    }

    public JSONObject d() {
        return c;
    }
}
