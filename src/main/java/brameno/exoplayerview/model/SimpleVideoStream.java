/*
 * Serializable description of one playable video stream: its media format, resolution label, url
 * and an ExoPlayer DataSource.Factory to read it with. The factory field is transient, so
 * serialization skips it and a deserialized copy comes back with a null factory, while the three
 * strings survive. equals and hashCode include the factory, so such a copy is not equal to an
 * original that holds a factory. VideoItem reads the resolution, url and factory when it picks and
 * lists streams.
 */
package brameno.exoplayerview.model;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.Serializable;

import app.security.Decryptor;

public class SimpleVideoStream implements Serializable
{

    private String mediaFormat = null;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String res) {
        this.resolution = res;
    }

    private String resolution = null;

    public DataSource.Factory getFactory() {
        return factory;
    }

    public void setFactory(DataSource.Factory factory) {
        this.factory = factory;
    }

    /**
     * A null factory is passed through as is to the media options that VideoItem builds from this
     * stream.
     */
    @Nullable
    private transient DataSource.Factory factory = null;

    public String getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(String format) {
        this.mediaFormat = format;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url = null;

    /**
     * Stores the arguments as given, including a null factory; the res argument becomes the
     * resolution.
     */
    public SimpleVideoStream(String mediaFormat, String res, String url, DataSource.Factory factory){
        this.mediaFormat = mediaFormat;
        this.resolution = res;
        this.url = url;
        this.factory = factory;
    }

    @Override
    public String toString()
    {
        // Joins the fields between strings from Decryptor.decrypt; the factory appears through its
        // own toString.
        return Decryptor.decrypt("") + getMediaFormat() + Decryptor.decrypt("") + getResolution() + Decryptor.decrypt("") + getUrl() + Decryptor.decrypt("") + getFactory() + Decryptor.decrypt("");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleVideoStream)) return false;
        final SimpleVideoStream other = (SimpleVideoStream) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$mediaFormat = this.getMediaFormat();
        final Object other$mediaFormat = other.getMediaFormat();
        if (this$mediaFormat == null ? other$mediaFormat != null : !this$mediaFormat.equals(other$mediaFormat)) return false;
        final Object this$resolution = this.getResolution();
        final Object other$resolution = other.getResolution();
        if (this$resolution == null ? other$resolution != null : !this$resolution.equals(other$resolution)) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        // Unless the factory's class overrides equals, this is an identity check, so two streams
        // with equal strings but separately built factories are not equal.
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof SimpleVideoStream;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mediaFormat = this.getMediaFormat();
        result = result * PRIME + ($mediaFormat == null ? 43 : $mediaFormat.hashCode());
        final Object $resolution = this.getResolution();
        result = result * PRIME + ($resolution == null ? 43 : $resolution.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $factory = this.getFactory();
        // Uses the same 59/43 folding as the other model classes; the factory enters last, so a
        // deserialized copy with a null factory contributes 43 at that step.
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        return result;
    }
}
