/*
 * Checks the view's chosen products with the server before the order is submitted.
 * submitProductsToCheck serialises the products through OrderHelper and stops with a toast when
 * the result is empty. Otherwise it sends the JSON to the first submit step of the shop-cart API.
 * An empty reply means every product passed and the original list goes back to the view. A
 * non-empty reply lists flagged products, and their notices are copied onto matching entries of
 * the view's normal list before that list is handed back.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.biz.OrderHelper;
import com.mivano.module_baibeibase.http.BramerelApi;
import com.mivano.module_baibeibase.http.BramerelApiDefaultObserver;
import com.mivano.module_baibeibase.http.BasePresenter;
import com.mivano.module_baibeibase.http.api.IShopCartApi;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.ui.sku.ResSkuItemModel;

import java.util.List;

public class OrderSubmitCheckPresenterImpl extends BasePresenter<OrderSubmitCheckContract.View> implements OrderSubmitCheckContract.Presenter {
    protected IShopCartApi mShopCartApi = BramerelApi.getInstance().getShopCartApi();

    public OrderSubmitCheckPresenterImpl(OrderSubmitCheckContract.View view) {
        super(view);
    }

    @Override
    public void submitProductsToCheck() {
        List<ResProductModel> submitProducts = mView.getSubmitProducts();
        // A null or empty result from the helper counts as no products selected and ends the call
        // before any request is made.
        String reqForSubmitOrderJson = OrderHelper.getReqProductsForSubmitOrder(submitProducts);
        if (TextUtils.isEmpty(reqForSubmitOrderJson)) {
            Toast.makeText(mContext, "请选择商品！", Toast.LENGTH_SHORT).show();
            return;
        }
        createObservable(mShopCartApi.submitOrderOne(reqForSubmitOrderJson))
                .subscribe(new BramerelApiDefaultObserver<List<ResProductModel>, OrderSubmitCheckContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull OrderSubmitCheckContract.View view, String error) {
                        view.onCheckFailed(error);
                    }

                    @Override
                    protected void accept(@NonNull OrderSubmitCheckContract.View view, List<ResProductModel> data) {
                        if (Rx.isEmpty(data)) {
                            // This is the same list read from the view before the request,
                            // captured by the observer, so later changes in the view are not
                            // reflected.
                            view.onCheckSuccess(submitProducts);
                        } else {
                            /**
                             * 说明存在失效产品
                             */
                            List<ResSkuItemModel> normalList = view.getNormalList();
                            // Each flagged product is matched against the normal list by both
                            // skuId and shelfId, and the break stops at the first match. For
                            // example, a flagged item with skuId A and shelfId 1 sets the notice
                            // only on the first normal entry with A and 1. Normal entries with no
                            // match keep their existing notice.
                            for (int i = 0; i < data.size(); i++) {
                                ResProductModel invalidProduct = data.get(i);
                                for (int j = 0; j < normalList.size(); j++) {
                                    ResSkuItemModel normalModel = normalList.get(j);
                                    // equals is called on the normal entry's fields, so skuId and
                                    // shelfId must be non-null on each normal entry that is
                                    // compared.
                                    if (normalModel.skuId.equals(invalidProduct.skuId) && normalModel.shelfId.equals(invalidProduct.shelfId)) {
                                        normalModel.notice = invalidProduct.notice;
                                        break;
                                    }
                                }
                            }
                            view.onCheckSuccessHasInvalidProduct(normalList, null);
                        }
                    }
                });
    }

    /**
     * Returns true when p matches some entry by both skuId and shelfId. An empty or null id on p
     * never matches, and the first match ends the scan.
     */
    private boolean isInvalidProduct(ResProductModel p, List<ResProductModel> invalidProducts) {
        for (int i = 0; i < invalidProducts.size(); i++) {
            ResProductModel model = invalidProducts.get(i);
            if (!TextUtils.isEmpty(p.skuId) && p.skuId.equals(model.skuId)
                    && !TextUtils.isEmpty(p.shelfId) && p.shelfId.equals(model.shelfId)) {
                return true;
            }
        }
        return false;
    }
}
