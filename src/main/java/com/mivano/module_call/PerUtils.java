/*
 * Holds the two location permissions and checks that each is granted for a given context; the
 * private constructor means the class is never instantiated.
 */
package com.mivano.module_call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 定位权限：找附近加油站前要用到的权限，以及是否都已授予。
 */
public class PerUtils {

    /**
     * 申请定位时一起申请的权限
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PerUtils() {
    }

    /**
     * PERMISSIONS 全部已授予时返回 true
     */
    public static boolean checkPermission(Context context) {
        for (String permission : PERMISSIONS) {
            // Stops at the first permission not granted, so fine denied but coarse granted gives
            // false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
