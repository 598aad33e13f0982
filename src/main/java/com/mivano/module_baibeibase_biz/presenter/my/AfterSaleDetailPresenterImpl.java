/*
 * Drives the after-sale detail screen. Each action reads its inputs from the view, checks them and
 * calls the shop-cart API through the base class's createObservable wrapper. start triggers the
 * detail load; on success the view gets the raw model and then the label/value rows that
 * getOrderInfoList builds from that same model. Cancelling and submitting courier details are
 * separate requests, each answered through its own pair of view callbacks. A missing required
 * input only shows a short toast and sends no request.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.OrderDetialInfoItemModel;
import com.mivano.module_baibeibase.model.ResAfterSaleDetailModel;
import com.mivano.module_baibeibase.utils.FormatUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleDetailPresenterImpl extends BasePresenter<AfterSaleDetailContract.View> implements AfterSaleDetailContract.Presenter {
    /**
     * API handle taken from the shared API instance when the presenter is constructed; all three
     * requests in this class go through it.
     */
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public AfterSaleDetailPresenterImpl(@NonNull AfterSaleDetailContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getAfterSaleDetailInfo();
    }

    @Override
    public void getAfterSaleDetailInfo() {
        // Type is read but not checked, so a null or empty type still goes into the request; only
        // the order id is required.
        String orderId = mView.getOrderId();
        String type = mView.getType();
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The literal "details" is the third request argument; the submit screen calls the same
        // endpoint with an empty string there instead.
        Observable<ResAfterSaleDetailModel> observable = mShopCartApi.getAfterSaleDetailInfo(orderId, type, "details");
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<ResAfterSaleDetailModel, AfterSaleDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleDetailContract.View view, String errorMsg) {
                        view.onGetAfterSaleDetailInfoFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleDetailContract.View view, ResAfterSaleDetailModel resAfterSaleDetailModel) {
                        // The view receives the model first, then the derived rows;
                        // getOrderInfoList can return null, and that null is passed on unchanged.
                        view.onGetAfterSaleDetailInfoSuccess(resAfterSaleDetailModel);
                        view.onGetAfterSaleInfoListSuccess(getOrderInfoList(resAfterSaleDetailModel));
                    }
                });
    }

    @Override
    public void cancelAfterSaleApply() {
        String orderId = mView.getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cancelling needs only the order id; the Empty result carries no data, so success is
        // signalled purely by the callback.
        Observable<Empty> observable = mShopCartApi.cancelAfterSaleApply(orderId);
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<Empty, AfterSaleDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleDetailContract.View view, String errorMsg) {
                        view.onCancelAfterSaleApplyFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleDetailContract.View view, Empty empty) {
                        view.onCancelAfterSaleApplySuccess();
                    }
                });
    }

    @Override
    public void submitDeliver() {
        String orderId = mView.getOrderId();
        String expressCom = mView.getExpressCom();
        String expressNo = mView.getExpressNo();
        // Checks run as order id, then courier company, then tracking number, so only the first
        // missing field is toasted.
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(mContext, "订单ID为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(expressCom)) {
            Toast.makeText(mContext, "快递公司不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(expressNo)) {
            Toast.makeText(mContext, "快递单号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The API takes the tracking number before the company, the reverse of the order in which
        // the view getters are read; keep this in mind when changing the call.
        Observable<Empty> observable = mShopCartApi.submitDeliverForAfterSale(orderId, expressNo, expressCom);
        createObservable(observable)
                .subscribe(new BramerelApiDefaultObserver<Empty, AfterSaleDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AfterSaleDetailContract.View view, String errorMsg) {
                        view.onSubmitDeliverFailed(errorMsg);
                    }

                    @Override
                    protected void accept(@NonNull AfterSaleDetailContract.View view, Empty empty) {
                        view.onSubmitDeliverSuccess();
                    }
                });
    }

    /**
     * Builds label/value rows, all tagged with the after-sale detail info id, and returns null if
     * the model or view is gone. For type "exchange" only the order-number row is returned.
     * Otherwise the points and amount rows are added only when their text parses to a non-zero
     * float: "0.00" adds no row, while "12.5" adds one. The refund-type and account rows follow in
     * every non-exchange case.
     */
    public List<OrderDetialInfoItemModel> getOrderInfoList(ResAfterSaleDetailModel model) {
        if (model == null || mView == null) {
            return null;
        }
        List<OrderDetialInfoItemModel> list = new ArrayList<>();
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "订单号", model.orderItemNo));
        if ("exchange".equals(mView.getType())) {
            return list;
        }
        // Text that fails to parse throws NumberFormatException, which the empty catch absorbs.
        // For example, "abc" adds no points row, and building carries on with the amount row.
        try {
            if (!TextUtils.isEmpty(model.refuseIntegral) && Float.parseFloat(model.refuseIntegral) != 0) {
                list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退还积分", String.format("%s积分", FormatUtils.getTxtReplaceNull(model.refuseIntegral))));
            }
        } catch (Exception ex) {
        }
        try {
            if (!TextUtils.isEmpty(model.refuseMoney) && Float.parseFloat(model.refuseMoney) != 0) {
                list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退还金额", String.format("￥%s", FormatUtils.getTxtReplaceNull(model.refuseMoney))));
            }
        } catch (Exception ex) {
        }

        // The refund-type value is a fixed label rather than a model field, and the account row
        // reads refuseAccountRemark through FormatUtils.getTxtReplaceNull.
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退款类型", "退货退款"));
        list.add(new OrderDetialInfoItemModel(OrderDetialInfoItemModel.ID_AFTER_SALE_DETAIL_INFO, "退款账户", FormatUtils.getTxtReplaceNull(model.refuseAccountRemark)));
        return list;
    }
}
