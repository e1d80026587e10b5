/*
 * Holds process-wide registries that give each integer id one SyncScheduler and one ConfigFetcher,
 * each created when first requested, behind a lazily created singleton.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;

public class HostStateManager {
    /**
     * The constructor replaces both static maps, so they start empty when the singleton is
     * created.
     */
    public static HashMap<Integer, SyncScheduler> hostStates;
    public static HashMap<Integer, ConfigFetcher> dnsCaches;
    public static volatile HostStateManager instance;

    public HostStateManager() {
        hostStates = new HashMap<>();
        dnsCaches = new HashMap<>();
    }

    /**
     * The whole method runs under the class lock, and the instance is created on the first call.
     */
    public static HostStateManager getInstance() {
        synchronized (HostStateManager.class) {
            if (instance == null) {
                synchronized (HostStateManager.class) {
                    if (instance == null) {
                        instance = new HostStateManager();
                    }
                }
            }
            return instance;
        }
    }

    // XORs each character with its index
    public static String unscramble(String pingIp) {
        // Since x ^ i ^ i == x, running the output through again restores the input. For example,
        // 'b' (98) at index 1 becomes 'c' (99), and index 0 is left unchanged.
        char[] pig = pingIp.toCharArray();
        for(int i = 0; i < pig.length; i++) {
            pig[i] ^= i;
        }
        return new String(pig);
    }

    public ConfigFetcher getDnsCache(int sdkId, Context context) {
        // Later calls return the stored fetcher and ignore the context passed in.
        if (dnsCaches.get(sdkId) == null) {
            ConfigFetcher dnsCache = new ConfigFetcher(context, sdkId);
            dnsCaches.put(sdkId, dnsCache);
        }
        return dnsCaches.get(sdkId);
    }

    public SyncScheduler getHostState(int sdkId) {
        // Creates the scheduler on the first request for an id, so callers never receive null.
        if (hostStates.get(sdkId) == null) {
            SyncScheduler hostState = new SyncScheduler(sdkId);
            hostStates.put(sdkId, hostState);
        }
        return hostStates.get(sdkId);
    }
}
