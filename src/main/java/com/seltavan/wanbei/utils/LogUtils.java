package com.seltavan.wanbei.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Every method here is gated by this flag, and nothing in this class sets it, so no output is
     * produced while it stays false.
     */
    private static boolean isDebug = false;
    private static StackTraceElement traceElement;
    private static Exception exception;

    public LogUtils() {
        super();
    }

    public static String _FILE_() {
        exception = new Exception();
        // Stack index 0 is this method and index 1 is the LogUtils method that called it, so index
        // 2 is the caller, and that caller's file name becomes the tag.
        traceElement = exception.getStackTrace()[2];
        return traceElement.getFileName();
    }

    public static void d(String s) {
        if (isDebug)
            Log.d(_FILE_(), getLineMethod() + " " + s);
    }

    public static void d(String s, String s1) {
        // The tag argument s is not used; the tag comes from the calling file, as in the
        // one-argument form.
        if (isDebug)
            Log.d(_FILE_(), getLineMethod() + " " + s1);
    }

    public static void e(String s, String s1) {
        if (isDebug) {
            // Concatenating with "" turns a null message into the text "null", so Log never
            // receives null.
            Log.e(s, "" + s1);
        }
    }

    public static void e(String s, String s1, Throwable throwable) {
        if (isDebug) {
            Log.e(s, "" + s1, throwable);
        }
    }

    public static void e(String s, Throwable throwable) {
        if (isDebug)
            Log.e(s, "", throwable);
    }

    public static String getLineMethod() {
        exception = new Exception();
        traceElement = exception.getStackTrace()[2];
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(traceElement.getMethodName());
        stringbuffer.append("() ");
        stringbuffer.append("[Line ");
        stringbuffer.append(traceElement.getLineNumber());
        stringbuffer.append("] ");
        return stringbuffer.toString();
    }

    public static void i(String s, String s1) {
        if (isDebug) {
            Log.i(s, "" + s1);
        }
    }

    public static void v(String s, String s1) {
        if (isDebug) {
            Log.v(s, "" + s1);
        }
    }

    public static void w(String s, String s1) {
        if (isDebug) {
            Log.w(s, "" + s1);
        }
    }

    public static void w(String s, String s1, Throwable throwable) {
        if (isDebug) {
            Log.w(s, "" + s1, throwable);
        }
    }

    public static void w(String s, Throwable throwable) {
        if (isDebug)
            Log.w(s, "", throwable);
    }
}
