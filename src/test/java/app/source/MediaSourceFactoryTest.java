/*
 * Asks MediaSourceFactory for a source for several stream addresses and checks which ExoPlayer
 * source class it picks. It then passes the progressive source through SubtitleMerger, first with
 * no subtitles and then with one SRT track.
 */
package app.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.subtitle.SubtitleMerger;
import brameno.exoplayerview.model.SimpleSubtitle;

/** The player's media sources: the kind follows the stream's address, and subtitles are merged beside the video. */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceFactoryTest {

    @Test
    public void theStreamKindFollowsItsAddressAndSubtitlesAreMergedIn() {
        Context app = RuntimeEnvironment.getApplication();
        MediaSourceFactory factory = new MediaSourceFactory(app, null);
        // An address ending in .m3u8 gives an HLS source, and one ending in .mpd gives a DASH
        // source.
        assertTrue(factory.createMediaSource(Uri.parse("http://localhost/v/master.m3u8"), null) instanceof HlsMediaSource);
        assertTrue(factory.createMediaSource(Uri.parse("http://localhost/v/manifest.mpd"), null) instanceof DashMediaSource);
        // Passing "m3u8" as the second argument does not turn the .mp4 address into an HLS source.
        // The address ending decides here, giving an extractor source.
        MediaSource movie = factory.createMediaSource(Uri.parse("http://localhost/v/movie.mp4"), "m3u8");
        assertTrue(movie instanceof ExtractorMediaSource);

        // With a null subtitle list, the same source object comes back unwrapped.
        assertSame(movie, SubtitleMerger.mergeSubtitles(app, movie, null));
        // One subtitle yields a MergingMediaSource that combines the movie with a source for the
        // SRT file.
        MergingMediaSource merged = (MergingMediaSource) SubtitleMerger.mergeSubtitles(app, movie,
                Collections.singletonList(new SimpleSubtitle("English", "srt", "http://localhost/v/en.srt")));
        // the player plays the merged source's address: the movie's, with the subtitles beside it
        assertEquals(Uri.parse("http://localhost/v/movie.mp4"), merged.getUri());
    }
}
