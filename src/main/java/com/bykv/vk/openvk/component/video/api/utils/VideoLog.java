/*
 * Gates android.util.Log output behind a static enabled flag and a minimum level. Logging stays
 * off until enable() is called, and enable() also lowers the level to DEBUG. setLevel alone does
 * not turn output on. Every method returns silently when logging is disabled, when there is
 * nothing to log, or when the level is above the method's priority.
 */
package com.bykv.vk.openvk.component.video.api.utils;

import android.util.Log;

import app.strings.StringDecryptor;

public class VideoLog {
	private static boolean enabled = false;
	/**
	 * Compared against Log priorities, where lower means more verbose (DEBUG 3 < INFO 4 < ERROR
	 * 6). A level of INFO therefore lets info and error through but not debug.
	 */
	private static int level = Log.INFO;

	public static void setLevel(int level) {
		VideoLog.level = level;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void error(String tag, String msg) {
		if (!enabled) {
			return;
		}
		if(msg == null){
			return;
		}
		if (level <= Log.ERROR) {
			Log.e(tag, msg);
		}
	}

	public static void enable() {
		enabled = true;
		setLevel(Log.DEBUG);
	}

	public static void info(String tag, String msg) {
		if (!enabled) {
			return;
		}
		if(msg == null){
			return;
		}
		if (level <= Log.INFO) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (!enabled) {
			return;
		}
		if(msg == null){
			return;
		}
		if (level <= Log.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void errorWithThrowable(String tag, String msg , Throwable tr) {
		if (!enabled) {
			return;
		}
		// The throwable variants log when either part is present, so a null msg can still reach
		// Log along with tr.
		if(msg == null && tr == null){
			return;
		}
		if (level <= Log.ERROR) {
			Log.e(tag, msg, tr);
		}
	}

	public static void infoWithThrowable(String tag, String msg , Throwable tr) {
		if (!enabled) {
			return;
		}
		if(msg == null && tr == null){
			return;
		}
		if (level <= Log.INFO) {
			Log.i(tag, msg, tr);
		}
	}

	public static void debugWithThrowable(String tag, String msg, Throwable tr) {
		if (!enabled) {
			return;
		}
		if(msg == null && tr == null){
			return;
		}
		if (level <= Log.DEBUG) {
			Log.d(tag, msg, tr);
		}
	}

	/**
	 * Writes at verbose priority but is gated by the INFO threshold, while traceDebug uses the
	 * DEBUG threshold. After enable() both print. After setLevel(Log.INFO) only this one prints.
	 */
	public static void verbose(String tag, Object... args) {
		if (!enabled) {
			return;
		}
        if(args == null){
            return;
        }
        if (level <= Log.INFO) {
            Log.v(tag, joinArgs(args));
        }
    }

	public static void traceDebug(String tag, Object... args) {
		if (!enabled) {
			return;
		}
        if(args == null){
            return;
        }
        if (level <= Log.DEBUG) {
            Log.v(tag, joinArgs(args));
        }
    }

    public static void logDefault(String msg) {
		if (!enabled) {
			return;
		}
        // The tag comes from StringDecryptor.decrypt, and info checks enabled and null msg again.
        info(StringDecryptor.decrypt(""), msg);
    }

	/**
	 * Follows each argument with one space, so the output ends in a space. Null arguments become a
	 * placeholder from StringDecryptor.decrypt.
	 */
	private static String joinArgs(Object... args) {
		if (args == null || args.length == 0) {
			return "";
		}
		StringBuilder argsStr = new StringBuilder();
		for (Object arg : args) {
			argsStr.append(arg == null ? StringDecryptor.decrypt("") : arg.toString()).append(" ");
		}
		return argsStr.toString();
	}
}
