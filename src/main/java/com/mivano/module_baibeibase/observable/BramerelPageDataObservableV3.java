/*
 * Pages list data like BramerelPageDataObservable, with every callback skipped once destroy has
 * cleared mView. It differs in treating any page shorter than 10 rows as the last page. Subclasses
 * supply the request for each page through onCreateObserver.
 */
package com.mivano.module_baibeibase.observable;

import com.bramerel.basic.IPageView;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.rae.swift.Rx;

import io.reactivex.Observable;

import java.util.List;

/**
 * 公共请求处理
 *
 * @param <T>
 */
public abstract class BramerelPageDataObservableV3<T> extends PageObservable<T> {

    /**
     * Has the same value as the other page classes' tag and is used when no page tag is given.
     */
    public static final String DEFAULT_PAGE_TAG = "BramerelPageDataObservable";

    protected IPageView<T> mView;
    protected String mTag;
    public BramerelPageDataObservableV3(IPageView<T> view) {
        this(view, DEFAULT_PAGE_TAG);
    }

    public BramerelPageDataObservableV3(IPageView<T> view, String pageTag) {
        mView = view;
        mTag = pageTag;
    }

    @Override
    public void destroy() {
        super.destroy();
        mView = null;
    }

    @Override
    protected void onNoMoreData() {
        // destroy sets mView to null, so a signal that arrives later is ignored instead of
        // reaching a released view.
        if (mView == null) {
            return;
        }
        mView.onNoMoreData();
    }

    @Override
    protected void onLoadData(int page) {
        RxObservable.create(onCreateObserver(page), mTag)
                .subscribe(new ApiDefaultObserver<List<T>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mView == null) {
                            return;
                        }
                        // After the first page, an error only ends loading. On the first page it
                        // shows the empty view with the message.
                        if (mPage > PageObservable.startPageIndex) {
                            // 加载更多的错误 不回调空页面
                            mView.onNoMoreData();
                        } else {
                            mView.onEmptyData(errorMsg);
                        }
                    }

                    @Override
                    protected void onEmpty(List<T> response) {
                        // The fixed message reaches the view only on the first page. Later empty
                        // pages become onNoMoreData.
                        onError("暂无记录");
                    }

                    @Override
                    protected void accept(List<T> response) {
                        if (mView == null) {
                            return;
                        }
                        if (Rx.isEmpty(response)) {
                            onEmpty(response);
                            return;
                        }
                        BramerelPageDataObservableV3.this.complete(response);
                        // The threshold here is 10, not 20. For example, 7 rows are completed and
                        // then onNoMoreData is sent, while 10 rows leave loading open for the next
                        // page.
                        if (response.size() < 10) {
                            mView.onNoMoreData();
                        }
                    }

                    @Override
                    protected void onLoginExpired() {
                        if (mView == null) {
                            return;
                        }
                        mView.onLoginExpired();
                    }
                });
    }

    @Override
    protected void onLoadDataComplete(List<T> response) {
        if (mView == null) {
            return;
        }
        mView.onLoadData(response);
    }

    protected abstract Observable<List<T>> onCreateObserver(int page);
}
