/*
 * Creates and caches optional module managers by class name. Only names accepted by
 * hasSystemManager may be requested, and each is loaded through the caller's class loader and
 * built with its one-Context constructor.
 */
package com.bramerel.basic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 管理第三方模块
 */
public final class ContextModule {
    public static final String PUSH_MODULE_MANAGER = "com.bramerel.module.push.MiPushManager";
    private static final Map<String, Object> sCacheManager = new WeakHashMap<>();

    @NonNull
    public static Object getSystemManager(Context ctx, @NonNull String name) {
        if (!hasSystemManager(name)) {
            // Unknown names fail here before any reflective load is attempted.
            throw new NullPointerException("not such module manager " + name);
        }

        // A cache miss builds a new instance with the given ctx; a failed build is not cached, so
        // each later call tries again.
        Object manager = sCacheManager.get(name);
        if (manager == null) {
            manager = newInstance(ctx, name);
            if (manager != null) {
                sCacheManager.put(name, manager);
            }
        }

        if (manager == null) {
            throw new NullPointerException("can not create instance "+name);
        }

        return manager;
    }

    private static Object newInstance(Context ctx, String name) {
        try {
            Class<?> model = ctx.getClassLoader().loadClass(name);
            Constructor<?> constructor = model.getConstructor(Context.class);
            // Any failure, such as a missing class or no Context constructor, yields null, which
            // getSystemManager turns into a NullPointerException.
            return constructor.newInstance(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static boolean hasSystemManager(String name) {
        if (TextUtils.equals(name, PUSH_MODULE_MANAGER)) {
            return true;
        }

        return false;
    }
}
