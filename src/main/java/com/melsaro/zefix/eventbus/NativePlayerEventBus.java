/*
 * Message object wrapping one VideoItem for the player. It extends BaseGson, and equals, hashCode
 * and toString depend only on that item.
 */
package com.melsaro.zefix.eventbus;

import app.strings.StringDecryptor;

import brameno.exoplayerview.model.VideoItem;
import brameno.library.network.model.BaseGson;

public class NativePlayerEventBus extends BaseGson {
    private VideoItem videoItem;

    public NativePlayerEventBus(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * equals calls this on the other object, so a subclass can decline equality in both
     * directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof NativePlayerEventBus;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof NativePlayerEventBus)) {
            return false;
        }
        NativePlayerEventBus nativePlayerEventBus = (NativePlayerEventBus) object;
        if (!nativePlayerEventBus.canEqual(this)) {
            return false;
        }
        VideoItem videoItem = getVideoItem();
        VideoItem videoItem2 = nativePlayerEventBus.getVideoItem();
        // Two null items are equal, and a null item never equals a non-null one.
        return videoItem == null ? videoItem2 == null : videoItem.equals(videoItem2);
    }

    public VideoItem getVideoItem() {
        return this.videoItem;
    }

    @Override
    public int hashCode() {
        VideoItem videoItem = getVideoItem();
        // A null item gives 59 + 43 = 102; otherwise the result is 59 plus the item's hash.
        return 59 + (videoItem == null ? 43 : videoItem.hashCode());
    }

    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public String toString() {
        // The text form is the VideoItem's toString placed between two StringDecryptor.decrypt
        // results.
        return StringDecryptor.decrypt("") + getVideoItem() + StringDecryptor.decrypt("");
    }
}
