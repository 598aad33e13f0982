/*
 * Declares the feedback form: the view supplies the line type and the text, and the presenter
 * reports a submit success or a failure message back.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface SuggestionContract {
    interface View extends IAppPresenterView {
        String getLineType();

        String getContent();

        void suggestionSubmitSuccess();

        void suggestionSubmitFailed(String message);
    }

    interface Presenter extends IAppPresenter {
        void submit();
    }
}
