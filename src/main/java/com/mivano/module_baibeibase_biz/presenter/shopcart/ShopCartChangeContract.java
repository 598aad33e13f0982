/*
 * Defines the view and presenter pair for changing a cart entry. The view supplies the cart entry
 * ID, SKU ID and count as strings, and updateProduct reports either success or a failure message
 * back to it.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ShopCartChangeContract {
    interface View extends IAppPresenterView {
        String getShopCartId();

        String getSkuId();

        String getCount();

        void onUpdateProductSuccess();

        void onUpdateProductFailed(String error);
    }

    interface Presenter extends IAppPresenter {
        void updateProduct();
    }
}
