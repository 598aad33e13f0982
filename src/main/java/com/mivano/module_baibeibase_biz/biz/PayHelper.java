/*
 * Runs a balance payment for one order without a screen of its own, by acting as the view for a
 * PayPresenterImpl. pay stores the order id, amount and source, creates the presenter on first use
 * and reuses it on later calls, then starts the balance payment. getOrderId and getContext report
 * back what was stored and passed in. On success it posts PaySuccessEvent on the default EventBus
 * and then routes to the order pay success page with the returned model. On failure it shows the
 * tip as a short toast.
 */
package com.mivano.module_baibeibase_biz.biz;

import android.content.Context;
import android.widget.Toast;

import com.mivano.module_baibeibase.model.PaySuccessInfoModel;
import com.mivano.module_baibeibase.model.ResPayTypeModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase_biz.event.PaySuccessEvent;
import com.mivano.module_baibeibase_biz.presenter.shopcart.PayContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.PayPresenterImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayHelper implements PayContract.View {

    Context mContext;
    PayContract.Presenter mPresenter;
    String mOrderId;
    String mAmount;
    String mFrom;

    public PayHelper(Context context) {
        mContext = context;
    }

    /**
     * Fields are set before payByBlance starts, because the view getters hand them out; a second
     * call overwrites the previous order's values.
     */
    public void pay(String orderId, String amount,String from){
        mOrderId = orderId;
        mAmount = amount;
        mFrom = from;
        if (mPresenter == null) {
            mPresenter = new PayPresenterImpl(this);
        }
        mPresenter.payByBlance();
    }

    @Override
    public String getOrderId() {
        return mOrderId;

    }

    @Override
    public ResPayTypeModel getPayChannel() {
        return null;
    }

    @Override
    public void onGetPayChannelListSuccess(List<ResPayTypeModel> channelList) {

    }

    @Override
    public void onGetPayChannelListFailed(String tip) {

    }

    @Override
    public void onPayByBlanceSuccess(PaySuccessInfoModel model) {
        // The event is posted before navigation, so subscribers hear of the payment even if
        // routing fails.
        EventBus.getDefault().post(new PaySuccessEvent());
        AppRouter.routeToOrderPaySuccess(mContext, model);
    }

    @Override
    public void onPayByBlanceFailed(String tip) {
        Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
