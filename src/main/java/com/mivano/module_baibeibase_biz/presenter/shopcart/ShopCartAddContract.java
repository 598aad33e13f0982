/*
 * Defines the view and presenter pair for adding a product to the cart. The view supplies the
 * product ID, SKU ID and count as strings, and receives either a success or a failure message.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ShopCartAddContract {
    interface View extends IAppPresenterView {
        String getProductId();

        String getSkuId();

        String getCount();

        void addShopCartFailed(String error);

        void addShopCartSuccess();
    }

    interface Presenter extends IAppPresenter {
        void addShopCart();
    }

}
