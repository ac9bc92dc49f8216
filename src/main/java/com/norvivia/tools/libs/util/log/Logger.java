package com.norvivia.tools.libs.util.log;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log while console output is on (the default).
 */
public class Logger {
	private static final String TAG = "Logger";
	private static boolean consoleOutput = true;

	public static void setConsoleOutput(boolean enabled) {
		consoleOutput = enabled;
	}

	/**
	 * The message is formatted with the arguments only when there are any.
	 */
	public static void debug(String format, Object... args) {
		if (consoleOutput) {
			Log.d(TAG, args.length == 0 ? format : String.format(format, args));
		}
	}

	public static void warn(Throwable t) {
		if (consoleOutput) {
			Log.w(TAG, t);
		}
	}

	public static void error(Throwable t) {
		error("", t);
	}

	public static void error(String message, Throwable t) {
		if (consoleOutput) {
			Log.e(TAG, message, t);
		}
	}
}
