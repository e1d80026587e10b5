/*
 * Holds one shared, mutable static string, cachedValue, with no logic or locking.
 */
package app.log2;

public class ConfigHolder {

    public static String cachedValue;
}
