// Stand-in for the Pangle image loader's cache settings.
package app.image.cache;

import java.io.File;

public class CachePolicy {
    public static CachePolicy DEFAULT;

    public final File directory;
    /** Memory cache size in bytes. */
    public int capacity;
    /** Disk cache size in bytes. */
    public long appVersion;
    public boolean memory = true;
    public boolean disk = true;

    public CachePolicy(File directory, int capacity, long appVersion) {
        this.directory = directory;
        this.capacity = capacity;
        this.appVersion = appVersion;
    }

    public static CachePolicy fromDirectory(File directory) {
        int memory = (int) Math.min(Runtime.getRuntime().maxMemory() / 16, 16 * 1024 * 1024);
        return new CachePolicy(directory, memory, 50L * 1024 * 1024);
    }
}
