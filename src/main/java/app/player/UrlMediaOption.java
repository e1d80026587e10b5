/*
 * Groups the entries a user can switch between for one title. The options list is indexed by menu
 * item id in the source menu, while the constructor records a single parsed URI, a subtitle list,
 * a factory and a display name.
 */
package app.player;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.source.MediaOption;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import brameno.exoplayerview.model.SimpleSubtitle;

public class UrlMediaOption implements MediaOption {
    public DataSource.Factory dataSourceFactory = null;
    public Uri uri;
    @Nullable
    public List<SimpleSubtitle> subtitles;
    public String displayName;

    public UrlMediaOption(DataSource.Factory factory, String uri, @Nullable List<SimpleSubtitle> subtitles, String displayName) {
        this.dataSourceFactory = factory;
        this.uri = Uri.parse(uri);
        this.subtitles = subtitles;
        this.displayName = displayName;
    }

    public List<MediaOption.MediaOptionEntry> options;
    public String label;
}
