/*
 * A NestedScrollView that stops the superclass from auto-scrolling to a child's rectangle once
 * layout has started. The isFirst flag is cleared at the start of the first onLayout, before
 * super.onLayout runs, and from then on computeScrollDeltaToGetChildRectOnScreen returns 0 instead
 * of the computed delta. The isNotScrollChildView flag is only stored and returned by its
 * accessors.
 */
package com.mivano.module_baibeibase.ui.sku;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;

public class XNestedScrollView extends NestedScrollView {
    /**
     * True only until the first onLayout call, and never set back to true.
     */
    private boolean isFirst = true;

    boolean isNotScrollChildView = true;


    public XNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public XNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isNotScrollChildView() {
        return isNotScrollChildView;
    }

    public void setNotScrollChildView(boolean notScrollChildView) {
        isNotScrollChildView = notScrollChildView;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Because the flag is cleared before super.onLayout, any delta requested during this first
        // layout pass already gets 0.
        if (isFirst) {
            isFirst = false;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // 首次布局之后不再自动滚动到获得焦点的子 View
        int delta = super.computeScrollDeltaToGetChildRectOnScreen(rect);
        if (isFirst) {
            return delta;
        } else {
            return 0;
        }
    }

    private void setChildToScrollToNull() {
        // Looks up mChildToScrollTo on the direct superclass; if that field is absent or
        // inaccessible, the stack trace is printed and nothing changes.
        Class classOfNestedScrollView= XNestedScrollView.class.getSuperclass();
        try {
            Field mChildToScrollTo = classOfNestedScrollView.getDeclaredField("mChildToScrollTo");
            mChildToScrollTo.setAccessible(true);
            mChildToScrollTo.set(this,null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
