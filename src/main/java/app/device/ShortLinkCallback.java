/*
 * Turns a created short dynamic link into a string and forwards it to the wrapped listener, if one
 * was given.
 */
package app.device;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class ShortLinkCallback implements OnSuccessListener {

    public final OnSuccessListener listener;

    public ShortLinkCallback(OnSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // Expects a ShortDynamicLink; any other object throws ClassCastException.
        ShortDynamicLink dynamicLink = (ShortDynamicLink) o;
        String shortShareUrl = dynamicLink.getShortLink().toString();
        if (listener != null) {
            listener.onSuccess(shortShareUrl);
        }
    }
}
