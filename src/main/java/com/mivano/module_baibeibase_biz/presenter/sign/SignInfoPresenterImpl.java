/*
 * Asks the server whether this is the user's first signing and turns the boolean in the reply into
 * one of two view callbacks. A failed request goes to a failure callback with its message. The API
 * comes from getApiProvider and is held in a protected field.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResSignInfoModel;

public class SignInfoPresenterImpl extends BasePresenter<SignInfoContract.View> implements SignInfoContract.Presenter {
    /**
     * The API comes from getApiProvider, not BramerelApi.getInstance. The field is protected, so
     * subclasses share it.
     */
    protected IUserApi mUserApi = getApiProvider().getUserApi();

    public SignInfoPresenterImpl(SignInfoContract.View view) {
        super(view);
    }

    @Override
    public void isSignFirst() {
        // Each call sends a new request; nothing is cached between calls.
        createObservable(mUserApi.isSignFirst())
                .subscribe(new BramerelApiDefaultObserver<ResSignInfoModel, SignInfoContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull SignInfoContract.View view, String msg) {
                        view.onIsSignFirstFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull SignInfoContract.View view, ResSignInfoModel o) {
                        // A true isFirstSign goes to onIsSignFirst and a false one to
                        // onIsNotSignFirst. Failures go only to onIsSignFirstFailed.
                        if (o.isFirstSign()) {
                            view.onIsSignFirst();
                        }else {
                            view.onIsNotSignFirst();
                        }
                    }
                });
    }
}
