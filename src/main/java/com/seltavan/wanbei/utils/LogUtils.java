/*
 * Debug logging wrapper switched by isDebug, which is false, so no method here writes anything,
 * though callers still build their message strings. The d methods tag each line with the caller's
 * source file name and prefix the caller's method name and line, found from a fresh exception's
 * stack; the other methods pass their tag straight to android.util.Log.
 */
package com.seltavan.wanbei.utils;

import android.util.Log;

public class LogUtils {
    private static boolean isDebug = false;
    private static StackTraceElement traceElement;
    private static Exception exception;

    public static String _FILE_() {
        exception = new Exception();
        // Index 2 assumes a call from inside d: frame 0 is this method, 1 is d, 2 is d's caller. A
        // direct call would report the caller's caller.
        traceElement = exception.getStackTrace()[2];
        return traceElement.getFileName();
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(_FILE_(), getLineMethod() + " " + msg);
    }

    public static void d(String tag, String msg) {
        // The tag argument is not used; the tag comes from the calling file, as in the
        // one-argument form.
        if (isDebug)
            Log.d(_FILE_(), getLineMethod() + " " + msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            // "" + msg turns a null message into the text "null" instead of passing null to Log.
            Log.e(tag, "" + msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            Log.e(tag, "" + msg, throwable);
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (isDebug)
            Log.e(tag, "", throwable);
    }

    public static String getLineMethod() {
        exception = new Exception();
        traceElement = exception.getStackTrace()[2];
        StringBuffer buffer = new StringBuffer();
        buffer.append(traceElement.getMethodName());
        buffer.append("() ");
        buffer.append("[Line ");
        buffer.append(traceElement.getLineNumber());
        buffer.append("] ");
        return buffer.toString();
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, "" + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            Log.w(tag, "" + msg, throwable);
        }
    }

    public static void w(String tag, Throwable throwable) {
        if (isDebug)
            Log.w(tag, "", throwable);
    }
}
