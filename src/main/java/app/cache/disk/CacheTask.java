/*
 * A prioritized task that records one cache item through CacheRecordManager and may then ask
 * CacheManager for a refresh pass. It holds the manager's monitor for the whole run, so tasks that
 * share a manager run one at a time.
 */
package app.cache.disk;

import android.text.TextUtils;

import app.util.AppUtils;
import app.task.PriorityTask;

public class CacheTask extends PriorityTask {
    public final CacheRecordManager manager;
    public final String tag;
    public final String cacheKey;
    public final String md5;
    public final String url;
    public final String extension;
    public final String group;

    public CacheTask(CacheRecordManager manager, String name, String cacheKey, String tag, String md5, String url, String extension, String group) {
        super(name);
        this.manager = manager;
        this.cacheKey = cacheKey;
        this.md5 = md5;
        this.url = url;
        this.extension = extension;
        this.group = group;
        this.tag = tag;
    }

    @Override
    public void run() {
        // For a known key, the item is stored again only when both url and md5 are given;
        // otherwise the task returns and skips the refresh check. For an unknown key with a
        // missing url or md5, fetchAndStore is used; otherwise the item is stored directly.
        // Example: an unknown key with a url but an empty md5 goes to fetchAndStore.
        synchronized (this.manager) {
            if (this.manager.getItem(this.cacheKey) != null) {
                if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.md5)) {
                    return;
                }
                this.manager.storeItem(this.group, this.cacheKey, this.md5, this.tag, this.url, this.extension);
            } else if (TextUtils.isEmpty(this.url)) {
                this.manager.fetchAndStore(this.tag, this.group, this.cacheKey);
            } else if (TextUtils.isEmpty(this.md5)) {
                this.manager.fetchAndStore(this.tag, this.group, this.cacheKey);
            } else {
                this.manager.storeItem(this.group, this.cacheKey, this.md5, this.tag, this.url, this.extension);
            }
            // sync(true) is requested when caching is disabled or AppUtils reports an update for
            // the extension, and the call is made while the manager lock is still held.
            boolean maxout = AppUtils.shouldUpdate(this.extension);
            boolean enabled = CacheUtils.isEnabled();
            if (!enabled || maxout) {
                CacheManager.getInstance().sync(true);
            }
        }
    }
}
