/*
 * Wraps one TMDB Image so it can be passed around as a value. Two holders are equal when their
 * images are equal or both null, and the hash follows the same rule so the two stay consistent.
 */
package app.events;

import app.strings.StringDecryptor;

import com.uwetrottmann.tmdb2.entities.Image;

public class ImageHolder {
    public Image image;

    public ImageHolder(Image image) {
        this.image = image;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageHolder)) {
            return false;
        }
        final ImageHolder other = (ImageHolder) o;
        final Image thisImage = this.image;
        final Image thatImage = other.image;

        // A null image matches only another null image; otherwise Image.equals decides.
        if (thisImage != null ? !thisImage.equals(thatImage)
                : thatImage != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        final int PRIME = 59;
        // A null image gives 1*59+43 = 102; otherwise the result is 59 plus the image's hash, so
        // equal images give equal hashes.
        result = result * PRIME + (image == null ? 43 : image.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Places the image's own string form between two decrypted constant texts.
        return StringDecryptor.decrypt("")
                + this.image
                + StringDecryptor.decrypt("");
    }
}
