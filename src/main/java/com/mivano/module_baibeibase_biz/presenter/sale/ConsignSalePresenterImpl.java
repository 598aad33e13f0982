/*
 * Drives the consignment-sale screen. getConsignSaleInfo fetches the consignment model and gives
 * the view both the whole model and its goods list. The amount and fee calculations later read the
 * selection and the model back through getReqConsignSaleList and getResConsignSaleMode. submit
 * totals the selected items, derives the fee from the loaded model, and sends both to the user
 * API.
 */
package com.mivano.module_baibeibase_biz.presenter.sale;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.sdk.Empty;
import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IUserApi;
import com.mivano.module_baibeibase.model.ResConsignSaleModel;
import com.mivano.module_baibeibase.model.ResConsignSaleProductItemModel;
import com.mivano.module_baibeibase_biz.biz.AmountHelper;

import java.math.BigDecimal;
import java.util.List;

public class ConsignSalePresenterImpl extends BasePresenter<ConsignSaleContract.View> implements ConsignSaleContract.Presenter {
    IUserApi mUserApi = BramerelApi.getInstance().getUserApi();
    public ConsignSalePresenterImpl(ConsignSaleContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        getConsignSaleInfo();
    }

    @Override
    public void getConsignSaleInfo() {
        createObservable(mUserApi.getConsignSaleList()).subscribe(new BramerelApiDefaultObserver<ResConsignSaleModel, ConsignSaleContract.View>(mView) {
            @Override
            protected void onError(@NonNull ConsignSaleContract.View view, String msg) {
                view.onGetConsignSaleInfoFailed(msg);
            }

            @Override
            protected void accept(@NonNull ConsignSaleContract.View view, ResConsignSaleModel result) {
                // The model callback runs before the list callback, so the view already has the
                // whole model when it receives the goods list.
                view.onGetConsignSaleInfoSuccess(result);
                view.onGetConsignSaleListSuccess(result.consignmentGoodsVoList);
            }
        });
    }

    @Override
    public void submit() {
        // Amount and fee are computed once here and captured by the observer, so onSubmitSuccess
        // reports exactly the values that were sent.
        String amount = getCalculateAmount();
        String fee = getFee(amount);
        // An empty selection yields "0" from getCalculateAmount, which fails the signum check and
        // stops here with a toast instead of submitting.
        if(TextUtils.isEmpty(amount) || new BigDecimal(amount).signum() == 0) {
            Toast.makeText(mContext, "请选择寄售商品", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mUserApi.consignSaleSubmit(amount, fee)).subscribe(new BramerelApiDefaultObserver<Empty, ConsignSaleContract.View>(mView) {
            @Override
            protected void onError(@NonNull ConsignSaleContract.View view, String msg) {
                view.onSubmitFailed(msg);
            }

            @Override
            protected void accept(@NonNull ConsignSaleContract.View view, Empty result) {
                view.onSubmitSuccess(amount, fee);
            }
        });
    }

    @Override
    public String getCalculateAmount() {
        // Only items with isSelNormal set count, and each adds goodsPrice × count to the running
        // total, so goodsPrice and count must parse as decimals. For example, selected items 12.5
        // × 2 and 3 × 1 give 28, combined through BigDecimalUtil.add with 2 as its last argument.
        List<ResConsignSaleProductItemModel> list = mView.getReqConsignSaleList();
        BigDecimal amount = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            ResConsignSaleProductItemModel model = list.get(i);
            if (model.isSelNormal) {
                amount =
                        BigDecimalUtil.add(
                                amount,
                                BigDecimalUtil.multiply(new BigDecimal(model.goodsPrice), new BigDecimal(model.count)),
                                2);
            }
        }
        return amount.toPlainString();
    }

    @Override
    public String getFee() {
        return getFee(getCalculateAmount());
    }

    /**
     * The fee comes from AmountHelper using the loaded model's fees and fee fields, so
     * getConsignSaleInfo must have succeeded first; a null model from the view makes this throw.
     */
    public String getFee(String amount) {
        ResConsignSaleModel resConsignSaleMode = mView.getResConsignSaleMode();
        return AmountHelper.getFee(resConsignSaleMode.fees, resConsignSaleMode.fee, amount);
    }
}
