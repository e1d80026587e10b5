// Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink (Firebase Dynamic Links): a shortened link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
