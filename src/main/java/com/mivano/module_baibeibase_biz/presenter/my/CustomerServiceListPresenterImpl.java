/*
 * Loads the customer service list in one request when the presenter starts. start calls
 * getCustomerServiceList, which runs the user API request through createObservable. The whole
 * list, or the error message, is then passed to the view.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResCustomerServiceModel;

import java.util.List;

public class CustomerServiceListPresenterImpl extends BasePresenter<CustomerServiceContract.View> implements CustomerServiceContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();

    public CustomerServiceListPresenterImpl(CustomerServiceContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getCustomerServiceList();
    }

    @Override
    public void getCustomerServiceList() {
        // There is no paging here; each call fetches the full list again and hands it over whole.
        createObservable(mUserApi.getCustomerServiceList())
                .subscribe(new BramerelApiDefaultObserver<List<ResCustomerServiceModel>, CustomerServiceContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull CustomerServiceContract.View view, String msg) {
                        // An error shows a toast and also reaches onGetCustomerServiceFailed with
                        // the same message.
                        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                        mView.onGetCustomerServiceFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull CustomerServiceContract.View view, List<ResCustomerServiceModel> list) {
                        // The list is passed to the view exactly as the observer receives it.
                        mView.onGetCustomerServiceSuccess(list);
                    }
                });
    }
}
