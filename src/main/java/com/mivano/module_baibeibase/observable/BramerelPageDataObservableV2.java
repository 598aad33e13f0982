/*
 * Pages list data through the same steps as BramerelPageDataObservable, with the same threshold of
 * 20 rows for the last page. The difference is that no callback here checks mView. mView must
 * therefore be non-null whenever a response, error or login-expired callback runs, and destroy
 * sets it to null.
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
 * @param <T>
 */
public abstract class BramerelPageDataObservableV2<T> extends PageObservable<T> {

    /**
     * Has the same value as BramerelPageDataObservable's tag, so both classes tag requests alike
     * unless a tag is passed in.
     */
    public static final String DEFAULT_PAGE_TAG = "BramerelPageDataObservable";

    protected IPageView<T> mView;
    protected String mTag;

    public BramerelPageDataObservableV2(IPageView<T> view) {
        this(view, DEFAULT_PAGE_TAG);
    }

    public BramerelPageDataObservableV2(IPageView<T> view, String pageTag) {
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
        mView.onNoMoreData();
    }

    @Override
    protected void onLoadData(int page) {
        RxObservable.create(onCreateObserver(page), mTag)
                .subscribe(new ApiDefaultObserver<List<T>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors after the first page only stop loading. A first-page error shows
                        // the empty view with errorMsg.
                        if (mPage > PageObservable.startPageIndex) {
                            // 加载更多的错误 不回调空页面
                            mView.onNoMoreData();
                        } else {
                            mView.onEmptyData(errorMsg);
                        }
                    }

                    @Override
                    protected void onEmpty(List<T> response) {
                        // Reuses the error path, so the fixed message appears only when the first
                        // page is empty.
                        onError("暂无记录");
                    }

                    @Override
                    protected void accept(List<T> response) {
                        if (Rx.isEmpty(response)) {
                            onEmpty(response);
                            return;
                        }
                        BramerelPageDataObservableV2.this.complete(response);
                        // Fewer than 20 rows marks the last page. For example, 19 rows are
                        // completed and then onNoMoreData is sent.
                        if (response.size() < 20) {
                            mView.onNoMoreData();
                        }
                    }

                    @Override
                    protected void onLoginExpired() {
                        mView.onLoginExpired();
                    }
                });
    }

    @Override
    protected void onLoadDataComplete(List<T> response) {
        mView.onLoadData(response);
    }

    protected abstract Observable<List<T>> onCreateObserver(int page);
}
