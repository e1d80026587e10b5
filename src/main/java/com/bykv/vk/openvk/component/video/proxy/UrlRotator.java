/*
 * Hands out candidate URLs in a preferred order over a fixed number of rounds, moving URLs that
 * were earlier reported as slow or failed to the back. Those reports go into two static sets
 * shared by every instance. Ordering happens only in the constructor, so a mark made through one
 * UrlItem affects rotators created afterwards, not ones already built.
 */
package com.bykv.vk.openvk.component.video.proxy;

import androidx.annotation.NonNull;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class UrlRotator {

    private final ArrayList<UrlItem> urls;

    private final int size;

    private final int maxRounds;

    private int index = -1;

    private int round;

    private final static Set<String> slowUrls = new HashSet<>();

    private final static Set<String> failedUrls = new HashSet<>();

    /**
     * URLs in neither set keep their input order at the front, followed by failed ones and then
     * slow ones; a URL in both sets counts as slow. The round count comes from
     * CacheConfig.networkType when it is positive, otherwise 2 for a single URL and 1 for several.
     */
    public UrlRotator(@NonNull List<String> preUrls) {
        if (preUrls.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.size = preUrls.size();
        this.urls = new ArrayList<>(this.size);
        List<UrlItem> slowUrls = null;
        List<UrlItem> failedUrls = null;

        for (String preUrl : preUrls) {
            UrlItem item = new UrlItem(preUrl);

            if (UrlRotator.slowUrls.contains(preUrl)) {
                if (null == slowUrls) {
                    slowUrls = new ArrayList<>();
                }
                slowUrls.add(item);
            } else if (UrlRotator.failedUrls.contains(preUrl)) {
                if (null == failedUrls) {
                    failedUrls = new ArrayList<>();
                }
                failedUrls.add(item);
            } else {
                this.urls.add(item);
            }
        }

        if (null != failedUrls) {
            this.urls.addAll(failedUrls);
        }
        if (null != slowUrls) {
            this.urls.addAll(slowUrls);
        }
        Integer tmpType = CacheConfig.networkType;
        this.maxRounds = null == tmpType || tmpType <= 0 ? (
                this.size < 2 ? 2 : 1
        ) : tmpType;
    }

    /**
     * Ignores the slow and failed sets and allows exactly one round.
     */
    public UrlRotator(@NonNull String preUrl) {
        this.urls = new ArrayList<>(1);
        this.urls.add(new UrlItem(preUrl));
        this.size = 1;
        this.maxRounds = 1;
    }


    public static Set getSlowUrls() {
        return UrlRotator.slowUrls;
    }

    public static Set getFailedUrls() {
        return UrlRotator.failedUrls;
    }

    public boolean hasNext() {
        return this.round < this.maxRounds;
    }

    /**
     * Returns the slot after index and starts a new round when that slot is the last one. With
     * three URLs, the calls return items 0, 1 and 2 with sequence 0, 1 and 2; the third call
     * raises round to 1 before sequence is computed as 1*3-1. With one URL, every call starts a
     * new round.
     */
    public UrlItem next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int tmpIndex = this.index + 1;
        if (tmpIndex >= this.size - 1) {
            this.index = -1;
            this.round++;
        } else {
            this.index = tmpIndex;
        }
        UrlItem item = this.urls.get(tmpIndex);
        item.sequence = this.round * this.size + this.index;
        return item;
    }

    public class UrlItem {

        public final String url;

        public int sequence;

        public UrlItem(String url) {
            this.url = url;
        }

        public void markSlow() {
            UrlRotator.getSlowUrls().add(this.url);
        }

        public void markFailed() {
            UrlRotator.getFailedUrls().add(this.url);
        }

        @Override
        public String toString() {
            return this.url;
        }

    }

}
