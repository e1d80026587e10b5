/*
 * Three shared static int counters, each starting at zero.
 */
package app.device.util;

public class Counters {
    public static int first = 0;
    public static int second = 0;
    public static int third = 0;
}
