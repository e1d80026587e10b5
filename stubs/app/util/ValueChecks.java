// Stand-in for the Pangle SDK's value check of a template entry's version.
package app.util;

import android.text.TextUtils;

public final class ValueChecks {
    private ValueChecks() {
    }

    /** A version differs from the template list in force and so calls for a sync. */
    public static boolean isAvailable(String version) {
        return !TextUtils.isEmpty(version) && AppUtils.shouldUpdate(version);
    }
}
