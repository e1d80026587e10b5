/*
 * Builds the same header suffix as the length-check handler, but judges a reply by its content.
 * The body is passed with the context to a.meta, and the returned string is compared, ignoring
 * case, with a decrypted constant. A match sets b.d_3 true and makes onResponse return true. A
 * non-empty mismatch, or any thrown error, sets it false and returns false. Non-200 replies, null
 * or empty bodies, and null or empty results also return false but leave the flag unchanged.
 */
package app.device.report;

import android.content.Context;

import app.log.LogFormatter;
import app.net.NetworkConfig;
import app.net.HttpRequestWorker;
import app.device.util.LocaleInfo;
import app.strings.StringDecryptor;

import com.pgl.sys.ces.a;
import com.pgl.sys.ces.b;

public class MetaResponseHandler extends HttpRequestWorker {
    public Context context3;

    public MetaResponseHandler(Context context, String str) {
        super(context, str);
        this.context3 = context;
        StringBuilder builder = new StringBuilder().append(NetworkConfig.getModeValue()).append(StringDecryptor.decrypt(""));
        String versionPrefix = StringDecryptor.decrypt("");
        String versionName;
        try {
            versionName = this.context3.getPackageManager().getPackageInfo(this.context3.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        String versionPart = LogFormatter.buildString("", LogFormatter.newBuilderFromString(versionPrefix), versionName);
        String withLocale = LogFormatter.newBuilderFromString(versionPart).append(StringDecryptor.decrypt("")).append(LocaleInfo.getLocaleName(this.context3)).toString();
        String withCesFirst = LogFormatter.newBuilderFromString(withLocale).append(StringDecryptor.decrypt("")).append(b.b()).toString();
        String withCesSecond = LogFormatter.newBuilderFromString(withCesFirst).append(StringDecryptor.decrypt("")).append(b.c()).toString();
        headerSuffix = builder.append(withCesSecond).toString();
    }

    @Override
    public boolean onResponse(int responseCode, byte[] body) {
        boolean success = false;
        if (responseCode == 200 && body != null) {
            try {
                if (body.length <= 0) {
                    return false;
                }
                // The result is cast to String, so a non-String return throws ClassCastException;
                // the catch below turns that into false and clears b.d_3.
                String response = (String) a.meta(200, this.context3, body);
                if (response != null && response.length() > 0) {
                    if (response.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                        b.d_3 = true;
                        success = true;
                    } else {
                        b.d_3 = false;
                    }
                    return success;
                }
                return success;
            } catch (Throwable error) {
                b.d_3 = false;
                return false;
            }
        }
        return success;
    }
}
