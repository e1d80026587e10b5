/*
 * Progress event for one okdownload DownloadTask. It records a DownloadCause, a byte total and a
 * progress count, and copies the id of the stored Download record that matches the task's file.
 * Equality and hashing cover cause, id, total and progress together, so two events for the same
 * task differ as soon as either counter moves.
 */
package com.melsaro.zefix.eventbus;

import com.facebook.ads.internal.DropPlayUtil;
import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.status.DownloadCause;

import com.liulishuo.okdownload.DownloadTask;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class DownloadingEventBus extends BaseGson {
    private DownloadCause downloadCause = null;
    /**
     * Here -1 marks a count that was not supplied; only the four-argument constructor sets total
     * and progress.
     */
    private long total = -1;
    private long progress = -1;
    private String id = null;

    /**
     * downloadInfo must not be null, because its file is read at once to look up the id.
     */
    public DownloadingEventBus(DownloadCause downloadCause, DownloadTask downloadInfo) {
        this.downloadCause = downloadCause;
        loadLocalDownloadId(downloadInfo);
    }

    public DownloadingEventBus(DownloadCause downloadCause, DownloadTask downloadInfo, long total, long progress) {
        this.downloadCause = downloadCause;
        this.total = total;
        this.progress = progress;
        loadLocalDownloadId(downloadInfo);
    }

    /**
     * Finds the locally stored Download for the task's file through DropPlayUtil. When no record
     * is found, id stays null, and the event then matches only other events whose id is also null.
     */
    private void loadLocalDownloadId(DownloadTask downloadInfo) {
        Download download = DropPlayUtil.getModelDownloadLocal(downloadInfo.getFile());
        if (download != null) {
            id = download.getId();
        }
    }

    public boolean canEqual(Object obj) {
        return obj instanceof DownloadingEventBus;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DownloadingEventBus)) {
            return false;
        }
        DownloadingEventBus downloadingEventBus = (DownloadingEventBus) object;
        if (!downloadingEventBus.canEqual(this)) {
            return false;
        }
        DownloadCause downloadCause = getStatus();
        DownloadCause downloadCause2 = downloadingEventBus.getStatus();
        if (downloadCause == null ? downloadCause2 != null : !downloadCause.equals(downloadCause2)) {
            return false;
        }
        String id = getId();
        String id2 = downloadingEventBus.getId();
        // The ids must match before the counters are compared, and two null ids count as a match;
        // totals and progress are then compared as exact long values.
        if (id != null ? id.equals(id2) : id2 == null) {
            return getTotal() == downloadingEventBus.getTotal() && getProgress() == downloadingEventBus.getProgress();
        }
        return false;
    }

    public String getId() {
        return this.id;
    }

    public long getProgress() {
        return this.progress;
    }

    public DownloadCause getStatus() {
        return this.downloadCause;
    }

    public long getTotal() {
        return this.total;
    }

    @Override
    public int hashCode() {
        DownloadCause downloadCause = getStatus();
        int hashCode = downloadCause == null ? 43 : downloadCause.hashCode();
        String id = getId();
        // Worked example with every field at its default: status and id each hash to 43, so this
        // gives ((43 + 59) * 59 + 43) * 59 = 357599.
        int hashCode2 = (((hashCode + 59) * 59) + (id == null ? 43 : id.hashCode())) * 59;
        long total = getTotal();
        // Folds the 64-bit total into 32 bits by XOR-ing its high and low halves. For -1 the
        // halves cancel to 0, so the example stays 357599, and with progress -1 the method returns
        // 357599 * 59 + 0 = 21098341.
        int i2 = hashCode2 + ((int) (total ^ (total >>> 32)));
        long progress = getProgress();
        return (i2 * 59) + ((int) ((progress >>> 32) ^ progress));
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStatus(DownloadCause downloadCause) {
        this.downloadCause = downloadCause;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The text form lists status, id, total and progress in that order, each placed between
        // StringDecryptor.decrypt results.
        return StringDecryptor.decrypt("") + getStatus() + StringDecryptor.decrypt("") + getId() + StringDecryptor.decrypt("") + getTotal() + StringDecryptor.decrypt("") + getProgress() + StringDecryptor.decrypt("");
    }
}
