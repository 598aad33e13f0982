/*
 * Runs a rotating ticker on the main thread with one Runnable: each tick animates both views up by
 * one view height, and the top view's end action advances the index, snaps the views back, rebinds
 * the pair and schedules the next tick. The only state is the copied data list and mCount, so
 * interrupt can stop the loop at any point and startScoll resumes from the same index.
 */
package com.mivano.module_widget.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告上下滚动：两个上下排列的 View（上面显示当前条，下面显示下一条），每隔 scrollInterval
 * 两个 View 一起上移一行，然后回到原位并换成下一对数据，循环播放。
 * <p>
 * 数据显示交给 IDataChange(当前条, 下一条)；只有一条数据时不滚动，下一条为 null。
 * 用法：setScrollInterval(ms); setData(list).setViews(top, bottom).setIDataChange(cb).resetCount().startScoll();
 * 页面不可见时 interrupt()，再 startScoll() 从当前条继续；销毁时 onDestroy()。
 */
public class NewsScrollHelperV2 {

    private static final long DEFAULT_INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    /**
     * Bound to the main looper, so the tick and the animations it starts run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mDatas = new ArrayList<>();
    private View mViewTop;
    private View mViewBottom;
    private IDataChange mIDataChange;
    private long mScrollInterval = DEFAULT_INTERVAL;
    /**
     * 当前显示在上面的数据下标
     */
    private int mCount;

    /**
     * Kept as one instance so removeCallbacks can always find and cancel the pending tick.
     */
    private final Runnable mScrollRunnable = this::scrollNext;

    public NewsScrollHelperV2 setScrollInterval(long scrollInterval) {
        // Zero or a negative value falls back to 3000 ms.
        mScrollInterval = scrollInterval > 0 ? scrollInterval : DEFAULT_INTERVAL;
        return this;
    }

    public NewsScrollHelperV2 setData(List<?> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Keeps the position while it is still valid: with mCount 4 and a new 3-item list it
        // restarts at 0; with mCount 1 it stays at 1.
        if (mCount >= mDatas.size()) {
            mCount = 0;
        }
        return this;
    }

    public NewsScrollHelperV2 setViews(View viewTop, View viewBottom) {
        mViewTop = viewTop;
        mViewBottom = viewBottom;
        return this;
    }

    public NewsScrollHelperV2 setIDataChange(IDataChange iDataChange) {
        mIDataChange = iDataChange;
        return this;
    }

    /**
     * 从第一条开始
     */
    public NewsScrollHelperV2 resetCount() {
        mCount = 0;
        return this;
    }

    /**
     * 显示当前这一对数据，有两条以上时开始定时滚动；重复调用不会叠加定时器
     */
    public void startScoll() {
        // Clears any pending tick first, so repeated calls never leave two loops running.
        interrupt();
        if (mDatas.isEmpty()) {
            return;
        }
        notifyDataChange();
        if (mDatas.size() > 1) {
            mHandler.postDelayed(mScrollRunnable, mScrollInterval);
        }
    }

    /**
     * 暂停滚动（停在当前条）
     */
    public void interrupt() {
        mHandler.removeCallbacks(mScrollRunnable);
        resetView(mViewTop);
        resetView(mViewBottom);
    }

    public void onDestroy() {
        interrupt();
        mDatas.clear();
        mViewTop = null;
        mViewBottom = null;
        mIDataChange = null;
    }

    private void scrollNext() {
        if (mDatas.size() < 2) {
            return;
        }
        if (mViewTop == null || mViewTop.getHeight() == 0) {
            // Not laid out (or no views): change the text without animating.
            next();
            return;
        }
        // Negative, so a 40 px tall top view moves up 40 px and the bottom view ends where the top
        // one was.
        float distance = -mViewTop.getHeight();
        if (mViewBottom != null) {
            mViewBottom.animate().translationY(distance).setDuration(ANIM_DURATION).start();
        }
        mViewTop.animate().translationY(distance).setDuration(ANIM_DURATION)
                .withEndAction(this::next).start();
    }

    private void next() {
        if (mDatas.isEmpty()) {
            return;
        }
        // Wraps around: with 3 items, index 2 goes back to 0.
        mCount = (mCount + 1) % mDatas.size();
        resetView(mViewTop);
        resetView(mViewBottom);
        notifyDataChange();
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, mScrollInterval);
    }

    private void notifyDataChange() {
        if (mIDataChange == null || mDatas.isEmpty()) {
            return;
        }
        Object current = mDatas.get(mCount);
        // With 3 items and mCount 2, the lower view gets index 0.
        Object next = mDatas.size() > 1 ? mDatas.get((mCount + 1) % mDatas.size()) : null;
        mIDataChange.onDataChange(current, next);
    }

    private static void resetView(View view) {
        if (view != null) {
            // Canceling also drops the pending withEndAction, so an interrupted animation never
            // calls next().
            view.animate().cancel();
            view.setTranslationY(0);
        }
    }

    public interface IDataChange {
        /**
         * @param data1 显示在上面的数据（当前条）
         * @param data2 显示在下面的数据（下一条），只有一条数据时为 null
         */
        void onDataChange(Object data1, Object data2);
    }
}
