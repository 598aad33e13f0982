/*
 * Extends the product SKU picker with what its confirm button does, chosen by the type argument:
 * add to the shopping cart, check the order before buying, or hand the chosen SKU to a listener.
 * It acts as the View for both the cart presenter and the order-check presenter, which pull the
 * SKU id, count and product list through its getters. showSku builds it from a product and a type,
 * initIntentData reads that type, and onClickConfirm records the selected SKU before any presenter
 * call.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase.ui.sku.ResSkuItemModel;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderSubmitCheckContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.OrderSubmitCheckPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.shopcart.ShopCartAddContract;
import com.mivano.module_baibeibase_biz.presenter.shopcart.ShopCartAddPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.ProductSKUDialog;
import com.mivano.module_widget.AnimaterUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSKUWithBizDialog extends ProductSKUDialog implements ShopCartAddContract.View, OrderSubmitCheckContract.View {

    /**
     * Values for the type argument; any other value makes confirm do nothing after validation.
     */
    public static final String TYPE_ADD_SHOP_CART = "add_shop_cart";
    public static final String TYPE_BUY = "buy";
    public static final String TYPE_CHANGE = "change";
    /**
     * Presenters are created on first use and kept for later confirms.
     */
    ShopCartAddPresenterImpl mPresenter;
    OrderSubmitCheckContract.Presenter mPresenterOrderSubmit;
    /**
     * SKU chosen at the last confirm; getSkuId reads it.
     */
    ResSkuItemModel mSelSkuItem;
    String mType;

    public static ProductSKUWithBizDialog showSku(Context context, FragmentManager fragmentManager, ResProductModel model, String type) {
        // Without a login no dialog is shown and null is returned, so callers must handle null.
        if (!AppRouter.checkLogin(context)) {
            return null;
        }
        ProductSKUWithBizDialog dialog = new ProductSKUWithBizDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productModel", model);
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, ProductSKUWithBizDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_product_sku_dialog;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        mType = getArguments().getString("type");
    }

    @Override
    @OnClick(R2.id.btn_confirm)
    public void onClickConfirm() {
        // With neither plain SKUs nor spec groups loaded, there is nothing to confirm.
        if (Rx.isEmpty(mListDataSku) && Rx.isEmpty(mListDatasGroup)) {
            return;
        }
        mEtHelper.check();
        mSelSkuItem = (ResSkuItemModel) mAdapter.getSelSkuItem();
        // A product with no spec groups always uses its first SKU, even if the adapter had a
        // selection; with groups, a selection is required.
        if (Rx.isEmpty(mListDatasGroup)) {
            mSelSkuItem = mListDataSku.get(0);
        } else if (mSelSkuItem == null) {
            Toast.makeText(BramerelBaseApplication.sInstance.getApplicationContext(), "请选择商品规格", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entered count is written onto the SKU item, which the change listener receives with
        // it.
        mSelSkuItem.count = mEtCount.getText().toString();

        if (TYPE_ADD_SHOP_CART.equals(mType)) {
            if (mPresenter == null) {
                mPresenter = new ShopCartAddPresenterImpl(this);
            }
            mPresenter.addShopCart();
        } else if (TYPE_BUY.equals(mType)) {
            if (mPresenterOrderSubmit == null) {
                mPresenterOrderSubmit = new OrderSubmitCheckPresenterImpl(this);
            }
            // skuId and count are copied onto mProductModel because getSubmitProducts sends that
            // single product to the order check.
            mProductModel.skuId = mSelSkuItem.skuId;
            mProductModel.count = mEtCount.getText().toString();
            mPresenterOrderSubmit.submitProductsToCheck();
        } else if (TYPE_CHANGE.equals(mType)) {
            if (mClickListener != null) {
                mClickListener.onClickConfirm(mSelSkuItem);
            }
        }
    }

    @Override
    public String getSkuId() {
        // Empty string until a confirm has chosen a SKU.
        return mSelSkuItem != null ? mSelSkuItem.skuId : "";
    }

    @Override
    public String getCount() {
        return mEtCount.getText().toString();
    }

    @Override
    public void addShopCartSuccess() {
        Toast.makeText(BramerelBaseApplication.sInstance.getApplicationContext(), "加入购物车成功！", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void addShopCartFailed(String msg) {
        Toast.makeText(BramerelBaseApplication.sInstance.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public List<ResProductModel> getSubmitProducts() {
        List<ResProductModel> list = new ArrayList<>();
        list.add(mProductModel);
        return list;
    }

    @Override
    public List<ResSkuItemModel> getNormalList() {
        return mListDataSku;
    }

    @Override
    public void onCheckSuccessHasInvalidProduct(List<ResSkuItemModel> invalidProducts, List<ResSkuItemModel> validProducts) {
        // Only the first invalid product's notice is shown, and the shake draws attention to that
        // text.
        if (Rx.isEmpty(invalidProducts)) {
            return;
        }
        mTvNoticeExcep.setText(invalidProducts.get(0).notice);
        AnimaterUtils.shake(mTvNoticeExcep);
    }

    @Override
    public void onCheckSuccess(List<ResProductModel> list) {
        // On a clean check the order-submit screen opens with the checked products and the picker
        // closes.
        AppRouter.routeToOrderOrderSubmit(getActivity(), (ArrayList<ResProductModel>) list);
        dismiss();
    }

    @Override
    public void onCheckFailed(String msg) {
        Toast.makeText(BramerelBaseApplication.sInstance.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public interface IClickListener {
        void onClickLisntener(ResSkuItemModel skuItem);
    }
}
