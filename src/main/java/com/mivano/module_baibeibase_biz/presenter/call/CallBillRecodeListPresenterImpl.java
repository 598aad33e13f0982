/*
 * Pages through top-up records with the V3 paged-data helper. The helper's request factory reads
 * the time range and mobile from the view for every page. Because the filters are read at request
 * time, changing them on the view and calling getCallBillRecodeList() again reloads the list with
 * the new values. start() loads through the helper at once.
 */
package com.mivano.module_baibeibase_biz.presenter.call;

import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.ICallApi;
import com.mivano.module_baibeibase.model.ResCallBillRecodeItemModel;
import com.mivano.module_baibeibase.observable.BramerelPageDataObservableV3;
import com.mivano.module_baibeibase.utils.UserCheckerUtils;

import io.reactivex.Observable;

import java.util.List;

public class CallBillRecodeListPresenterImpl extends BasePresenter<CallBillRecodeListContract.View> implements CallBillRecodeListContract.Presenter {
    protected ICallApi mCallApi = BramerelApi.getInstance().getCallApi();
    protected BramerelPageDataObservableV3<ResCallBillRecodeItemModel> mPageObservable;

    public CallBillRecodeListPresenterImpl(CallBillRecodeListContract.View iView) {
        super(iView);

        mPageObservable = new BramerelPageDataObservableV3<ResCallBillRecodeItemModel>(iView) {
            @Override
            protected Observable<List<ResCallBillRecodeItemModel>> onCreateObserver(int offset) {
                String startTime = iView.getStartTime();
                String endTime = iView.getEndTime();
                String mobile = iView.getMobile();
                // Unlike the address list, no page size is sent. The arguments are the offset as a
                // string, then the mobile, start time and end time in that order. Offset 0 sends
                // "0".
                return mCallApi.callGetBillRecodeList(offset + "", mobile, startTime, endTime);
            }
            @Override
            protected void onLoadDataComplete(List<ResCallBillRecodeItemModel> data) {
                super.onLoadDataComplete(data);
            }
        };
    }

    @Override
    public void start() {
        getCallBillRecodeList();
    }

    @Override
    public void getCallBillRecodeList() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    private boolean check() {
        if (!UserCheckerUtils.checkMobileIsValidV2(mView.getMobile())) {
            mView.onEmptyData("");
            return false;
        }
        return true;
    }
}
