/*
 * Holds one process-wide WindowManager taken from the Application and uses it to add, move or
 * remove a floating overlay view above other apps, and to open the settings screen where the
 * overlay permission is granted. init must run first; until then the show, hide and settings calls
 * return without doing anything. A view counts as shown while it has a parent, which addView gives
 * it and removeViewImmediate takes away, so the same view object can be shown, moved and hidden
 * repeatedly.
 */
package com.mivano.module_base.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 悬浮窗口管理：在系统窗口上显示、隐藏一个全局悬浮view
 */
public class PopupWindowManager {
    /**
     * volatile so that the double-checked creation in getInstatnce hands other threads a fully
     * built instance.
     */
    private static volatile PopupWindowManager sInstance;

    private Application mApplication;
    private WindowManager mWindowManager;

    private PopupWindowManager() {
    }

    /**
     * 在Application里面初始化
     */
    public static void init(Application application) {
        // Calling init again replaces both fields on the same singleton.
        PopupWindowManager manager = getInstatnce();
        manager.mApplication = application;
        manager.mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    public static PopupWindowManager getInstatnce() {
        if (sInstance == null) {
            synchronized (PopupWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new PopupWindowManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 显示悬浮窗. The point is the top-left corner in screen pixels; null puts the view at the
     * right edge, halfway down. A view already shown is only moved.
     */
    public void showPopupWindow(View view, Point point) {
        if (mWindowManager == null || view == null) {
            return;
        }
        WindowManager.LayoutParams params = createLayoutParams(point);
        if (view.getParent() != null) {
            mWindowManager.updateViewLayout(view, params);
        } else {
            mWindowManager.addView(view, params);
        }
        // Set visible in case the caller hid the view while it stayed attached.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏悬浮窗：从窗口移除，未显示时不做处理
     */
    public void hidePopupWindow(View view) {
        if (mWindowManager == null || view == null || view.getParent() == null) {
            return;
        }
        // removeViewImmediate detaches the view at once, so its parent is null right after and the
        // next show adds it again instead of updating it.
        mWindowManager.removeViewImmediate(view);
    }

    /**
     * 跳转到系统设置，开启悬浮窗权限
     */
    public void jumpToSetting() {
        if (mApplication == null) {
            return;
        }
        Intent intent;
        // From Android 6.0 the overlay permission has its own settings page for the package;
        // earlier versions open the app's details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + mApplication.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + mApplication.getPackageName()));
        }
        // Needed because the Application, not an Activity, starts the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(intent);
    }

    private WindowManager.LayoutParams createLayoutParams(Point point) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from Android 8.0; older
        // versions use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // RGBA_8888 keeps transparent parts of the view transparent over other apps.
        params.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with the window beneath;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach other windows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (point != null) {
            // x and y are offsets from the gravity edges: Point(0, 200) puts the view's top-left
            // corner 200 px down the left edge of the screen.
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = point.x;
            params.y = point.y;
        } else {
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        return params;
    }
}
