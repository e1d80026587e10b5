/*
 * Holds a playlist of VideoItem objects and a cursor into it, serializable through BaseGson. EXTRA
 * is a key string taken from the class's simple name. getNextVideo moves the cursor in place, so
 * one object tracks playback as it goes. The list is held by reference, not copied.
 */
package com.melsaro.zefix.dao.model;

import com.google.gson.annotations.SerializedName;
import brameno.exoplayerview.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

import brameno.library.network.model.BaseGson;

/**
 * A list of videos and the position of the one playing.
 */
public class ListVideoPlayer extends BaseGson {

    @SerializedName("videoItems")
    private List<VideoItem> videoItems = new ArrayList<>();

    @SerializedName("currentPosition")
    private int currentPosition = 0;

    public static final String EXTRA = ListVideoPlayer.class.getSimpleName();

    public ListVideoPlayer(List<VideoItem> videoItems, int currentPosition) {
        setVideoItems(videoItems);
        setCurrentPosition(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Precondition: currentPosition must be a valid index into videoItems, since no bounds check
     * is made here.
     */
    public VideoItem getCurrentVideoPlaying() {
        return videoItems.get(currentPosition);
    }

    /**
     * Steps the cursor forward and returns the item there. At the last index it returns null and
     * leaves the cursor where it is. Example: with three items and position 1, the call sets
     * position 2 and returns that item; the next call returns null.
     */
    public VideoItem getNextVideo() {
        if (videoItems.size() > 0) {
            if (currentPosition == videoItems.size() - 1) {
                return null;
            } else {
                currentPosition++;
            }
        }
        return videoItems.get(currentPosition);
    }

    public List<VideoItem> getVideoItems() {
        return videoItems;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setVideoItems(List<VideoItem> videoItems) {
        this.videoItems = videoItems;
    }
}
