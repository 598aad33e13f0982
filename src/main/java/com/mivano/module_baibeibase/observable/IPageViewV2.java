package com.mivano.module_baibeibase.observable;

import java.util.List;

/**
 * View callbacks for paged loading: onLoadData receives each non-empty page, and onNoMoreData ends
 * paging.
 */
public interface IPageViewV2<T> {
    /**
     * 加载结束
     * @param response
     */
    void onLoadData(List<T> response);

    /**
     * 加载第一页没有数据
     * 加载更多的错误 不回调空页面
     * @param errorMsg
     */
    void onEmptyData(String errorMsg);

    /**
     * 没有更多了问题
     */
    void onNoMoreData();

    /**
     * 登录过期
     */
    boolean onLoginExpired();
}
