/*
 * Adds and removes collected products for the view. Deleting takes two steps: preDeleteCollect
 * checks that the view has ids and asks it to show a dialog, then deleteCollect sends those ids to
 * the user API. addCollect sends the same id string to the shop cart API. Each request reports to
 * the view's matching success or failure callback; no toast is shown for request results.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResMyCollectModel;

import java.util.List;

import org.json.JSONArray;

public class CollectProductOptionPresenterImpl extends BasePresenter<CollectProductOptionContract.View> implements CollectProductOptionContract.Presenter {

    protected IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public CollectProductOptionPresenterImpl(CollectProductOptionContract.View view) {
        super(view);
    }

    @Override
    public void preDeleteCollect() {
        // With no selected ids, the view gets onDeleteCollectFailed with a prompt instead of the
        // dialog, and no request is sent.
        if (Rx.isEmpty(mView.getDeleteIds())) {
            mView.onDeleteCollectFailed("请选择删除商品");
            return;
        }
        mView.onShowDeleteDialog();
    }

    @Override
    public void deleteCollect() {
        // The ids go into the request exactly as the view returns them; the empty check happens
        // earlier, in preDeleteCollect.
        String shopId = mView.getDeleteIds();
        createObservable(mUserApi.deleteCollect(shopId))
                    .subscribe(new BramerelApiDefaultObserver<Empty, CollectProductOptionContract.View>(mView) {
                        @Override
                        protected void onError(@NonNull CollectProductOptionContract.View view, String msg) {
                            // Failures go only to the view callback, which is left to present the
                            // message.
                            mView.onDeleteCollectFailed(msg);
                        }

                        @Override
                        protected void accept(@NonNull CollectProductOptionContract.View view, Empty result) {
                            mView.onDeleteCollectSuccess();
                        }
                    });

    }

    private String getDeleteIds(List<ResMyCollectModel> checkedItems) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < checkedItems.size(); i++) {
            jsonArray.put(checkedItems.get(i).shelfId);
        }
        return jsonArray.toString();
    }

    @Override
    public void addCollect() {
        String shopId = mView.getDeleteIds();
        // add checks the id string itself and stops with a toast when it is empty, before calling
        // the shop cart API.
        if (Rx.isEmpty(shopId)){
            Toast.makeText(mContext, "商品不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // collectProduct takes the id string and a second argument, which is passed as null here.
        createObservable(mShopCartApi.collectProduct(shopId,null))
                .subscribe(new BramerelApiDefaultObserver<Empty, CollectProductOptionContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull CollectProductOptionContract.View view, String msg) {
                        mView.onAddCollectFailed(msg);
                    }

                    @Override
                    protected void accept(@NonNull CollectProductOptionContract.View view, Empty result) {
                        mView.onAddCollectSuccess();
                    }
                });
    }
}
