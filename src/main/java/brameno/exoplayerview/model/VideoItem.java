/*
 * Serializable, Gson-mapped entry for one title, holding its share link, last position, artwork,
 * the available video streams and the subtitles; Lombok generates the getters and setters that the
 * methods here read through. getDefaultMediaSource picks one stream in steps, and each later match
 * overrides the earlier ones. It starts with the first stream, then takes a match for the stored
 * resolution preference, then a match for the active network type, then a stream whose url names
 * an existing file. It wraps the choice in a UrlMediaOption and lists every stream as a
 * DownloadableMediaOption in its options.
 */
package brameno.exoplayerview.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.security.Decryptor;
import app.player.DownloadableMediaOption;
import app.player.PlayerPreferences;
import app.player.UrlMediaOption;
import app.source.MediaOption;
import lombok.Getter;
import lombok.Setter;

public class VideoItem implements Serializable
{

    @SerializedName("title")
    @Getter
    @Setter
    private String title = null;

    @SerializedName("linkShare")
    @Getter
    @Setter
    private String linkShare = null;

    @SerializedName("lastPosition")
    @Getter
    @Setter
    private long lastPosition = 0l;

    @SerializedName("artwork")
    @Getter
    @Setter
    @Nullable
    private String artwork = null;

    /**
     * The empty-list defaults are always replaced by the constructor's arguments, so a constructed
     * item can hold a null subtitles list.
     */
    @SerializedName("videoStreams")
    @Getter
    @Setter
    private List<SimpleVideoStream> videoStreams = new ArrayList<>();//media stream url list

    @SerializedName("subtitles")
    @Getter
    @Setter
    private List<SimpleSubtitle> subtitles = new ArrayList<>();


    /**
     * Keeps the given list objects rather than copies, so later changes to those lists show
     * through this item.
     */
    public VideoItem(@NonNull String title, @Nullable String artwork, @NonNull List<SimpleVideoStream> videoStreams,
                     @Nullable List<SimpleSubtitle> subtitles, String linkShare, long lastPosition){
        this.title = title;
        this.artwork = artwork;
        this.videoStreams = videoStreams;
        this.subtitles = subtitles;
        this.linkShare = linkShare;
        this.lastPosition = lastPosition;
    }


    /**
     * Treats each stream url as a file path and returns the first stream, in list order, whose
     * file exists, or null when none does.
     */
    private SimpleVideoStream findLocalStream() {
        for (SimpleVideoStream stream : getVideoStreams()) {
            File file = new File(stream.getUrl());
            if (file.exists()) {
                return stream;
            }
        }
        return null;
    }


    /**
     * Builds one DownloadableMediaOption per stream, in list order, each carrying that stream's
     * factory, resolution and parsed url plus the item's whole subtitle list; an empty stream list
     * yields an empty list.
     */
    private List<MediaOption.MediaOptionEntry> buildSources() {
        List<MediaOption.MediaOptionEntry> options = new ArrayList<>();
        for (SimpleVideoStream stream : getVideoStreams()) {
            options.add(new DownloadableMediaOption(
                    stream.getFactory(),
                    stream.getResolution(),
                    Uri.parse(stream.getUrl()),
                    getSubtitles()
            ));
        }
        return options;
    }


    /**
     * Matches case-insensitively on the start of the stream's resolution and returns the first
     * match in list order. For example, "720" matches a stream labelled "720p", but "720p" does
     * not match "720". An empty query or a stream without a resolution never matches, so an empty
     * query returns null.
     */
    private SimpleVideoStream findStreamByResolution(String resolution) {
        for (SimpleVideoStream stream : getVideoStreams()) {
            if (TextUtils.isEmpty(resolution)) continue;
            if (TextUtils.isEmpty(stream.getResolution())) continue;
            if (stream.getResolution().toLowerCase().equals(resolution.toLowerCase()) ||
                    stream.getResolution().toLowerCase().startsWith(resolution.toLowerCase())) {
                return stream;
            }
        }
        return null;
    }


    public UrlMediaOption getDefaultMediaSource(Context context) {
        // Requires at least one stream, because get(0) throws IndexOutOfBoundsException on an
        // empty list; this stream is the fallback when no later step finds a match.
        SimpleVideoStream simpleVideoStream = getVideoStreams().get(0);
        String uri = simpleVideoStream.getUrl();
        DataSource.Factory factory = simpleVideoStream.getFactory();
        PlayerPreferences preferences = PlayerPreferences.getInstance(context);

        // The stored resolution preference is the weakest override; the network and local-file
        // steps below can replace it.
        SimpleVideoStream managedStream = findStreamByResolution(preferences.getResolution());
        if (managedStream != null) {
            uri = managedStream.getUrl();
            factory = managedStream.getFactory();
        }

        // Pick a resolution depending on the type of the connected network
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Decryptor.decrypt(""));
        // With no active network, or one that is not connected, the network step is skipped and
        // the earlier choice stands.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String res;
            // Wi-Fi, MMS and high-priority mobile connections share one resolution target; every
            // other network type gets the other target.
            switch(networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    res = Decryptor.decrypt("");
                    break;
                default:
                    res = Decryptor.decrypt("");
                    break;
            }
            // An empty target skips the lookup, and a target that no stream matches leaves the
            // earlier choice in place.
            if (!TextUtils.isEmpty(res)) {
                managedStream = findStreamByResolution(res);
                if (managedStream != null) {
                    uri = managedStream.getUrl();
                    factory = managedStream.getFactory();
                }
            }
        }

        // Prefer a stream whose file exists locally
        managedStream = findLocalStream();
        // Because this step runs last, a stream with an existing local file wins over both
        // resolution choices.
        if (managedStream != null) {
            uri = managedStream.getUrl();
            factory = managedStream.getFactory();
        }

        // The url and factory come from the last step that matched; label and options are set on
        // public fields after construction.
        UrlMediaOption stream = new UrlMediaOption(factory, uri, getSubtitles(), getLinkShare());
        stream.label = getTitle();
        stream.options = buildSources();
        return stream;

    }


    @Override
    public String toString()
    {
        return Decryptor.decrypt("") + getTitle() + Decryptor.decrypt("") + getLinkShare() + Decryptor.decrypt("") + getLastPosition() + Decryptor.decrypt("") + getArtwork() + Decryptor.decrypt("") + getVideoStreams() + Decryptor.decrypt("") + getSubtitles() + Decryptor.decrypt("");
    }


    @Override
    public VideoItem clone()
    {
        // Passes the same list objects, so the clone and the original share their streams and
        // subtitles.
        return new VideoItem(this.getTitle(),this.getArtwork(),this.getVideoStreams(),this.getSubtitles(), this.getLinkShare(), this.getLastPosition());
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VideoItem)) return false;
        final VideoItem other = (VideoItem) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$linkShare = this.getLinkShare();
        final Object other$linkShare = other.getLinkShare();
        if (this$linkShare == null ? other$linkShare != null : !this$linkShare.equals(other$linkShare)) return false;
        // lastPosition takes part in equality, so two entries for the same title saved at
        // different positions are not equal.
        if (this.getLastPosition() != other.getLastPosition()) return false;
        final Object this$artwork = this.getArtwork();
        final Object other$artwork = other.getArtwork();
        if (this$artwork == null ? other$artwork != null : !this$artwork.equals(other$artwork)) return false;
        final Object this$videoStreams = this.getVideoStreams();
        final Object other$videoStreams = other.getVideoStreams();
        if (this$videoStreams == null ? other$videoStreams != null : !this$videoStreams.equals(other$videoStreams)) return false;
        final Object this$subtitles = this.getSubtitles();
        final Object other$subtitles = other.getSubtitles();
        if (this$subtitles == null ? other$subtitles != null : !this$subtitles.equals(other$subtitles)) return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof VideoItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $linkShare = this.getLinkShare();
        result = result * PRIME + ($linkShare == null ? 43 : $linkShare.hashCode());
        final long $lastPosition = this.getLastPosition();
        // Folds the 64-bit position into 32 bits by XORing its high half into its low half; for
        // example, 1L << 32 folds to 1.
        result = result * PRIME + (int) ($lastPosition >>> 32 ^ $lastPosition);
        final Object $artwork = this.getArtwork();
        result = result * PRIME + ($artwork == null ? 43 : $artwork.hashCode());
        final Object $videoStreams = this.getVideoStreams();
        result = result * PRIME + ($videoStreams == null ? 43 : $videoStreams.hashCode());
        final Object $subtitles = this.getSubtitles();
        result = result * PRIME + ($subtitles == null ? 43 : $subtitles.hashCode());
        return result;
    }
}//VideoItem
