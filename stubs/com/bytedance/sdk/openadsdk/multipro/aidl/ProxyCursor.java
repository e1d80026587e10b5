// Stand-in for the Pangle SDK's safe cursor: wraps a query result, an empty cursor when there was none.
package com.bytedance.sdk.openadsdk.multipro.aidl;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;

public class ProxyCursor extends CursorWrapper {
    public ProxyCursor(Cursor cursor) {
        super(cursor == null ? new MatrixCursor(new String[0]) : cursor);
    }
}
