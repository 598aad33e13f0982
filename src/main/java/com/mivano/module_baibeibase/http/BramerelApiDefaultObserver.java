/*
 * Default API observer that turns a login-expired callback into an error report followed by a
 * login dialog on the view's context.
 */
package com.mivano.module_baibeibase.http;

import com.syritix.guess.sdk.ApiObserver;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public abstract class BramerelApiDefaultObserver<T, V extends IAppPresenterView> extends ApiObserver<T, V> {
    public BramerelApiDefaultObserver() {
    }

    public BramerelApiDefaultObserver(V view) {
        super(view);
    }

    @Override
    protected void onLoginExpired() {
        onError("");
        showDialog();
    }

    /**
     * Overridable so subclasses can replace or suppress the login dialog. It reads the context
     * from getView, so it needs the view passed to the constructor.
     */
    protected void showDialog() {
        DialogShowBizHelper.showLoginDailog(getView().getContext());
    }
}
