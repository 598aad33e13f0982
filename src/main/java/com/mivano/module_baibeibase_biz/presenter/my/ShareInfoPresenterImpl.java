/*
 * Fetches invite-friend info from the non-V2 endpoint when start() runs and passes the model or
 * the error message to the share view.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResInvateFirendModel;

public class ShareInfoPresenterImpl extends BasePresenter<ShareInfoContract.View> implements ShareInfoContract.Presenter {

    protected IUserApi mUserApi;

    public ShareInfoPresenterImpl(ShareInfoContract.View view) {
        super(view);
        // The user API is fetched once in the constructor and kept for getInfo.
        mUserApi = BramerelApi.getInstance().getUserApi();
    }

    @Override
    public void start() {
        getInfo();
    }

    @Override
    public void getInfo() {
        createObservable(mUserApi.getInvateFirendInfo()).subscribe(new BramerelApiDefaultObserver<ResInvateFirendModel, ShareInfoContract.View>(mView) {

            @Override
            protected void onError(@NonNull ShareInfoContract.View view, String msg) {
                // Errors are first shown as a toast with the view's context and then passed to the
                // view's failure callback.
                Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                // Both callbacks use the outer presenter's mView, not the view argument the
                // observer passes in.
                ShareInfoPresenterImpl.this.mView.onGetInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull ShareInfoContract.View view, ResInvateFirendModel res) {
                ShareInfoPresenterImpl.this.mView.onGetInfoSuccess(res);
            }
        });
    }
}
