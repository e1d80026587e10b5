// Stand-in for the Mintegral SDK's resource lookup by name in the host app's resources.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The id of the named resource of the given type ("layout", "id", "drawable", ...), or 0. */
    public static int getResId(Context context, String name, String type) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(Context context, String name, String type) {
        return getResId(context, name, type);
    }
}
