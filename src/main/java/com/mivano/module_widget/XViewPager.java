package com.mivano.module_widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger paging can be switched off; setCurrentItem still changes pages either way.
 */
public class XViewPager extends ViewPager {

    /**
     * 是否允许手指左右滑动切换页面
     */
    private boolean mAllowDrag = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowDrag(boolean allowDrag) {
        mAllowDrag = allowDrag;
    }

    public boolean isAllowDrag() {
        return mAllowDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without drag the touch goes straight to the page's own views.
        return mAllowDrag && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mAllowDrag && super.onTouchEvent(ev);
    }
}
