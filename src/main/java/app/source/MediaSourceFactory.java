/*
 * Turns a URI into an ExoPlayer MediaSource through one shared data source factory, choosing an
 * HLS, DASH, SmoothStreaming or progressive source by the content type inferred from the URI. The
 * constructor also builds an adaptive QualityTrackSelector that callers read from the
 * trackSelector field; createMediaSource itself does not touch it.
 */
package app.source;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.strings.StringDecryptor;
import app.subtitle.SubtitleMerger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

public class MediaSourceFactory {
    public QualityTrackSelector trackSelector;
    public Context context;


    public String userAgent;
    public DataSource.Factory dataSourceFactory;

    public MediaSourceFactory(Context context, @Nullable DataSource.Factory dataSourceFactory) {
        // userAgent must be set before the null check below, because the default HTTP factory
        // reads it.
        this.userAgent = StringDecryptor.decrypt("");
        this.context = context;
        this.dataSourceFactory = dataSourceFactory;
        if (dataSourceFactory == null) {
            // Both the outer factory and the wrapped HTTP factory report to the shared bandwidth
            // meter, which feeds the adaptive selection.
            dataSourceFactory = new DefaultDataSourceFactory(context, SubtitleMerger.bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, SubtitleMerger.bandwidthMeter));
            this.dataSourceFactory = dataSourceFactory;
        }

        // new Handler() needs a Looper on the calling thread, so the constructor must run on such
        // a thread, for example the main thread.
        Handler mainHandler = new Handler();

        // Raising quality needs at least 1000 ms buffered, lowering it is allowed while under
        // 25000 ms buffered, at least 25000 ms stays after a discard, and only 70% of the
        // estimated bandwidth is counted.
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(1000, 25000, 25000, 0.7f);

        trackSelector = new QualityTrackSelector(videoTrackSelectionFactory);
    }

    public MediaSource createMediaSource(Uri uri, String extension) {
        // The extension argument is not consulted; the type is always inferred from the URI.
        int type = TextUtils.isEmpty(null) ? Util.inferContentType(uri) :
                Util.inferContentType(StringDecryptor.decrypt("") + (String) null);
        // Example: a URI ending in .m3u8 gives TYPE_HLS, .mpd gives TYPE_DASH, .ism gives TYPE_SS,
        // and a plain .mp4 falls to TYPE_OTHER.
        switch (type) {
            case C.TYPE_HLS:
                // Chunkless preparation lets HLS start from the playlist without loading media
                // chunks first, and failed loads are retried at least 5 times.
                MediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(5))
                        .createMediaSource(uri);
                return mediaSource;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory).createMediaSource(uri);
                return mediaSource;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory).createMediaSource(uri);
                return mediaSource;
            case C.TYPE_OTHER:
                // Integer.MAX_VALUE as the minimum retry count means retryable load errors on
                // progressive streams keep being retried instead of surfacing.
                mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(Integer.MAX_VALUE))
                        .createMediaSource(uri);
                return mediaSource;
            // inferContentType returns only the four handled types, so this branch just keeps the
            // switch ending in a return or a throw.
            default: {
                throw new IllegalStateException(StringDecryptor.decrypt("") + type);
            }
        }
    }
}
