/*
 * Thin wrappers around android.util.Log that drop every message while sEnable is false; the forms
 * without a tag log under the tag Logger.
 */
package com.mivano.module_base.utils;

import android.util.Log;

/**
 * 日志工具类，统一的日志开关
 */
public class Logger {
    private static final String DEFAULT_TAG = "Logger";

    /**
     * 日志开关
     */
    public static boolean sEnable = true;

    private Logger() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text null.
        if (sEnable) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnable) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sEnable) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sEnable) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Exception e) {
        if (sEnable) Log.e(tag, String.valueOf(msg), e);
    }
}
