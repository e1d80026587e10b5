/*
 * Builds a header suffix for the request worker from the network mode value, the app's version
 * name, the locale name and the values of b.b() and b.c(), then judges a reply only by its body
 * length. A 200 reply whose body is exactly 37 bytes sets the static flag b.c_3 true. Any other
 * non-empty 200 reply, or an error while checking, sets it false. Non-200, null or empty replies
 * leave the flag as it was, and onResponse returns true in every case.
 */
package app.device.report;

import android.content.Context;

import app.log.LogFormatter;
import app.net.NetworkConfig;
import app.net.HttpRequestWorker;
import app.device.util.LocaleInfo;
import app.strings.StringDecryptor;

import com.pgl.sys.ces.b;

public class LengthCheckResponseHandler extends HttpRequestWorker {
    public Context context2;

    public LengthCheckResponseHandler(Context context, String str) {
        super(context, str);
        this.context2 = context;
        // The pieces are appended in order: mode value, version part, locale, then the two b
        // values, each preceded by its own decrypted string.
        StringBuilder builder = new StringBuilder().append(NetworkConfig.getModeValue()).append(StringDecryptor.decrypt(""));
        String versionPrefix = StringDecryptor.decrypt("");
        String versionName;
        try {
            versionName = this.context2.getPackageManager().getPackageInfo(this.context2.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        String versionPart = LogFormatter.buildString("", LogFormatter.newBuilderFromString(versionPrefix), versionName);
        String withLocale = LogFormatter.newBuilderFromString(versionPart).append(StringDecryptor.decrypt("")).append(LocaleInfo.getLocaleName(this.context2)).toString();
        String withCesFirst = LogFormatter.newBuilderFromString(withLocale).append(StringDecryptor.decrypt("")).append(b.b()).toString();
        String withCesSecond = LogFormatter.newBuilderFromString(withCesFirst).append(StringDecryptor.decrypt("")).append(b.c()).toString();
        headerSuffix = builder.append(withCesSecond).toString();
    }

    @Override
    public boolean onResponse(int responseCode, byte[] body) {
        try {
            // Returning here leaves b.c_3 untouched, so a result from an earlier reply survives a
            // failed or empty one.
            if (responseCode != 200 || body == null || body.length <= 0 || body.length <= 0) {
                return true;
            }
            if (body.length == 37) {
                b.c_3 = true;
                return true;
            }
            b.c_3 = false;
        } catch (Throwable error) {
            b.c_3 = false;
        }
        return true;
    }
}
