/*
 * Declares the view/presenter pair for loading a product's SKU data: the presenter asks the view
 * for the product id, then reports the result through the success or failure callback.
 */
package com.mivano.module_baibeibase_biz.presenter.product;

import com.mivano.module_baibeibase.model.ResProductSkuAllModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface ProductSkuContract {
    interface View extends IAppPresenterView {
        String getProductId();
        void onGetSkuInfoSuccess(ResProductSkuAllModel model);
        void onGetSkuInfoFailed(String msg);
    }
    interface Presenter extends IAppPresenter {
        void getSkuInfo();
    }
}
