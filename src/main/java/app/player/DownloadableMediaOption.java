/*
 * Wraps one playable choice (a display name, a URI, optional subtitles and an optional data source
 * factory) so menu and player code can handle it through the MediaOption.MediaOptionEntry
 * interface. The getters return the stored fields unchanged. buildLabel renders the name as one
 * colored span and checks the URI path against the local file system to decide on the icon.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.device2.AppUtil;
import app.source.MediaOption;

import com.google.android.exoplayer2.upstream.DataSource;
import com.hd.movies.vidman.movcy.R;

import java.io.File;
import java.util.List;

import brameno.exoplayerview.model.SimpleSubtitle;

public class DownloadableMediaOption implements MediaOption.MediaOptionEntry {
    /**
     * Marked transient so Gson leaves it out of serialized JSON; when it is null,
     * MediaSourceFactory builds a default HTTP-backed factory in its place.
     */
    @Nullable
    public transient DataSource.Factory dataSourceFactory = null;
    public CharSequence displayName;
    public Uri uri;
    public List<SimpleSubtitle> subtitles;

    public DownloadableMediaOption(@Nullable DataSource.Factory factory, CharSequence displayName, Uri uri, @Nullable List<SimpleSubtitle> subtitles) {
        this.dataSourceFactory = factory;
        this.displayName = displayName;
        this.uri = uri;
        this.subtitles = subtitles;
    }

    @Override
    public SpannableStringBuilder buildLabel(Context context, @ColorRes int color) {
        // A null or empty name yields an empty builder with no icon, even when the file exists.
        if (TextUtils.isEmpty(displayName)) {
            return new SpannableStringBuilder();
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(displayName);
        // Already downloaded files get a download icon after the name
        if (new File(uri.getPath()).exists()) {
            stringBuilder.append(AppUtil.getTintedIcon(context, R.drawable.ic_file_download_black_18dp, color));
        }
        // The span covers the name and any icon together, and INCLUSIVE_INCLUSIVE lets text later
        // inserted at either end take the same color.
        stringBuilder.setSpan(colorSpan, 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }

    @Nullable
    @Override
    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    @Override
    public List<SimpleSubtitle> getSubtitles() {
        return subtitles;
    }

    @Override
    public CharSequence getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
