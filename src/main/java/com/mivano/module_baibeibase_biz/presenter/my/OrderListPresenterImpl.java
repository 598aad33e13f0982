/*
 * Pages the user's orders 20 at a time, filtered by the state that belongs to the view's current
 * tab. The paging observable reads getType on every page request, so after a tab switch the next
 * request uses the new filter.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResOrderListItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservable;

import io.reactivex.Observable;

import java.util.List;

public class OrderListPresenterImpl extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    protected IUserApi mUserApi;
    protected BramerelPageDataObservable<ResOrderListItemModel> mPageObservable;

    public OrderListPresenterImpl(OrderListContract.View view) {
        super(view);
        mUserApi = BramerelApi.getInstance().getUserApi();
        mPageObservable = new BramerelPageDataObservable<ResOrderListItemModel>(view) {

            @Override
            protected Observable<List<ResOrderListItemModel>> onCreateObserver(int page) {
                return getOrderListWithParams(page + "", view.getType());
            }

            @Override
            protected void onLoadDataComplete(List<ResOrderListItemModel> t) {
                super.onLoadDataComplete(t);
            }
        };
    }

    /**
     * Maps the tab index to a state string: 1 wait, 2 undelivery, 3 deliveryed, 4 completed, 5
     * cancel; 0 or any other value keeps all. For example, type 3 with page 2 asks for 20 orders
     * of page 2 with state deliveryed.
     */
    public Observable<List<ResOrderListItemModel>> getOrderListWithParams(String pageNum, int type) {
        String state = "all";
        switch (type) {
            case 1:
                state = "wait";
                break;
            case 2:
                state = "undelivery";
                break;
            case 3:
                state = "deliveryed";
                break;
            case 4:
                state = "completed";
                break;
            case 5:
                state = "cancel";
                break;
        }
        // The page size is always sent as the string 20.
        return mUserApi.getOrderList("20", pageNum, state);
    }

    @Override
    public void start() {
        getOrderList();
    }

    @Override
    public void getOrderList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
