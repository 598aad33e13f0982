package com.mivano.module_base.base;

import android.app.Application;
import android.content.Context;

/**
 * Application基类，保存全局实例
 */
public class BaseApplication extends Application {
    /**
     * 全局Application实例。Set as soon as the base context is attached, so it is usable from
     * attachBaseContext of subclasses on, and reset in onCreate.
     */
    public static BaseApplication sInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
