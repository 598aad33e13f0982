package com.bramerel.basic.module.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载
 * <p>
 * start() loads page startPageIndex, loadMore() the page after the last one loaded. A subclass
 * requests the page in onLoadData(page) and hands the rows back through complete(rows); the rows
 * of every page loaded since start() are then passed, in order, to onLoadDataComplete. A load-more
 * that completes with no rows calls onNoMoreData instead.
 *
 * @param <T> 列表项类型
 */
public abstract class PageObservable<T> {
    /**
     * 第一页的页码
     */
    public static final int startPageIndex = 1;

    /**
     * 正在加载（或最后加载）的页码
     */
    protected int mPage = startPageIndex;

    /**
     * 最后加载成功的页码；startPageIndex - 1 before the first page has loaded
     */
    private int mLoadedPage = startPageIndex - 1;

    private final List<T> mDataList = new ArrayList<>();

    /**
     * 加载第一页
     */
    public void start() {
        mPage = startPageIndex;
        onLoadData(mPage);
    }

    /**
     * 加载下一页. A failed page is asked for again by the next loadMore.
     */
    public void loadMore() {
        mPage = mLoadedPage + 1;
        onLoadData(mPage);
    }

    /**
     * 当前页加载完成
     *
     * @param data the rows of page mPage
     */
    public void complete(List<T> data) {
        if (data == null || data.isEmpty()) {
            if (mPage > startPageIndex) {
                onNoMoreData();
                return;
            }
            data = new ArrayList<>();
        }
        if (mPage <= startPageIndex) {
            mDataList.clear();
        }
        mDataList.addAll(data);
        mLoadedPage = mPage;
        onLoadDataComplete(new ArrayList<>(mDataList));
    }

    /**
     * 释放数据
     */
    public void destroy() {
        mDataList.clear();
    }

    /**
     * 请求指定页的数据，结果通过 complete() 返回
     */
    protected abstract void onLoadData(int page);

    /**
     * 加载完成
     *
     * @param data all rows loaded since start()
     */
    protected abstract void onLoadDataComplete(List<T> data);

    /**
     * 没有更多数据了
     */
    protected abstract void onNoMoreData();
}
