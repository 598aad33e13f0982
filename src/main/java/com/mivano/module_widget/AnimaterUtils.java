/*
 * Plays a short sideways shake on a view as a drawing-only animation.
 */
package com.mivano.module_widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 */
public class AnimaterUtils {

    /**
     * 左右晃动提示，例如提示文字需要用户注意时。
     */
    public static void shake(View view) {
        if (view == null) {
            return;
        }
        // 4 dp each way, 4 swings in 500 ms.
        Animation animation = new TranslateAnimation(0, ViewUtils.dip2px(view.getContext(), 4), 0, 0);
        // CycleInterpolator swings the offset to both sides of the start and ends it back at zero,
        // so the view is not left shifted.
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
