// Stand-in for com.google.android.exoplayer2.Format (ExoPlayer): what a media track holds (here a text track).
package com.google.android.exoplayer2;

public final class Format {

    /**
     * All arguments are dropped, unlike in ExoPlayer.
     */
    private Format(String id, String sampleMimeType, int selectionFlags, String language) {
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format(id, sampleMimeType, selectionFlags, language);
    }
}
