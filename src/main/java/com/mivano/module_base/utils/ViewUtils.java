package com.mivano.module_base.utils;

import android.content.Context;

/**
 * View相关工具类
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * dp转px，四舍五入。Uses the context's current density, so pages with the compat density get
     * compat pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
