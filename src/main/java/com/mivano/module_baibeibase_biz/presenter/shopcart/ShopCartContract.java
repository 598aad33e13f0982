/*
 * Declares the cart screen's view and presenter contract. The presenter loads the valid and
 * invalid item lists and removes, favourites and pre-checks selected items. It pulls each
 * selection from the view through the getters and answers through the paired success and failure
 * callbacks.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

public interface ShopCartContract {
    interface View extends IAppPresenterView {

        // 有效的商品和失效的商品
        void onGetShopCartListSuccess(List<ResProductModel> mListDataNormal, List<ResProductModel> mListDataInvalid);

        void onCheckFailed(String msg);

        void onGetShopCartListFailed(String value);

        // 获取选中的id
        String getIds();

        List<ResProductModel> getNormalList();

        List<ResProductModel> getSelList();

        void removeProductFailed(String msg);

        void removeProductSuccess();

        List<ResProductModel> getSubmitProducts();

        void onCheckSuccess(List<ResProductModel> listData);

        /**
         * Called when the pre-check reply lists items: the first list is the view's valid list
         * with server notices merged into matching rows, the second is the reply itself.
         */
        void onCheckSuccessHasInvalidProduct(List<ResProductModel> normalList, List<ResProductModel> invalidProduct);

        void onGetShopCartListNoData();

        void onAddCollectSuccess();

        void onAddCollectFailed(String value);
    }

    interface Presenter extends IAppPresenter {
        void getShopCartListNormal();

        void getShopCartListOther();

        void removeProduct();

        void submitProductsToCheck();

        void addCollect();
    }
}
