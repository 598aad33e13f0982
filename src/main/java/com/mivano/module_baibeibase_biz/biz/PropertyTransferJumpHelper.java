/*
 * Sends the user toward moving funds out. With no session user it routes to login. A user with a
 * fund password goes to the transfer-out amount page, and one without goes to fund-password setup
 * with code 100. It also implements the sign-info view callbacks, which show a toast, show a
 * sign-first dialog, or route to the same amount page.
 */
package com.mivano.module_baibeibase_biz.biz;

import android.content.Context;
import android.widget.Toast;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.presenter.sign.SignInfoContract;
import com.mivano.module_baibeibase_biz.presenter.sign.SignInfoPresenterImpl;

public class PropertyTransferJumpHelper implements SignInfoContract.View{

    Context mContext;

    SignInfoContract.Presenter mPresenter;

    @Override
    public void onIsSignFirstFailed(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIsSignFirst() {
        DialogShowUtils.showDialogSignFirst(mContext);
    }

    @Override
    public void onIsNotSignFirst() {
        AppRouter.routeToMyTransferOutAmount(mContext);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void onDestory() {
        mContext = null;
    }




    public void jumpToPropertyTransferOut(Context mContext){
        // The callbacks read mContext, so it is stored here first; onDestory clears it, and any
        // callback after that gets null.
        this.mContext = mContext;
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo == null) {
            AppRouter.routeToLogin(mContext);
        } else {
            if (userInfo.hasFundPwd()) {
                AppRouter.routeToMyTransferOutAmount(mContext);
            } else {
                AppRouter.routeToMyChangePwdFund(mContext,100);
            }
        }
    }

    private void checkPresenter(){
        if (mPresenter == null){
            mPresenter = new SignInfoPresenterImpl(this);
        }
    }
}
