/*
 * Unwraps pending dynamic link data. Only when the link carries a boolean query flag set to true
 * does it pass one query parameter's value to the wrapped listener. Null data, a missing flag or a
 * null listener ends silently.
 */
package app.device;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.strings.StringDecryptor;

public class DynamicLinkCallback implements OnSuccessListener {

    public final OnSuccessListener listener;

    public DynamicLinkCallback(OnSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        PendingDynamicLinkData data = (PendingDynamicLinkData) o;
        Uri deepLink = null;
        if (data != null) {
            deepLink = data.getLink();
        }
        if (deepLink != null && deepLink.getBooleanQueryParameter(StringDecryptor.decrypt(""), false)) {
            // May be null if the parameter is absent; it is forwarded as is.
            String id = deepLink.getQueryParameter(StringDecryptor.decrypt(""));
            if (listener != null) {
                listener.onSuccess(id);
            }
        }
    }
}
