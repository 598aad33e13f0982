/*
 * Defines the view and presenter pair that checks products before an order is submitted. The
 * presenter pulls the products to submit and the current normal list from the view. The view then
 * receives a plain success, a failure message, or a success that carries normal and invalid
 * product lists.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;
import com.mivano.module_baibeibase.ui.sku.ResSkuItemModel;

import java.util.List;

public interface OrderSubmitCheckContract {
    interface View extends IAppPresenterView {
        List<ResProductModel> getSubmitProducts();

        void onCheckSuccess(List<ResProductModel> submitProducts);

        void onCheckFailed(String error);

        List<ResSkuItemModel> getNormalList();

        void onCheckSuccessHasInvalidProduct(List<ResSkuItemModel> normalProducts, List<ResSkuItemModel> invalidProducts);
    }

    interface Presenter extends IAppPresenter {
        void submitProductsToCheck();
    }
}
