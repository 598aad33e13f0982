/*
 * Switches an activity's status bar between two layouts (content drawn under a transparent bar, or
 * content placed below a coloured bar), toggles dark bar icons, and reports the bar's height in
 * pixels. setStatusBarMode is the combined entry point: it picks one of the two layout methods
 * from the mode string, then applies the icon colour in both cases. Each mutator reads the decor
 * view's current system UI flags and changes only its own bits, so the calls can be repeated or
 * combined without losing other flags. The three mutators do nothing for a null activity or below
 * their minimum platform version.
 */
package com.mivano.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {
    /**
     * 普通模式：内容在状态栏下方，状态栏着色
     */
    public static final String MODE_NORMAL = "FLAG_NORMAL";
    /**
     * 全屏模式：内容延伸到透明状态栏下面，状态栏仍然显示
     */
    public static final String MODE_FULLSCREEN_WITH_BAR = "FLAG_FULLSCREEN_WITH_BAR";

    private StatusBarUtils() {
    }

    /**
     * Applies a status bar mode. Any mode other than MODE_FULLSCREEN_WITH_BAR (null included) is
     * the normal, coloured bar.
     *
     * @param color    状态栏颜色（普通模式）
     * @param darkText 状态栏文字、图标是否为深色
     */
    public static void setStatusBarMode(Activity activity, String mode, int color, boolean darkText) {
        if (activity == null) {
            return;
        }
        // In fullscreen mode the color argument is ignored because the bar is made transparent.
        if (TextUtils.equals(MODE_FULLSCREEN_WITH_BAR, mode)) {
            setFullScreenWithStatusBar(activity);
        } else {
            setStatusBarColor(activity, color);
        }
        // Applied in both modes. Below API 23 this call does nothing, so the icons keep the
        // platform default.
        setStatusBarTextDark(activity, darkText);
    }

    /**
     * 内容全屏显示，状态栏透明并保留
     */
    public static void setFullScreenWithStatusBar(Activity activity) {
        // Window.setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API 21, so older
        // devices keep their default bar.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent-status flag must be off, or the window ignores the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content lay out under the bar, and LAYOUT_STABLE keeps the
        // reported insets steady. Both are ORed in, so the light-status-bar bit and any other
        // flags survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色，内容不再延伸到状态栏下面
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Only the layout-fullscreen bit is removed, so content moves back below the bar.
        // LAYOUT_STABLE, if the fullscreen mode set it, stays on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏文字、图标深色或浅色（6.0以上有效）
     */
    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write: LIGHT_STATUS_BAR set means dark icons, and no other bit is touched.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 获取状态栏高度（px）。Reads the platform's status_bar_height; 25dp when it is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which leads to the
        // fallback.
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        // The fallback is converted with the display density. For example, density 3.0 gives 75.0,
        // and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                context.getResources().getDisplayMetrics());
    }
}
