/*
 * Loads one page of list data per call and reports the outcome to the page view held in mView.
 * onLoadData asks the subclass for the request through onCreateObserver(page) and wraps it with
 * RxObservable.create under mTag. Non-empty results go to the base class's complete, and empty
 * results or errors become an empty state on the first page or a no-more signal on later pages.
 * destroy clears mView, so every callback first checks for null and drops any response that
 * arrives afterwards.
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
public abstract class BramerelPageDataObservable<T> extends PageObservable<T> {

    /**
     * Used as the request tag when the caller does not pass its own page tag.
     */
    public static final String DEFAULT_PAGE_TAG = "BramerelPageDataObservable";

    protected IPageView<T> mView;
    protected String mTag;

    public BramerelPageDataObservable(IPageView<T> view) {
        this(view, DEFAULT_PAGE_TAG);
    }

    public BramerelPageDataObservable(IPageView<T> view, String pageTag) {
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
        if(mView == null){
            return;
        }
        mView.onNoMoreData();
    }

    @Override
    protected void onLoadData(int page) {
        // The request for this page comes from the subclass. The error callback decides its
        // outcome from the base class's mPage rather than from this page argument.
        RxObservable.create(onCreateObserver(page), mTag)
                .subscribe(new ApiDefaultObserver<List<T>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mView == null) {
                            return;
                        }
                        // A failure on any page after startPageIndex only stops further loading
                        // and keeps the rows already shown. A failure on the first page shows the
                        // empty state with the error message.
                        if (mPage > PageObservable.startPageIndex) {
                            // 加载更多的错误 不回调空页面
                            mView.onNoMoreData();
                        } else {
                            mView.onEmptyData(errorMsg);
                        }
                    }

                    @Override
                    protected void onEmpty(List<T> response) {
                        // An empty page reuses the error path with a fixed message. An empty first
                        // page therefore shows "暂无记录", and an empty later page becomes
                        // onNoMoreData.
                        onError("暂无记录");
                    }

                    @Override
                    protected void accept(List<T> response) {
                        if(mView == null){
                            return;
                        }
                        // This empty check runs in accept itself, so a null or empty list still
                        // reaches onEmpty here.
                        if (Rx.isEmpty(response)) {
                            onEmpty(response);
                            return;
                        }
                        BramerelPageDataObservable.this.complete(response);
                        // A page of fewer than 20 rows is treated as the last one. For example, 15
                        // rows are completed and then no more loading follows. With exactly 20
                        // rows, the next request decides, and an empty reply ends loading through
                        // onEmpty.
                        if (response.size() < 20) {
                            mView.onNoMoreData();
                        }
                    }

                    @Override
                    protected void onLoginExpired() {
                        if(mView == null){
                            return;
                        }
                        mView.onLoginExpired();
                    }
                });
    }

    @Override
    protected void onLoadDataComplete(List<T> response) {
        if(mView == null){
            return;
        }
        mView.onLoadData(response);
    }

    protected abstract Observable<List<T>> onCreateObserver(int page);
}
