/*
 * Declares the interfaces for search: hot words and keyword suggestions each have success, empty
 * and failure callbacks, while results use the paged view callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.bramerel.basic.IPageView;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface SearchContract {
    interface Presenter extends IAppPresenter {
        void getHotWords();

        void getKeyWords();

        void getSearchResult();

        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<ResProductModel> {
        void onGetHotWordsSuccess(List<String> list);

        void onGetHotWordsEmpty();

        void onGetHotWordsFailed(String msg);

        /**
         * Read for each suggestion request and for each results page.
         */
        String getKeyWord();

        void onGetKeyWordsSuccess(List<String> list);

        void onGetKeyWordsEmpty();

        void onGetKeyWordsFailed(String msg);
    }
}
