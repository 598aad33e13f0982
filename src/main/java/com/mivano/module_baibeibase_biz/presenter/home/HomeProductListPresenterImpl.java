/*
 * Loads the products of one home-page group for a list section. start triggers getHomeMallList,
 * which reads the group id and display count from the view, stops with a toast when the group id
 * is empty, and otherwise requests the products and hands the list or the error message back to
 * the view.
 */
package com.mivano.module_baibeibase_biz.presenter.home;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IHomeApi;
import com.mivano.module_baibeibase.model.ResProductModel;

import java.util.List;

public class HomeProductListPresenterImpl extends BasePresenter<HomeProductListContract.View> implements HomeProductListContract.Presenter {

    protected IHomeApi mMallApi;

    public HomeProductListPresenterImpl(HomeProductListContract.View view) {
        super(view);
        mMallApi = BramerelApi.getInstance().getHomeApi();
    }

    @Override
    public void start() {
        getHomeMallList();
    }

    @Override
    public void getHomeMallList() {
        String groupId = mView.getGroupId();
        String count = mView.getDisplayCount();
        // A null or empty group id ends the call before any request, and neither view callback
        // runs, so the view gets only the toast.
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(mContext, "分组ID为空", Toast.LENGTH_SHORT).show();
            return ;
        }
        // The display count is not checked and is sent exactly as the view returns it.
        createObservable(mMallApi.getHomeMallListV2(groupId, count))
                .subscribe(new BramerelApiDefaultObserver<List<ResProductModel>, HomeProductListContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull HomeProductListContract.View comContractView, List<ResProductModel> comModel) {
                        mView.onGetHomeListSuccess(comModel);
                    }

                    @Override
                    protected void onError(@NonNull HomeProductListContract.View comContractView, String errorMsg) {
                        mView.onGetHomeListFailed(errorMsg);
                    }
                });
    }

}
