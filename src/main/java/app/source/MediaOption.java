/*
 * Sets the contract for selectable playback entries: each entry supplies a colored menu label, the
 * URI to play, its subtitles and the data source factory used to load it.
 */
package app.source;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import androidx.annotation.ColorRes;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import brameno.exoplayerview.model.SimpleSubtitle;

public interface MediaOption {

    interface MediaOptionEntry {
        SpannableStringBuilder buildLabel(Context context, @ColorRes int color);

        DataSource.Factory getDataSourceFactory();

        List<SimpleSubtitle> getSubtitles();

        CharSequence getDisplayName();

        Uri getUri();
    }
}
