/*
 * Pairs a preference name with the Java class of its value, so that stored settings are read and
 * written with a fixed type. The static constants are the shared keys; each builds its name once,
 * at class load, from StringDecryptor.decrypt, and carries one of String, Boolean, Long, Integer
 * or HashSet. PreferenceStore takes the name from getKeyName as the SharedPreferences key and
 * passes getValueType to pick the typed getter.
 */
package com.applovin.impl.sdk.cache;

import app.strings.StringDecryptor;
import app.log.LogFormatter;

import java.util.HashSet;

/**
 * T is the value type the key promises; the constructor ties it to valueType, so the generic
 * argument and the Class object agree at compile time, except for the raw HashSet keys.
 */
public class PreferenceKey<T> {

    /**
     * Key names come from StringDecryptor.decrypt during static initialisation, so a failure there
     * surfaces when PreferenceKey is first loaded, not when a key is used.
     */
    public static final PreferenceKey<String> stringKeyA = new PreferenceKey<>((StringDecryptor.decrypt("")), String.class);
    public static final PreferenceKey<Boolean> booleanKeyB = new PreferenceKey<>((StringDecryptor.decrypt("")), Boolean.class);
    public static final PreferenceKey<String> stringKeyC = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    /**
     * The only Long key; PreferenceStore reads it with getLong and widens an Integer default with
     * longValue.
     */
    public static final PreferenceKey<Long> longKeyD = new PreferenceKey<>(StringDecryptor.decrypt(""), Long.class);
    public static final PreferenceKey<String> stringKeyE = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyF = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyG = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyH = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyI = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyJ = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<Boolean> booleanKeyK = new PreferenceKey<>(StringDecryptor.decrypt(""), Boolean.class);
    public static final PreferenceKey<Boolean> booleanKeyL = new PreferenceKey<>(StringDecryptor.decrypt(""), Boolean.class);
    public static final PreferenceKey<Boolean> booleanKeyM = new PreferenceKey<>(StringDecryptor.decrypt(""), Boolean.class);
    /**
     * Set keys use the raw HashSet type; PreferenceStore.getValue sends any Set type through
     * getStringSet, so these hold sets of strings.
     */
    public static final PreferenceKey<HashSet> setKeyN = new PreferenceKey<>(StringDecryptor.decrypt(""), HashSet.class);
    public static final PreferenceKey<String> stringKeyO = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<HashSet> setKeyP = new PreferenceKey<>(StringDecryptor.decrypt(""), HashSet.class);
    public static final PreferenceKey<String> stringKeyQ = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyR = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyS = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<HashSet> setKeyT = new PreferenceKey<>(StringDecryptor.decrypt(""), HashSet.class);
    /**
     * The only Integer key; reads go through getInt, and a Long default is narrowed with intValue.
     */
    public static final PreferenceKey<Integer> integerKeyU = new PreferenceKey<>(StringDecryptor.decrypt(""), Integer.class);
    public static final PreferenceKey<Boolean> booleanKeyV = new PreferenceKey<>(StringDecryptor.decrypt(""), Boolean.class);
    public static final PreferenceKey<String> stringKeyW = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyX = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyY = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyZ = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<String> stringKeyCapA = new PreferenceKey<>(StringDecryptor.decrypt(""), String.class);
    public static final PreferenceKey<Boolean> booleanKeyCapB = new PreferenceKey<>(StringDecryptor.decrypt(""), Boolean.class);

    /**
     * Used verbatim as the SharedPreferences key by the PreferenceStore methods that take a
     * PreferenceKey.
     */
    private final String keyName;
    /**
     * Selects the branch in PreferenceStore.getValue; writes ignore it, because there the runtime
     * class of the value decides the editor call.
     */
    private final Class<T> valueType;

    /**
     * No checks are made: a null name or type is stored as given.
     */
    public PreferenceKey(String keyName, Class<T> valueType) {
        this.keyName = keyName;
        this.valueType = valueType;
    }

    public String getKeyName() {
        return keyName;
    }

    public Class<T> getValueType() {
        return valueType;
    }

    @Override
    public String toString() {
        // Starts from a decrypted prefix, lets LogFormatter.appendChar add the key name with a
        // quote character, then appends the type's own toString and a closing brace.
        final StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
        LogFormatter.appendChar(sb, keyName, '\'', "");
        sb.append(valueType);
        sb.append('}');
        return sb.toString();
    }
}
