/*
 * Keeps an in-memory map from stat names to long counts and writes the whole map into one SDK
 * preference as a JSON string after each change. Each mutator updates the map while holding the
 * map's monitor and then rewrites the preference. A failure to save is only logged, and the
 * in-memory value stays as it is. load merges the saved JSON back into the map, overwriting
 * entries with the same names and leaving the others.
 */
package com.applovin.impl.sdk.stats;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.cache.PreferenceKey;

import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsManager
{
    /**
     * Keyed by the StatKey name, so entries restored by load need no matching StatKey object.
     */
    private final Map<String, Long> stats;
    private final CoreSdk sdk;
    
    public StatsManager(final CoreSdk sdk) {
        this.stats = new HashMap<String, Long>();
        if (sdk == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.sdk = sdk;
    }
    
    private void persistStats() {
        try {
            this.sdk.setPreference(PreferenceKey.stringKeyO, this.toJson().toString());
        }
        catch (final Throwable t) {
            this.sdk.getLogger().error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), t);
        }
    }
    
    public long increment(final StatKey statKey) {
        return this.incrementBy(statKey, 1L);
    }
    
    public long incrementBy(final StatKey statKey, final long n) {
        // A missing entry counts as zero. incrementBy(k, 5) on an absent key stores 5, and on a
        // stored 3 it stores 8. The result is the value stored while holding the lock. The long
        // addition wraps silently on overflow.
        long n2 = n;
        synchronized (this.stats) {
            final Long value = this.stats.get(statKey.getName());
            if (value != null) {
                n2 = n + value;
            }
            this.stats.put(statKey.getName(), n2);
        }
        this.persistStats();
        return n2;
    }
    
    public void clear() {
        synchronized (this.stats) {
            this.stats.clear();
        }
        this.persistStats();
    }
    
    public long getValue(final StatKey statKey) {
        // An absent key reads as 0, so it cannot be told apart from a stored zero.
        synchronized (this.stats) {
            final Long value = this.stats.get(statKey.getName());
            if (value != null) {
                return value;
            }
            return 0L;
        }
    }
    
    public void clearPersistentStats() {
        // Removes only names in StatKey's persistent set; other entries stay, including names that
        // were loaded with no matching key.
        synchronized (this.stats) {
            for (final StatKey statKey : StatKey.getPersistentKeys()) {
                this.stats.remove(statKey.getName());
            }
            this.persistStats();
        }
    }
    
    public void setValue(final StatKey statKey, final long n) {
        synchronized (this.stats) {
            this.stats.put(statKey.getName(), n);
        }
        this.persistStats();
    }
    
    public JSONObject toJson() throws JSONException {
        // Copies the map into a new JSON object while holding the lock, so the result is a
        // consistent snapshot.
        synchronized (this.stats) {
            final JSONObject jsonObject = new JSONObject();
            for (final Map.Entry<String, Long> entry : this.stats.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject;
        }
    }
    
    public void remove(final StatKey statKey) {
        synchronized (this.stats) {
            this.stats.remove(statKey.getName());
        }
        this.persistStats();
    }
    
    public void load() {
        // If load runs after counts have been changed, the stored values overwrite the in-memory
        // counts for the same names. A stored string that cannot be parsed as a whole is logged
        // and leaves the map unchanged.
        final String preference = this.sdk.getPreference(PreferenceKey.stringKeyO, StringDecryptor.decrypt(""));
        try {
            final JSONObject jsonObject = new JSONObject(preference);
            synchronized (this.stats) {
                final Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    try {
                        final String key = keys.next();
                        // getLong throws JSONException for a value it cannot read as a long, and
                        // the inner catch skips just that entry.
                        final long value = jsonObject.getLong(key);
                        this.stats.put(key, value);
                    }
                    catch (final JSONException ex) {}
                }
            }
        }
        catch (final Throwable t) {
            this.sdk.getLogger().error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), t);
        }
    }
}
