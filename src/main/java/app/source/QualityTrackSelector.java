/*
 * Extends ExoPlayer's DefaultTrackSelector with a label field and passes the adaptive selection
 * factory straight to the parent.
 */
package app.source;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class QualityTrackSelector extends DefaultTrackSelector {
    public String label;


    public QualityTrackSelector(TrackSelection.Factory factory) {
        super(factory);
    }
}
