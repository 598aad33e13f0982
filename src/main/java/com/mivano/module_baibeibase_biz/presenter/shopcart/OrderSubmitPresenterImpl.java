/*
 * Drives the order confirmation screen in two stages. start loads submission info for the view's
 * product list. It then pushes the raw info, the receiving address and the rows built by
 * getPaymentInfoNormal to the view, in that order. submit requires products and an address ID,
 * joins the product ids into a comma list, and sends them to the second submit step with the
 * address, remark and serialised products. A balance-insufficient error code gets its own
 * callback, and other errors go to the general failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.ApiException;
import com.mivano.module_baibeibase.biz.OrderHelper;
import com.mivano.module_baibeibase.http.ApiStateCode;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.CommonKeyValuePairModel;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitCompletedModel;
import com.mivano.module_baibeibase.model.ResOrderSubmitInfoModel;
import com.mivano.module_baibeibase.model.ResProductModel;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitPresenterImpl extends BasePresenter<OrderSubmitContract.View> implements OrderSubmitContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public OrderSubmitPresenterImpl(OrderSubmitContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getOrderSubmitInfo();
    }

    @Override
    public void getOrderSubmitInfo() {
        // submit serialises the same view list in the same way, so an empty result stops either
        // method with the same toast before any request.
        String reqForSubmitOrderJson = OrderHelper.getReqProductsForSubmitOrder(mView.getSubmitProuctList());
        if (TextUtils.isEmpty(reqForSubmitOrderJson)) {
            Toast.makeText(mContext, "商品为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mShopCartApi.getOrderSubmitInfo(reqForSubmitOrderJson))
                .subscribe(new BramerelApiDefaultObserver<ResOrderSubmitInfoModel, OrderSubmitContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull OrderSubmitContract.View view, String error) {
                        mView.onGetOrderSubmitInfoFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull OrderSubmitContract.View view, ResOrderSubmitInfoModel resOrderSubmitInfoModel) {
                        mView.onGetOrderSubmitInfoSuccess(resOrderSubmitInfoModel);

                        // 支付列表
                        List<OrderDetialInfoItemModel> models = getPaymentInfoNormal(resOrderSubmitInfoModel);

                        //收货地址
                        mView.onGetAddrSuccess(resOrderSubmitInfoModel.addressId, resOrderSubmitInfoModel.receivingName, resOrderSubmitInfoModel.receivingMobile, resOrderSubmitInfoModel.detailsAddress);

                        // 支付列表
                        mView.onGetPaymentInfoSuccess(models);
                    }
                });
    }

    @Override
    public void submit() {
        List<ResProductModel> submitProuctList = mView.getSubmitProuctList();
        String reqForSubmitOrderJson = OrderHelper.getReqProductsForSubmitOrder(submitProuctList);
        if (TextUtils.isEmpty(reqForSubmitOrderJson)) {
            Toast.makeText(mContext, "商品为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The remark is read but never checked, so an empty remark is sent as is. Only the address
        // ID is required.
        String remark = mView.getRemark();
        String addrId = mView.getAddrId();
        if (TextUtils.isEmpty(addrId)) {
            Toast.makeText(mContext, "请选择收货地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each id is appended followed by a comma, and the substring below drops the last
        // character. For ids 5 and 9 the buffer holds "5,9," and "5,9" is sent.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < submitProuctList.size(); i++) {
            sb.append(submitProuctList.get(i).id);
            sb.append(",");
        }
        createObservable(mShopCartApi.submitOrderTwo(addrId, remark, reqForSubmitOrderJson, sb.substring(0, sb.length() - 1)))
                .subscribe(new BramerelApiDefaultObserver<ResOrderSubmitCompletedModel, OrderSubmitContract.View>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        // Overrides the exception path so the balance-insufficient code reaches
                        // its own callback with a fixed message. Every other code falls back to
                        // the base handling.
                        if (ApiStateCode.STATE_CODE_BALANCE_INSUFFICIENT.equals(e.getCode())) {
                            mView.onSubmitFailedBalanceInsufficient("余额不足");
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void onError(@NonNull OrderSubmitContract.View view, String error) {
                        mView.onSubmitFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull OrderSubmitContract.View view, ResOrderSubmitCompletedModel resOrderSubmitCompletedModel) {
                        mView.onSubmitSuccess(resOrderSubmitCompletedModel);
                    }
                });
    }

    @Override
    public List<OrderDetialInfoItemModel> getPaymentInfoNormal(ResOrderSubmitInfoModel data) {
        List<OrderDetialInfoItemModel> models = new ArrayList<>();
        String value;
        // Freight is always the first row, with a currency sign before the amount and a fixed
        // value colour. The server's pay list entries follow in their given order and keep the
        // default colour.
        value = String.format("￥%s", data.freightAmount);
        OrderDetialInfoItemModel freightRow = new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_ORDER_SUBMIT_INFO, "运费", value);
        freightRow.colorValue = Color.parseColor("#333333");
        models.add(freightRow);
        // payList must be non-null. An empty list leaves only the freight row.
        for (int j = 0; j < data.payList.size(); j++) {
            CommonKeyValuePairModel kv = data.payList.get(j);
            String k = kv.name;
            String v = kv.value;
            models.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_ORDER_SUBMIT_INFO, k, v));
        }
        return models;
    }
}
