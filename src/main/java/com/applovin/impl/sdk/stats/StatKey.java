/*
 * Defines a fixed registry of named statistic keys, all created once in the static initializer.
 * Each key wraps a non-empty name that must be unique: createKey throws IllegalArgumentException
 * for an empty or repeated name, and during static initialization that makes loading the class
 * fail. Keys created with the persistent flag are also collected into a set, which StatsManager
 * uses to drop those entries together.
 */
package com.applovin.impl.sdk.stats;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashSet;
import java.util.Set;

public class StatKey
{
    private final String name;
    /**
     * Every name passed to createKey, including the names that are only reserved, kept so that
     * duplicates can be detected.
     */
    private static final Set<String> registeredKeyNames;
    public static final StatKey KEY_ALPHA;
    public static final StatKey KEY_BRAVO;
    public static final StatKey KEY_CHARLIE;
    public static final StatKey KEY_DELTA;
    public static final StatKey KEY_ECHO;
    public static final StatKey KEY_FOXTROT;
    public static final StatKey KEY_GOLF;
    public static final StatKey KEY_HOTEL;
    public static final StatKey KEY_INDIA;
    public static final StatKey KEY_JULIET;
    public static final StatKey KEY_KILO;
    public static final StatKey KEY_LIMA;
    public static final StatKey KEY_MIKE;
    public static final StatKey KEY_NOVEMBER;
    public static final StatKey KEY_OSCAR;
    public static final StatKey KEY_PAPA;
    public static final StatKey KEY_QUEBEC;
    public static final StatKey KEY_ROMEO;
    public static final StatKey KEY_SIERRA;
    public static final StatKey LOAD_START;
    public static final StatKey FIRST_CLICK;
    public static final StatKey AD_LOAD_NO_FILL;
    public static final StatKey AD_LOAD_WATERFALL_EXHAUSTED;
    public static final StatKey AD_LOAD_FAILED;
    /**
     * The keys flagged as persistent, filled during static initialization.
     */
    private static final Set<StatKey> persistentKeys;
    
    /**
     * The constructor is private, so keys can come only from createKey, which is what keeps every
     * name unique.
     */
    private StatKey(final String name) {
        this.name = name;
    }
    
    private static StatKey createKey(final String name) {
        return createKey(name, false);
    }
    
    private static StatKey createKey(final String name, final boolean persistent) {
        // Both checks run before anything is registered, so a rejected name leaves both sets
        // unchanged.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (StatKey.registeredKeyNames.contains(name)) {
            throw new IllegalArgumentException(LogFormatter.buildString("", new StringBuilder(), name));
        }
        StatKey.registeredKeyNames.add(name);
        final StatKey key = new StatKey(name);
        if (persistent) {
            StatKey.persistentKeys.add(key);
        }
        return key;
    }
    
    public static Set<StatKey> getPersistentKeys() {
        // Returns the field itself, so any change a caller makes to this set changes which entries
        // clearPersistentStats removes.
        return StatKey.persistentKeys;
    }
    
    public String getName() {
        return this.name;
    }
    
    static {
        // Both sets must exist before the first createKey call, because static initializers run in
        // textual order and createKey reads them.
        registeredKeyNames = new HashSet<String>(32);
        persistentKeys = new HashSet<StatKey>(16);
        KEY_ALPHA = createKey(StringDecryptor.decrypt(""));
        KEY_BRAVO = createKey(StringDecryptor.decrypt(""));
        KEY_CHARLIE = createKey(StringDecryptor.decrypt(""));
        KEY_DELTA = createKey(StringDecryptor.decrypt(""));
        KEY_ECHO = createKey(StringDecryptor.decrypt(""));
        KEY_FOXTROT = createKey(StringDecryptor.decrypt(""));
        KEY_GOLF = createKey(StringDecryptor.decrypt(""), true);
        KEY_HOTEL = createKey(StringDecryptor.decrypt(""), true);
        KEY_INDIA = createKey(StringDecryptor.decrypt(""), true);
        KEY_JULIET = createKey(StringDecryptor.decrypt(""), true);
        KEY_KILO = createKey(StringDecryptor.decrypt(""));
        KEY_LIMA = createKey(StringDecryptor.decrypt(""), true);
        KEY_MIKE = createKey(StringDecryptor.decrypt(""));
        KEY_NOVEMBER = createKey(StringDecryptor.decrypt(""));
        KEY_OSCAR = createKey(StringDecryptor.decrypt(""), true);
        KEY_PAPA = createKey(StringDecryptor.decrypt(""), true);
        KEY_QUEBEC = createKey(StringDecryptor.decrypt(""), true);
        KEY_ROMEO = createKey(StringDecryptor.decrypt(""), true);
        KEY_SIERRA = createKey(StringDecryptor.decrypt(""), true);
        LOAD_START = createKey(StringDecryptor.decrypt(""));
        FIRST_CLICK = createKey(StringDecryptor.decrypt(""));
        AD_LOAD_NO_FILL = createKey(StringDecryptor.decrypt(""));
        AD_LOAD_WATERFALL_EXHAUSTED = createKey(StringDecryptor.decrypt(""));
        AD_LOAD_FAILED = createKey(StringDecryptor.decrypt(""));
        // Further names are only reserved; their keys are not kept
        createKey(StringDecryptor.decrypt(""));
        createKey(StringDecryptor.decrypt(""));
    }
}
