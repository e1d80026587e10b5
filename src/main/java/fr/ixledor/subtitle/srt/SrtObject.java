/*
 * Keeps cues in the order they were added; getCues returns the live list itself, so changes made
 * through it alter this object.
 */
package fr.ixledor.subtitle.srt;

import fr.ixledor.subtitle.model.SubtitleCue;

import java.util.ArrayList;
import java.util.List;

/**
 * The cues of an SRT file, in file order.
 */
public class SrtObject {

    private final List<SubtitleCue> cues = new ArrayList<>();

    public List<SubtitleCue> getCues() {
        return cues;
    }

    public void addCue(SubtitleCue cue) {
        cues.add(cue);
    }
}
