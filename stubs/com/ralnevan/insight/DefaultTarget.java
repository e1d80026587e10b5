// Stand-in for the APM crash SDK's DefaultTarget: the upload target events go to when none is named (the host app).
package com.ralnevan.insight;

public final class DefaultTarget {
    public static Object get() {
        return InsightCore.getContext().getPackageName();
    }
}
