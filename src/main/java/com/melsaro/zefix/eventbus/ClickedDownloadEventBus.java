/*
 * Message object wrapping one FilePlayer. Unlike the BaseEventBus events, it extends BaseGson and
 * takes no EnumEventBus, and its equality, hash and text form follow the FilePlayer alone.
 */
package com.melsaro.zefix.eventbus;

import com.facebook.ads.model.FilePlayer;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class ClickedDownloadEventBus extends BaseGson {
    private FilePlayer filePlayer;

    public ClickedDownloadEventBus(FilePlayer filePlayer) {
        this.filePlayer = filePlayer;
    }

    /**
     * equals calls this on the other object, so a subclass can refuse equality in both directions
     * and keep equals symmetric.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof ClickedDownloadEventBus;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ClickedDownloadEventBus)) {
            return false;
        }
        ClickedDownloadEventBus clickedDownloadEventBus = (ClickedDownloadEventBus) object;
        if (!clickedDownloadEventBus.canEqual(this)) {
            return false;
        }
        FilePlayer filePlayer = getFilePlayer();
        FilePlayer filePlayer2 = clickedDownloadEventBus.getFilePlayer();
        // Null players on both sides count as equal, and a null player never equals a non-null
        // one.
        return filePlayer == null ? filePlayer2 == null : filePlayer.equals(filePlayer2);
    }

    public FilePlayer getFilePlayer() {
        return this.filePlayer;
    }

    @Override
    public int hashCode() {
        FilePlayer filePlayer = getFilePlayer();
        // A null player gives 59 + 43 = 102, which matches the rule in equals that null equals
        // null.
        return 59 + (filePlayer == null ? 43 : filePlayer.hashCode());
    }

    public void setFilePlayer(FilePlayer filePlayer) {
        this.filePlayer = filePlayer;
    }

    @Override
    public String toString() {
        // The text form is the FilePlayer's own toString placed between two
        // StringDecryptor.decrypt results.
        return StringDecryptor.decrypt("") + getFilePlayer() + StringDecryptor.decrypt("");
    }
}
