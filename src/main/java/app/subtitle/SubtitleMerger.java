/*
 * Attaches external subtitle tracks to an ExoPlayer media source. Each subtitle URL becomes a
 * single-sample source with a text format tagged by the subtitle's label, and all of them are
 * merged with the main source so they play together.
 */
package app.subtitle;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import app.strings.StringDecryptor;
import brameno.exoplayerview.model.SimpleSubtitle;

public class SubtitleMerger {
    public final static DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    public static MediaSource mergeSubtitles(Context context, MediaSource source, List<SimpleSubtitle> subtitles) {
        // A null or empty list returns the input source unchanged, without wrapping it.
        if (subtitles == null || subtitles.size() == 0) {
            return source;
        } else {
            // Slot 0 holds the main source and subtitle i goes to slot i + 1; two subtitles, for
            // example, give a three-element array.
            MediaSource[] mediaSources = new MediaSource[subtitles.size() + 1];
            mediaSources[0] = source;

            for(int i = 0; i < subtitles.size(); ++i) {
                SimpleSubtitle subtitle = subtitles.get(i);
                String language = subtitle.getLabel();
                String url = subtitle.getUrl();
                Uri subtitleUri = Uri.parse(url);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, null));
                // The subtitle label is passed as the track language, and the MIME type comes from
                // a decoded constant.
                Format textFormat = Format.createTextSampleFormat(null, StringDecryptor.decrypt(""), -1, language);
                // The duration is passed as unknown.
                mediaSources[i + 1] = (new SingleSampleMediaSource.Factory(dataSourceFactory)).createMediaSource(subtitleUri, textFormat, C.TIME_UNSET);
            }

            return new MergingMediaSource(mediaSources);
        }
    }
}
