/*
 * Holds one subtitle track as a file reference and a display label, which Gson fills from the
 * "file" and "label" keys or callers set directly. Equality and hashing both use exactly those two
 * fields and treat null as a value, so instances can be compared inside lists or used as map keys.
 */
package com.facebook.ads.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class Subtitle extends BaseGson {
    @SerializedName("file")
    private String file;
    @SerializedName("label")
    private String label;

    /**
     * Part of the equals contract: both sides must accept each other, so a subclass that overrides
     * this can refuse equality with a plain Subtitle and keep equals symmetric.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof Subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        boolean labelsEqual;
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Subtitle)) {
            return false;
        }
        Subtitle subtitle = (Subtitle) obj;
        if (!subtitle.canEqual(this)) {
            return false;
        }
        String file = getFile();
        String file2 = subtitle.getFile();
        if (file != null ? !file.equals(file2) : file2 != null) {
            return false;
        }
        String label = getLabel();
        String label2 = subtitle.getLabel();
        if (label != null) {
            labelsEqual = label.equals(label2);
        } else {
            labelsEqual = label2 == null;
        }
        if (!labelsEqual) {
            result = false;
        }
        return result;
    }

    public String getFile() {
        return this.file;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public int hashCode() {
        int hashCode;
        // 43 stands in for any null field; with both fields null the result is (43 + 59) * 59 + 43
        // = 6061.
        int labelHash = 43;
        String file = getFile();
        if (file == null) {
            hashCode = 43;
        } else {
            hashCode = file.hashCode();
        }
        int result = hashCode + 59;
        String label = getLabel();
        if (label != null) {
            labelHash = label.hashCode();
        }
        return (result * 59) + labelHash;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Joins file and label between fixed fragments from StringDecryptor.decrypt; a null field
        // is printed as "null".
        return StringDecryptor.decrypt("") + getFile() + StringDecryptor.decrypt("") + getLabel() + StringDecryptor.decrypt("");
    }
}
