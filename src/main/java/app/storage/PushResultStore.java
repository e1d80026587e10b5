/*
 * Loads a PushResult from stored JSON text. When nothing is stored or the text fails to parse, it
 * falls back to a freshly constructed default, so callers always get a non-null object.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import com.google.gson.Gson;
import com.melsaro.zefix.dao.model.PushResult;

public class PushResultStore {
    public static PushResult loadPushResult(Context context) {
        // Both blocks lock the same class object, which Java monitors allow the same thread to
        // re-enter.
        synchronized (PushResultStore.class) {
            synchronized (PushResultStore.class) {
                String jsonStr = AppUtils.readStoredText(context, StringDecryptor.decrypt(""));
                PushResult pushResult = null;

                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        pushResult = new Gson().fromJson(jsonStr, PushResult.class);
                    } catch (Exception e) {
                        pushResult = null;
                    }
                }

                if (pushResult == null) {
                    pushResult = new PushResult();
                }

                return pushResult;
            }
        }
    }
}
