/*
 * Loads the transfer-in receiving account as soon as the presenter starts. start makes one request
 * through the shared user API and passes the model or the error message to the matching view
 * callback. No state is kept beyond the API reference taken when the presenter is built.
 */
package com.mivano.module_baibeibase_biz.presenter.sign;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResPropertyTransferInInfoModel;

public class PropertyTransferInPresenterImpl extends BasePresenter<PropertyTransferInContract.View>
        implements PropertyTransferInContract.Presenter {
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    public PropertyTransferInPresenterImpl(PropertyTransferInContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTransferInInfo();
    }

    @Override
    public void getTransferInInfo() {
        // The observer hands the view to each callback as a non-null parameter, and the callbacks
        // use that parameter rather than the presenter's field.
        createObservable(mUserApi.getPropertyTransferInInfo())
                .subscribe(new BramerelApiDefaultObserver<ResPropertyTransferInInfoModel, PropertyTransferInContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull PropertyTransferInContract.View view, String msg) {
                        view.onGetTransferInInfoFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull PropertyTransferInContract.View view, ResPropertyTransferInInfoModel model) {
                        view.onGetTransferInInfoSuccess(model);
                    }
                });
    }
}
