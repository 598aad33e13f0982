/*
 * Fetches invite-friend info from the V2 endpoint when start() runs and passes the model or the
 * error message to the view.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResInvateFirendModel;

public class InvateFirendV2PresenterImpl extends BasePresenter<InvateFirendV2Contract.View> implements InvateFirendV2Contract.Presenter {
    protected IUserApi mUserApi;

    public InvateFirendV2PresenterImpl(InvateFirendV2Contract.View view) {
        super(view);
        mUserApi = BramerelApi.getInstance().getUserApi();
    }

    @Override
    public void start() {
        getInfo();
    }

    @Override
    public void getInfo() {
        createObservable(mUserApi.getInvateFirendInfoV2()).subscribe(new BramerelApiDefaultObserver<ResInvateFirendModel, InvateFirendV2Contract.View>(mView) {

            @Override
            protected void onError(@NonNull InvateFirendV2Contract.View view, String msg) {
                // On error the message is first shown as a short toast with the view's context, so
                // the user sees it whatever the view does with the failure callback.
                Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                // Both callbacks go through the presenter's mView field, not the view argument the
                // observer passes in.
                InvateFirendV2PresenterImpl.this.mView.onGetInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull InvateFirendV2Contract.View view, ResInvateFirendModel res) {
                InvateFirendV2PresenterImpl.this.mView.onGetInfoSuccess(res);
            }
        });
    }
}
