/*
 * Reports facts about the running app: its version name, read through the global BaseApplication
 * instance, and whether its main process is in the foreground.
 */
package com.mivano.module_base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivano.module_base.base.BaseApplication;

import java.util.List;

/**
 * 应用包信息工具类
 */
public class PackageUtils {

    private PackageUtils() {
    }

    /**
     * 当前应用的版本名称；取不到时返回空字符串
     */
    public static String getVersionName() {
        // Before the application has attached its base context sInstance is null, so the name
        // reads as empty.
        Context context = BaseApplication.sInstance;
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 应用是否在前台：true when this package's process is reported as the foreground process.
     */
    public static boolean isAppOnForeground(Context context) {
        // context must not be null, since it is used at once.
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // A null process list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name counts, so a foreground process
            // with any other name, such as a secondary one, does not make this true.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
