/*
 * Marker type implementing NetLog.Tag; it declares no members of its own.
 */
package app.process;

import com.bytedance.sdk.component.e.d.NetLog;

public class ProcessTag implements NetLog.Tag {
}
