/*
 * Presenter for the user's ticket list, which it fetches and from which it revokes tickets through
 * the trade API. start fetches the list once. revoke asks the view for its current items, keeps
 * only those flagged isSel and sends their entrust_no values to the revoke endpoint as one JSON
 * string. Each request reports to the view through onError or accept callbacks that receive a
 * non-null view. A successful revoke also posts an UpdateUserInfoIntefaceEvent on the default
 * EventBus.
 */
package com.mivano.module_baibeibase_biz.presenter.trade;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.google.gson.Gson;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ITradeApi;
import com.mivano.module_baibeibase.model.ResMyTicketItemModel;
import com.mivano.module_baibeibase_biz.event.UpdateUserInfoIntefaceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketListPresenterImpl extends BasePresenter<TicketListContract.View> implements TicketListContract.Presenter {

    /**
     * Taken from the BramerelApi singleton when the presenter is constructed, so every call on
     * this presenter goes through that same instance.
     */
    protected ITradeApi mTradeApi = BramerelApi.getInstance().getTradeApi();

    public TicketListPresenterImpl(TicketListContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getTicketList();
    }

    @Override
    public void getTicketList() {
        createObservable(mTradeApi.getMyTicketList())
                .subscribe(new BramerelApiDefaultObserver<List<ResMyTicketItemModel>, TicketListContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TicketListContract.View view, String errorMessage) {
                        view.onGetTicketListFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TicketListContract.View view, List<ResMyTicketItemModel> model) {
                        view.onGetTicketListSuccess(model);
                    }
                });
    }

    @Override
    public void revoke() {
        // The view returns its whole list here. Selection is applied afterwards in getRevokeList,
        // so unselected items may be included in this list.
        List<ResMyTicketItemModel> listdata = mView.getRevokeList();
        createObservable(mTradeApi.revokeTicketV2(getRevokeList(listdata)))
                .subscribe(new BramerelApiDefaultObserver<Empty, TicketListContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TicketListContract.View view, String errorMessage) {
                        view.onRevokeFailed(errorMessage);
                    }

                    @Override
                    protected void accept(@NonNull TicketListContract.View view, Empty empty) {
                        // The event is posted before the view is notified, so EventBus subscribers
                        // are told about the change even if the view's handler throws.
                        EventBus.getDefault().post(new UpdateUserInfoIntefaceEvent());
                        view.onRevokeSuccess();
                    }
                });
    }

    /**
     * Serializes the entrust numbers of the selected tickets as a JSON array.
     */
    private String getRevokeList(List<ResMyTicketItemModel> models) {
        // Items keep their list order. If the first and third of three items are selected, the
        // result is a two-element JSON array of those two entrust_no values; with nothing selected
        // it is "[]".
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isSel) {
                list.add(models.get(i).entrust_no);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
