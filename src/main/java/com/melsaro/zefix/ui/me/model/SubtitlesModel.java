/*
 * Wraps the subtitle entries of a video. The list starts empty, not null.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitles offered for a video.
 */
public class SubtitlesModel {

    private List<SubtitleModel> subtitle = new ArrayList<>();

    public List<SubtitleModel> getSubtitle() {
        return subtitle;
    }
}
