/*
 * Holds only a source-retention marker annotation, VolumeChangeType, which has no members.
 */
package brameno.exoplayerview.gesture;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnVideoGestureChangeListener {
    @Retention(RetentionPolicy.SOURCE)
    @interface VolumeChangeType {
    }
}
