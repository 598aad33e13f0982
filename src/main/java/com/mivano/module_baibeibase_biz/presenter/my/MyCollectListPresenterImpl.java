/*
 * Pages the user's collected items 20 at a time and deletes a chosen set. Deletion takes two
 * calls: preDeleteCollect rejects an empty selection and otherwise asks the view to confirm, and
 * deleteCollect then sends the selected shelf ids as one JSON array string. The failure code
 * separates the cases: 0 means nothing was selected and 1 means the request failed.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResMyCollectModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;

public class MyCollectListPresenterImpl extends BasePresenter<MyCollectListContract.View> implements MyCollectListContract.Presenter {

    protected IUserApi mUserApi;
    protected BramerelPageDataObservable<ResMyCollectModel> mPageObservable;

    public MyCollectListPresenterImpl(MyCollectListContract.View view) {
        super(view);
        mUserApi = BramerelApi.getInstance().getUserApi();
        mPageObservable = new BramerelPageDataObservable<ResMyCollectModel>(view) {
            @Override
            protected Observable<List<ResMyCollectModel>> onCreateObserver(int page) {
                // The page size is fixed at 20, and the page number is sent as a string.
                return mUserApi.getMyCollectList("20", "" + page);
            }

            @Override
            protected void onLoadDataComplete(List<ResMyCollectModel> t) {
                super.onLoadDataComplete(t);

            }
        };
    }

    @Override
    public void start() {
        getCollectList();
    }

    @Override
    public void getCollectList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    @Override
    public void preDeleteCollect() {
        // An empty selection stops here with code 0 and a prompt asking the user to choose items
        // to delete; no dialog is shown.
        if (Rx.isEmpty(mView.getDeleteList())) {
            mView.onDeleteCollectFailed(0, "请选择删除商品");
            return;
        }
        mView.onShowDeleteDialg();
    }

    @Override
    public void deleteCollect() {
        // There is no emptiness check here; an empty list would produce the string [], so callers
        // go through preDeleteCollect first.
        String ids = getDeleteIds(mView.getDeleteList());
        createObservable(mUserApi.deleteCollect(ids)).subscribe(new BramerelApiDefaultObserver<Empty, MyCollectListContract.View>(mView) {
            @Override
            protected void onError(@NonNull MyCollectListContract.View view, String msg) {
                MyCollectListPresenterImpl.this.mView.onDeleteCollectFailed(1, msg);
            }

            @Override
            protected void accept(@NonNull MyCollectListContract.View view, Empty empty) {
                MyCollectListPresenterImpl.this.mView.onDeleteCollectSuccess();
            }
        });
    }

    /**
     * Puts each item's shelfId into a JSON array in list order. For example, two selected items
     * give a two-element array in the same order.
     */
    private String getDeleteIds(List<ResMyCollectModel> data) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            jsonArray.put(data.get(i).shelfId);
        }
        return jsonArray.toString();
    }
}
