/*
 * Tinker application base that installs MultiDex before the Tinker loader's attachBaseContext
 * runs; the one-argument constructor passes a fixed flags value of 7.
 */
package com.bramerel.basic;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BramerelTinkerApplication extends TinkerApplication {
    public BramerelTinkerApplication(String delegateClass) {
        super(7, delegateClass);
    }

    public BramerelTinkerApplication(int tinkerFlags, String delegateClass) {
        super(tinkerFlags, delegateClass);
    }

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
