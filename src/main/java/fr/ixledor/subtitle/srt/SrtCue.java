package fr.ixledor.subtitle.srt;

import fr.ixledor.subtitle.base.BaseSubtitleCue;

/**
 * One numbered cue of an SRT file.
 */
public class SrtCue extends BaseSubtitleCue {
}
