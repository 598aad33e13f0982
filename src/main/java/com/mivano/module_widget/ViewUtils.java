/*
 * Static helpers that convert dp and sp to whole pixels using the context's display metrics, and
 * that measure a view with no size limit.
 */
package com.mivano.module_widget;

import android.content.Context;
import android.view.View;

/**
 * 尺寸换算与测量
 */
public class ViewUtils {

    /**
     * dp 转 px，四舍五入。例如密度 3 时 15dp 为 45px。
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 1.5dp at
        // density 2.75 gives 4.125 and then 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px（按用户字体缩放），四舍五入；结果按像素使用，例如 XTitleBar.setTextSizeRight。
     */
    public static int sp2dp(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 测量未布局的 View，返回 {宽, 高}（像素），不受父布局限制。
     */
    public static int[] measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // measure overwrites the view's measured size, and later reads return this result until
        // the next layout pass measures the view again.
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
