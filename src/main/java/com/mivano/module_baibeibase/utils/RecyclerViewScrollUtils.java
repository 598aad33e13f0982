/*
 * Attaches a scroll listener that shows a back-to-top view when scrolling stops away from the
 * first item. The view is hidden while the user drags or when the list rests at the top.
 */
package com.mivano.module_baibeibase.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有的recycleview列表的回到顶部，监听RecyclerView，满足条件时，展示回到顶部按钮
 */
public class RecyclerViewScrollUtils {
    public static void addOnScrollListener(RecyclerView recyclerView, final View backTopView) {
        // With a null list or view, no listener is added.
        if (recyclerView != null && backTopView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Assumes a LinearLayoutManager; any other manager type makes this cast throw
                    // ClassCastException.
                    LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Takes the first visible position even if that item is only partly shown, so
                    // 0 means the top item is at least partly on screen.
                    int firstCompletelyVisibleItemPosition = layout.findFirstVisibleItemPosition();
                    // The settling state changes nothing, so after a fling the view keeps its
                    // state until the list is idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (firstCompletelyVisibleItemPosition == 0) {
                            // 非显示状态
                            backTopView.setVisibility(View.GONE);
                        } else {
                            backTopView.setVisibility(View.VISIBLE);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 非显示状态
                        backTopView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
