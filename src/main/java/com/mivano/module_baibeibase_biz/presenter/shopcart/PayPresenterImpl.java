/*
 * Runs the payment screen against the shop-cart API. start loads the pay channels for the view's
 * order and hides the list when the reply is empty. pay sends the chosen channel,
 * payByOwnerChannels sends a password, and changePayStatus sends SUCCESS or FAIL from the view's
 * flag. Each of these three shows a loading indicator that doFinally hides again. In pay, three
 * specific error codes lead to the fund password screen, a password dialog or a repeat-payment tip
 * instead of a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.http.ApiStateCode;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.PaySuccessInfoModel;
import com.mivano.module_baibeibase.model.ResPaymentModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.utils.LoadingUtils;

import java.util.List;

public class PayPresenterImpl extends BasePresenter<PayContract.View> implements PayContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public PayPresenterImpl(PayContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getPayChannelList();
    }

    @Override
    public void getPayChannelList() {
        // The order ID goes into the request without an emptiness check.
        String id = mView.getOrderId();
        createObservable(mShopCartApi.getPayChannelList(id)).subscribe(new BramerelApiDefaultObserver<List<ResPaymentModel>, PayContract.View>(mView) {
            @Override
            protected void onError(@NonNull PayContract.View view, String error) {
                mView.onGetPayChannelListFailed(error);
            }

            @Override
            protected void accept(@NonNull PayContract.View view, List<ResPaymentModel> data) {
                if (Rx.isEmpty(data)) {
                    mView.onHidePayChannelList();
                } else {
                    mView.onGetPayChannelListSuccess(data);
                }
            }
        });
    }

    @Override
    public void pay() {
        String id = mView.getOrderId();
        ResPaymentModel p = mView.getPayChannel();
        // With no channel chosen, the request still goes out with an empty channel ID.
        String payMethodId = p != null ? p.channelId : "";
        LoadingUtils.form(mContext).showLoading();
        // doFinally runs after success, error or disposal, so the indicator shown above is hidden
        // however the request ends.
        createObservable(mShopCartApi.pay(id, payMethodId)).doFinally(() -> {
            LoadingUtils.form(mContext).hideLoading();
        }).subscribe(new BramerelApiDefaultObserver<PaySuccessInfoModel, PayContract.View>(mView) {
            @Override
            public void onError(ApiException e) {
                // Each special code is acted on only while getView returns a view. If the view is
                // gone, or the code matches none of the three, the base handling runs.
                if (ApiStateCode.STATE_CODE_NOT_PWD_PROPERTY.equals(e.getCode()) && getView() != null) {
                    AppRouter.routeToMyChangePwdFund(getView().getContext(), 100);
                } else if (ApiStateCode.STATE_CODE_NEED_PWD.equals(e.getCode()) && getView() != null) {
                    getView().onShowPwdDialog();
                } else if (ApiStateCode.STATE_CODE_PAY_AGAIN.equals(e.getCode()) && getView() != null) {
                    getView().onShowPayAgainTipDialog();
                } else {
                    super.onError(e);
                }
            }

            @Override
            protected void onError(@NonNull PayContract.View view, String error) {
                mView.onPayFailed(error);
            }

            @Override
            protected void accept(@NonNull PayContract.View view, PaySuccessInfoModel data) {
                mView.onPaySuccess(data);
            }
        });
    }

    @Override
    public void payByOwnerChannels() {
        String orderId = mView.getOrderId();
        String propertyPwd = mView.getPropertyPwd();
        // An empty password ends the call with a toast before the loading indicator is shown, so
        // that path never needs a hide.
        if (TextUtils.isEmpty(propertyPwd)) {
            Toast.makeText(mContext, "请输入支付密码", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingUtils.form(mContext).showLoading();
        createObservable(mShopCartApi.payByOwnerChannels(orderId, propertyPwd)).doFinally(() -> {
            LoadingUtils.form(mContext).hideLoading();
        }).subscribe(new BramerelApiDefaultObserver<Empty, PayContract.View>(mView) {
            @Override
            protected void onError(@NonNull PayContract.View view, String error) {
                mView.onPayByOwnerChannelsFailed(error);
            }

            @Override
            protected void accept(@NonNull PayContract.View view, Empty empty) {
                mView.onPayByOwnerChannelsSuccess();
            }
        });
    }

    @Override
    public void changePayStatus() {
        String orderId = mView.getOrderId();
        // The view's boolean becomes a literal status string: true sends SUCCESS and false sends
        // FAIL.
        String status = mView.getPayStatus() ? "SUCCESS" : "FAIL";
        LoadingUtils.form(mContext).showLoading();
        createObservable(mShopCartApi.changePayStatus(orderId, status)).doFinally(() -> {
            LoadingUtils.form(mContext).hideLoading();
        }).subscribe(new BramerelApiDefaultObserver<Empty, PayContract.View>(mView) {
            @Override
            protected void onError(@NonNull PayContract.View view, String error) {
                mView.onChangePayStatusFailed(error);
            }

            @Override
            protected void accept(@NonNull PayContract.View view, Empty empty) {
                mView.onChangePayStatusSuccess();
            }
        });
    }
}
