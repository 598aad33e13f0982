package com.bramerel.basic;

import java.util.List;

/**
 * 分页加载的View回调
 *
 * @param <T> 列表项类型
 */
public interface IPageView<T> {
    /**
     * 加载成功：all rows loaded so far, from the first page on
     */
    void onLoadData(List<T> data);

    /**
     * 第一页没有数据或加载失败
     */
    void onEmptyData(String msg);

    /**
     * 没有更多数据了
     */
    void onNoMoreData();

    /**
     * 登录过期
     */
    void onLoginExpired();
}
