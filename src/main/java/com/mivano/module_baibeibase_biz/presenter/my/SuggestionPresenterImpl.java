/*
 * Validates and submits user feedback. submit() reads the line type and text from the view, stops
 * with a toast when the text is empty or shorter than 10 characters, and otherwise sends both to
 * the API.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;

public class SuggestionPresenterImpl extends BasePresenter<SuggestionContract.View> implements SuggestionContract.Presenter {
    protected IUserApi mUserApi;

    public SuggestionPresenterImpl(SuggestionContract.View view) {
        super(view);
        mUserApi = BramerelApi.getInstance().getUserApi();
    }

    @Override
    public void submit() {
        String mLineType = mView.getLineType();
        String mContent = mView.getContent();
        // Validation failures only show a toast through the presenter's context;
        // suggestionSubmitFailed is not called for them.
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(mContext, "反馈内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // length counts UTF-16 chars, so 9 characters are rejected and 10 pass; the line type is
        // not checked at all.
        if (mContent.length() < 10) {
            Toast.makeText(mContext, "反馈内容不能少于10个字！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mUserApi.submitSussestion(mLineType, mContent)).subscribe(new BramerelApiDefaultObserver<Empty, SuggestionContract.View>(mView) {
            @Override
            protected void onError(@NonNull SuggestionContract.View view, String msg) {
                // Server errors both show a toast and call suggestionSubmitFailed.
                Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                SuggestionPresenterImpl.this.mView.suggestionSubmitFailed(msg);
            }

            @Override
            protected void accept(@NonNull SuggestionContract.View view, Empty res) {
                SuggestionPresenterImpl.this.mView.suggestionSubmitSuccess();
            }
        });
    }
}
