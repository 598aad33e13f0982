/*
 * Offsets a content TextView so it starts after a leading label view. The left inset is the first
 * value ViewUtils.measureView returns for the label plus a dp gap converted by dip2px, and the
 * right inset is a fixed 15 dp.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivano.module_widget.ViewUtils;

public class PlaceTextViewHelper {
    /**
     * Applies the inset as padding, so the content view keeps its own position and size.
     */
    public static void setPlace(TextView place, TextView tvContent, int spacce){
        int[] measureView = ViewUtils.measureView(place);
        tvContent.setPadding(ViewUtils.dip2px(tvContent.getContext(), spacce) + measureView[0], 0, ViewUtils.dip2px(tvContent.getContext(), 15), 0);
    }

    public static void setPlace(TextView place, TextView tvContent, String content, int spacce){
        int[] measureView = ViewUtils.measureView(place);
        tvContent.setText(content);
        // Applies the inset as margins instead. The cast throws unless tvContent's parent gives it
        // ConstraintLayout params.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.setMargins(ViewUtils.dip2px(tvContent.getContext(), spacce) + measureView[0], 0, ViewUtils.dip2px(tvContent.getContext(), 15), 0);
        tvContent.setLayoutParams(layoutParams);
    }
}
