/*
 * Serializable value object for one subtitle track, holding a label, a format and a url. getLabel
 * returns the label with its first code point title-cased through capitalize. equals and hashCode
 * read the label through that getter, so labels that differ only in the case of their first letter
 * compare equal and hash alike.
 */
package brameno.exoplayerview.model;

import java.io.Serializable;

import app.security.Decryptor;

public class SimpleSubtitle implements Serializable
{

    private String format = null;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url = null;
    private String label = null;

    public String getLabel() {
        return capitalize(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }


    /**
     * The extension argument is stored as the format; none of the arguments is checked for null.
     */
    public SimpleSubtitle(String label, String extension, String url){
        this.label = label;
        this.format = extension;
        this.url = url;
    }//constructor


    /**
     * Returns s unchanged when it is null, empty or already starts with a title-case code point;
     * otherwise it rebuilds s code point by code point. For example, "english" becomes "English",
     * while "English" comes back as the same instance.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        int first = s.codePointAt(0);
        if (first == Character.toTitleCase(first)) {
            return s;
        }
        // Sized in chars, which is never fewer than the number of code points, so the array always
        // fits; the count i trims the unused tail.
        int[] newCodePoints = new int[s.length()];
        int i = 0;
        newCodePoints[i++] = Character.toTitleCase(first);
        // Stepping by Character.charCount keeps surrogate pairs whole, so a supplementary first
        // character is replaced as one code point.
        for (int j = Character.charCount(first); j < s.length(); ) {
            int codePoint = s.codePointAt(j);
            newCodePoints[i++] = codePoint;
            j += Character.charCount(codePoint);
        }
        return new String(newCodePoints, 0, i);
    }

    @Override
    public String toString()
    {
        // Joins label, format and url between strings produced by Decryptor.decrypt.
        return Decryptor.decrypt("") + getLabel() + Decryptor.decrypt("") + getFormat() + Decryptor.decrypt("") + getUrl() + Decryptor.decrypt("");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleSubtitle)) return false;
        final SimpleSubtitle other = (SimpleSubtitle) o;
        // canEqual lets a subclass refuse equality with a plain SimpleSubtitle, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        final Object this$format = this.getFormat();
        final Object other$format = other.getFormat();
        if (this$format == null ? other$format != null : !this$format.equals(other$format)) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof SimpleSubtitle;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $label = this.getLabel();
        // Each field folds in as result * 59 plus its hash, with 43 used for null; with all three
        // fields null, the running value goes 102, 6061, then 357642.
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $format = this.getFormat();
        result = result * PRIME + ($format == null ? 43 : $format.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        return result;
    }
}//SimpleSubtitle
