/*
 * Holds one Gson instance, built when the class loads, that getGson returns to every caller.
 */
package com.syritix.guess.sdk;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例
 */
public final class AppGson {

    private static final Gson sGson = new Gson();

    private AppGson() {
    }

    public static Gson getGson() {
        return sGson;
    }
}
