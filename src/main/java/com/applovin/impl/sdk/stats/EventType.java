/*
 * Defines stat event types as instances that pair a name with a description, created only through
 * create. create rejects empty strings and any name already registered. The registry is a static
 * set filled during class initialization in source order, the static block first and then each
 * constant. An empty or repeated value throws IllegalArgumentException inside the initializer, so
 * the class fails to load. AdStatsTracker uses either the name or the description as the JSON key,
 * depending on a setting.
 */
package com.applovin.impl.sdk.stats;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashSet;
import java.util.Set;

/**
 * Named stat types; each name may be registered only once.
 */
public class EventType {

    /**
     * Holds every name passed to create. It must be declared above the static block, because Java
     * runs static initializers in source order and create would otherwise find it null. It is
     * written only during class initialization, which the JVM runs on one thread, so it needs no
     * lock.
     */
    private static final Set<String> REGISTERED_NAMES = new HashSet<>(32);

    private final String name;
    private final String description;

    // Names registered without a constant of their own.
    static {
        // Registers names without keeping an EventType, so that no constant can reuse them.
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * Each constant registers its name when the class loads. A new constant whose name is already
     * taken, here or in the block above, makes class initialization fail.
     */
    public static final EventType SOURCE_TYPE = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType DISPLAY_DELAY = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType FETCH_LATENCY = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType FETCH_RESPONSE_SIZE = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType CREATED_AT = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_STATS_A = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType TIME_ON_SCREEN = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType RENDER_TIME = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType FIRST_CLICK_DELAY = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType LOAD_START_TIME = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType IMPRESSION = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType CLOSE = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType FIRST_INTERACTION = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType COMPLETE = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType SKIP = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_STATS_B = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType PROGRESS = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType PAUSE_TIME = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType STREAM_TIME = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType SKIP_TIME = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_STATS_C = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_STATS_D = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_STATS_E = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_STATS_F = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType REWARD_GRANTED = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType VIDEO_END = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType EVENT_A = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType EVENT_B = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType EVENT_C = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    public static final EventType EVENT_D = create(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

    /**
     * Registers a new event type.
     * The name must be non-empty and not yet registered; the description must be non-empty.
     */
    private static EventType create(final String name, final String description) {
        // The checks run in this order: empty name, repeated name, empty description.
        // TextUtils.isEmpty treats null as empty. The name is added only after every check passes,
        // so a rejected call leaves the set unchanged.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (REGISTERED_NAMES.contains(name)) {
            throw new IllegalArgumentException(LogFormatter.buildString("", new StringBuilder(), name));
        }

        if (TextUtils.isEmpty(description)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        REGISTERED_NAMES.add(name);
        return new EventType(name, description);
    }


    /**
     * Private so that every instance passes through create's checks.
     */
    private EventType(final String name, final String description) {
        this.name = name;
        this.description = description;
    }


    public String getName() {
        return name;
    }

    /**
     * Checked non-empty by create, so it is safe to use as the JSON key when
     * STATS_KEYS_USE_DESCRIPTION is on.
     */
    public String getDescription() {
        return description;
    }
}
