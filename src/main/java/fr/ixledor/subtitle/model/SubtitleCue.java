/*
 * A read-only cue whose times come as SubtitleTimeCode values, and whose text comes both as
 * SubtitleLine items and as one string.
 */
package fr.ixledor.subtitle.model;

import java.util.List;

import fr.ixledor.subtitle.util.SubtitleTimeCode;

/**
 * One cue of a subtitle: shown from its start to its end time, with its lines of text.
 */
public interface SubtitleCue {
    String getId();

    SubtitleTimeCode getStartTime();

    SubtitleTimeCode getEndTime();

    List<SubtitleLine> getLines();

    String getText();
}
