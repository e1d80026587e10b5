/*
 * Gson model for one download record: a server id, a file name, a resolution, a Cytenix item, a
 * target File, a DownloadCause status and two byte counters. Equality and hashing cover all eight
 * fields, so a record's identity changes whenever status, total or progress is updated. Keep that
 * in mind before using a record as a map key or set entry. Helper methods derive a percentage, a
 * size string taken from the file on disk, and completion taken from the file's name.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.status.DownloadCause;

import java.io.File;

import app.log.LogFormatter;
import app.storage.SizeConverter;
import app.strings.StringDecryptor;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

public class Download extends BaseGson {

    @SerializedName("resolution")
    private String resolution;
    @SerializedName("cytenix")
    private Cytenix cytenix;
    @SerializedName("status")
    private DownloadCause status;
    /**
     * DownloadingEventBus copies this id into its events when it finds the record that matches a
     * task's file.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("filename")
    private String filename;
    @SerializedName("total")
    private long total;
    @SerializedName("progress")
    private long progress;
    /**
     * The target on disk. getFileSizeMB and isCompleted read this file directly, so they reflect
     * the file's current state rather than the counters.
     */
    @SerializedName("file")
    private File file;

    /**
     * status starts as UNKNOWN, and total and progress start at 0 until their setters update them.
     */
    public Download(String id, String filename, String resolution, Cytenix cytenix, File file) {
        this.status = DownloadCause.UNKNOWN;
        this.id = id;
        this.filename = filename;
        this.resolution = resolution;
        this.cytenix = cytenix;
        this.file = file;
    }

    /**
     * equals calls this on the other object, so a subclass can refuse equality in both directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof Download;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Download)) {
            return false;
        }
        Download download = (Download) object;
        if (!download.canEqual(this)) {
            return false;
        }
        // Fields are compared in order: id, filename, resolution, cytenix, file, then status and
        // the two counters. The first mismatch returns false, and two nulls count as a match.
        String id = getId();
        String id2 = download.getId();
        if (id == null) {
            if (id2 != null) {
                return false;
            }
        } else if (!id.equals(id2)) {
            return false;
        }
        String dropName = getDropName();
        String dropName2 = download.getDropName();
        if (dropName == null) {
            if (dropName2 != null) {
                return false;
            }
        } else if (!dropName.equals(dropName2)) {
            return false;
        }
        String resolution = getResolution();
        String resolution2 = download.getResolution();
        if (resolution == null) {
            if (resolution2 != null) {
                return false;
            }
        } else if (!resolution.equals(resolution2)) {
            return false;
        }
        Cytenix cytenix = getCytenix();
        Cytenix cytenix2 = download.getCytenix();
        if (cytenix == null) {
            if (cytenix2 != null) {
                return false;
            }
        } else if (!cytenix.equals(cytenix2)) {
            return false;
        }
        File file = getFile();
        File file2 = download.getFile();
        if (file == null) {
            if (file2 != null) {
                return false;
            }
        } else if (!file.equals(file2)) {
            return false;
        }
        DownloadCause downloadCause = getStatus();
        DownloadCause downloadCause2 = download.getStatus();
        return (downloadCause == null ? downloadCause2 == null : downloadCause.equals(downloadCause2)) && getTotal() == download.getTotal() && getProgress() == download.getProgress();
    }

    /**
     * Returns the filename field, which Gson maps to the filename key; setDropName writes the same
     * field.
     */
    public String getDropName() {
        return this.filename;
    }

    public File getFile() {
        return this.file;
    }

    /**
     * Returns an empty string when the file is missing or is not a regular file. Otherwise
     * SizeConverter converts the byte length, the result is cast to int (dropping any fraction),
     * and LogFormatter.appendIntDecoded renders it into a fresh StringBuilder.
     */
    public String getFileSizeMB() {
        if (!this.file.exists() || !this.file.isFile()) {
            return "";
        }
        SizeConverter sizeFormatter = new SizeConverter(MyApplication.mContext);
        long length = this.file.length();
        int sizeMb = (int) sizeFormatter.convert(length);
        StringBuilder sb = new StringBuilder();
        return LogFormatter.appendIntDecoded(sb, sizeMb, "");
    }

    public String getId() {
        return this.id;
    }

    public Cytenix getCytenix() {
        return this.cytenix;
    }

    public long getProgress() {
        return this.progress;
    }

    /**
     * Integer percentage: progress 250 of total 1000 gives 25000 / 1000 = 25, and 999 of 1000
     * gives 99, because the division truncates. total must not be zero, since long division by
     * zero throws ArithmeticException.
     */
    public long getProgressPercent() {
        return (this.progress * 100) / this.total;
    }

    public String getResolution() {
        return this.resolution;
    }

    public DownloadCause getStatus() {
        return this.status;
    }

    public long getTotal() {
        return this.total;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added to the running value, which is then multiplied by 59, and a
        // null field counts as 43. The long counters are folded by XOR-ing their high and low 32
        // bits, so a total or progress of 0 adds 0.
        String id = getId();
        int i = 43;
        int hashCode = id == null ? 43 : id.hashCode();
        String dropName = getDropName();
        int hashCode2 = (hashCode + 59) * 59;
        int i2 = 43;
        int hashCode3 = dropName == null ? 43 : dropName.hashCode();
        String resolution = getResolution();
        int hashCode4 = (hashCode2 + hashCode3) * 59;
        int hashCode5 = resolution == null ? 43 : resolution.hashCode();
        Cytenix cytenix = getCytenix();
        int hashCode6 = (hashCode4 + hashCode5) * 59;
        int hashCode7 = cytenix == null ? 43 : cytenix.hashCode();
        File file = getFile();
        int hashCode8 = (hashCode6 + hashCode7) * 59;
        if (file != null) {
            i2 = file.hashCode();
        }
        int i3 = hashCode8 + i2;
        DownloadCause downloadCause = getStatus();
        int i4 = i3 * 59;
        if (downloadCause != null) {
            i = downloadCause.hashCode();
        }
        int i5 = i4 + i;
        long total = getTotal();
        int i6 = (i5 * 59) + ((int) (total ^ (total >>> 32)));
        long progress = getProgress();
        return (i6 * 59) + ((int) ((progress >>> 32) ^ progress));
    }

    /**
     * Completion depends only on the file being present with a name ending in a fixed suffix;
     * status and progress are not consulted.
     */
    public boolean isCompleted() {
        return file != null && file.exists() && this.file.getName().endsWith(StringDecryptor.decrypt(""));
    }

    public void setDropName(String filename) {
        this.filename = filename;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCytenix(Cytenix cytenix) {
        this.cytenix = cytenix;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStatus(DownloadCause downloadCause) {
        this.status = downloadCause;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The text form includes every field: id, filename, resolution, cytenix, file, status,
        // total and progress, each placed between StringDecryptor.decrypt results.
        return StringDecryptor.decrypt("") + getId() + StringDecryptor.decrypt("") + getDropName() + StringDecryptor.decrypt("") + getResolution() + StringDecryptor.decrypt("") + getCytenix() + StringDecryptor.decrypt("") + getFile() + StringDecryptor.decrypt("") + getStatus() + StringDecryptor.decrypt("") + getTotal() + StringDecryptor.decrypt("") + getProgress() + StringDecryptor.decrypt("");
    }
}
