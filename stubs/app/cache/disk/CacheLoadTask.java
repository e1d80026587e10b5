// Stand-in for the Pangle SDK's template-cache start task: loads the stored template list, then opens the cache for syncing.
package app.cache.disk;

import app.task.PriorityTask;
import app.util.AppUtils;

public class CacheLoadTask extends PriorityTask {
    public final CacheManager manager;

    public CacheLoadTask(CacheManager manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public void run() {
        AppUtils.loadCache();
        manager.enabled.set(false);
        manager.verify();
    }
}
