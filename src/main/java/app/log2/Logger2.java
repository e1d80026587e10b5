/*
 * Thin wrappers over android.util.Log, gated by two shared static fields. enabled must be true for
 * anything to print, and level is compared with a per-method threshold taken from the Log priority
 * constants. Most methods also drop a null message.
 */
package app.log2;

import android.util.Log;

import app.strings.StringDecryptor;

public class Logger2 {

    /**
     * A call prints when level is at most its threshold. For example, level WARN lets trace, warn
     * and error through but blocks info, debug and verbose.
     */
    public static int level = Log.INFO;

    public static boolean enabled = false;

    /**
     * 拼接可变参数列表，以空格分隔
     */
    public static String formatArgs(Object... args) {
        if (args.length == 0) {
            return "";
        }
        StringBuilder bb = new StringBuilder();
        // Each argument is followed by a space, including the last, and null becomes a decrypted
        // placeholder. For example, ("a", 1) gives "a 1 ".
        for (Object arg : args) {
            if (arg != null) {
                bb.append(arg.toString());
            } else {
                bb.append(StringDecryptor.decrypt(""));
            }
            bb.append(" ");
        }
        return bb.toString();
    }

    /**
     * Logs with Log.v but uses the INFO threshold, so raising level past INFO silences it.
     */
    public static void verbose(String tag, Object... args) {
        if (!enabled) {
            return;
        }
        if (level <= Log.INFO) {
            Log.v(tag, formatArgs(args));
        }
    }

    /**
     * Also logs with Log.v, but stays on up to level WARN.
     */
    public static void trace(String tag, Object... args) {
        if (!enabled) {
            return;
        }
        if (level <= Log.WARN) {
            Log.v(tag, formatArgs(args));
        }
    }

    public static void debug(String msg) {
        if (!enabled) {
            return;
        }
        debugWithTag(StringDecryptor.decrypt(""), msg);
    }

    /**
     * Ignores enabled, so it can return true while debug output stays off.
     */
    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    public static void debugWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * Unlike debugWithTag, this method passes a null message on to Log.d.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable t) {
        if (!enabled) {
            return;
        }
        if (level <= Log.DEBUG) {
            Log.d(tag, msg, t);
        }
    }

    public static void info(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void errorMessage(String msg) {
        if (!enabled) {
            return;
        }
        error(StringDecryptor.decrypt(""), msg);
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        if (!enabled) {
            return;
        }
        // Skips only when both the message and the throwable are null.
        if (msg == null && t == null) {
            return;
        }
        if (level <= Log.ERROR) {
            Log.e(tag, msg, t);
        }
    }

    public static void warn(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (level <= Log.WARN) {
            Log.w(tag, msg);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable t) {
        if (!enabled) {
            return;
        }
        if (level <= Log.WARN) {
            Log.w(tag, msg, t);
        }
    }
}
