/*
 * Drives a search screen with three kinds of request. start() loads only the hot words, and
 * suggestions and paged results load when their own methods are called. Hot words and suggestions
 * are one-shot requests whose observers split the outcome into failure, empty and success
 * callbacks. Results go through a BramerelPageDataObservable built in the constructor. The keyword
 * is read from the view at request time, so each request uses the text current at that moment.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IMallApi;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class SearchPresenterImpl extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    protected IMallApi mMallApi;
    protected BramerelPageDataObservable<ResProductModel> mPageObservable;

    public SearchPresenterImpl(SearchContract.View view) {
        super(view);
        mMallApi = BramerelApi.getInstance().getMallApi();
        mPageObservable = new BramerelPageDataObservable<ResProductModel>(view) {
            @Override
            protected Observable<List<ResProductModel>> onCreateObserver(int pageNum) {
                // Page size is fixed at "20", and the int page becomes a string, e.g. 1 becomes
                // "1".
                return mMallApi.getSearchResult(view.getKeyWord(), "20", pageNum + "");
            }

            @Override
            protected void onLoadDataComplete(List<ResProductModel> models) {
                super.onLoadDataComplete(models);
            }
        };
    }

    @Override
    public void start() {
        // Search results are not loaded here; getSearchResult has to be called separately.
        getHotWords();
    }

    @Override
    public void getHotWords() {
        Observable<List<String>> observable = mMallApi.getHotWords();
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<List<String>, SearchContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull SearchContract.View view, String apiMsg) {
                        view.onGetHotWordsFailed(apiMsg);
                    }

                    @Override
                    protected void accept(@NonNull SearchContract.View view, List<String> list) {
                        // Null and zero-length both count as empty.
                        if (list == null || list.size() == 0) {
                            view.onGetHotWordsEmpty();
                        } else {
                            view.onGetHotWordsSuccess(list);
                        }
                    }
                });
    }

    @Override
    public void getKeyWords() {
        // Sends fixed arguments "10" and "1" with the current keyword, outside the paging helper.
        Observable<List<String>> observable = mMallApi.getKeyWords(mView.getKeyWord(), "10", "1");
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<List<String>, SearchContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull SearchContract.View view, String apiMsg) {
                        view.onGetKeyWordsFailed(apiMsg);
                    }

                    @Override
                    protected void accept(@NonNull SearchContract.View view, List<String> list) {
                        // Same emptiness rule as the hot words: null or zero-length means empty.
                        if (list == null || list.size() == 0) {
                            view.onGetKeyWordsEmpty();
                        } else {
                            view.onGetKeyWordsSuccess(list);
                        }
                    }
                });
    }

    @Override
    public void getSearchResult() {
        // Starts paging through the page observable, which later loadMore calls continue.
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
