/*
 * String-to-string store backed by a WeakHashMap.
 */
package app.thread;

public class MemoryCache implements app.MemoryCacheProvider {

    /**
     * Keys are held weakly, so an entry can disappear once its key string is no longer reachable
     * elsewhere.
     */
    public java.util.WeakHashMap<String, String> map = new java.util.WeakHashMap<String, String>();
}
