/*
 * Declares the interfaces for a product detail screen: the presenter loads detail data and the
 * collect flag, and the view receives banner, detail, parameter, image-text, stock-out and
 * collect-flag results.
 */
package com.mivano.module_baibeibase_biz.presenter.category;

import com.mivano.module_baibeibase.model.CommonKeyValuePairModel;
import com.mivano.module_baibeibase.model.ResCollectFlagModel;
import com.mivano.module_baibeibase.model.ResProductImgItemModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

import java.util.List;

/**
 * 商品详情
 */
public interface ProductDetailContract {
    interface Presenter extends IAppPresenter {
        void getProductDetailV2();

        void getCollectFlag();
    }

    interface View extends IAppPresenterView {
        /**
         * Read before each request; if it is empty or null, no request is made.
         */
        String getProductId();

        void onSuccessProductDetail(ResProductModel productDetailModel);

        void onShowBanner(List<ResProductImgItemModel> list);

        void onShowParamsSuccess(List<CommonKeyValuePairModel> models);

        void onShowParamsFailed(String msg);

        void onShowDetailImgTxtSuccess(String content);

        void onShowDetailImgTxtFailed(String msg);

        void onFailedProductDetail(String msg);

        /**
         * ProductDetailPresenterImpl calls this with an empty string, right after
         * onSuccessProductDetail, when the product reports stock out.
         */
        void onProductStockOut(String msg);

        /**
         * 收藏相关
         */
        void onGetCollectFlagSuccess(ResCollectFlagModel collectFlagModel);

        /**
         * Only reached when the user is logged in and the product ID is non-empty, since otherwise
         * no request is sent.
         */
        void onGetCollectFlagFailed(String msg);
    }
}
