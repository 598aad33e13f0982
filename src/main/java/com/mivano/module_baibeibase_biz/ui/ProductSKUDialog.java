/*
 * Shows a slide-up dialog where the user picks a product specification and a quantity, then passes
 * the chosen SKU item with its count to a listener. The product given to showSku is read back from
 * the arguments, fills the header and seeds the quantity field. Once the activity is created, the
 * presenter loads the SKU data. The loaded group and SKU lists are shared with the adapter.
 * Picking a SKU updates price, flag, notice, stock and the quantity's upper limit, and confirm
 * reads the final selection.
 */
package com.mivano.module_baibeibase_biz.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rae.swift.Rx;
import com.rae.widget.dialog.impl.SlideDialog;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.model.ResProductSkuAllModel;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase.ui.sku.ResGroupSize;
import com.mivano.module_baibeibase.ui.sku.ResSkuItemModel;
import com.mivano.module_baibeibase.ui.sku.SkuGroupAdapter;
import com.mivano.module_baibeibase.ui.view.BasicDialogFragment;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;
import com.mivano.module_baibeibase_biz.presenter.product.ProductSkuContract;
import com.mivano.module_baibeibase_biz.presenter.product.ProductSkuPresenterImpl;
import com.mivano.module_base.helper.EtNumberHelperV2;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_widget.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductSKUDialog extends BasicDialogFragment implements ProductSkuContract.View {
    @BindView(R2.id.iv)
    public ImageView mIv;
    @BindView(R2.id.tv_price)
    public TextView mTvPrice;
    @BindView(R2.id.tv_count)
    public TextView mTvCount;
    @BindView(R2.id.tv_flag)
    public TextView mTvFlag;
    @BindView(R2.id.tv_content)
    public TextView mTvContent;
    @BindView(R2.id.tv_notice_excep)
    public TextView mTvNoticeExcep;
    @BindView(R2.id.rv_sku)
    public RecyclerView mRvSku;

    @BindView(R2.id.tv_sub)
    public TextView mTvSub;

    @BindView(R2.id.tv_plus)
    public TextView mTvPlus;

    @BindView(R2.id.et_count)
    public EditText mEtCount;

    protected SkuGroupAdapter mAdapter;
    /**
     * The adapter holds this same instance, and onGetSkuInfoSuccess refills it in place; while it
     * is empty, onClickConfirm takes the first entry of mListDataSku instead of asking for a
     * selection.
     */
    protected List<ResGroupSize> mListDatasGroup = new ArrayList<>();
    protected List<ResSkuItemModel> mListDataSku = new ArrayList<>();

    protected ResProductModel mProductModel;
    protected IClickListener mClickListener;

    /**
     * Created in initView; its limits are set again each time a SKU is selected.
     */
    protected EtNumberHelperV2 mEtHelper;

    protected ProductSkuContract.Presenter mPresenterSku;

    /**
     * The "productModel" key must match the one initIntentData reads; the dialog is shown at once
     * and returned so the caller can attach a click listener before confirm is pressed.
     */
    public static ProductSKUDialog showSku(FragmentManager fm, ResProductModel model) {
        ProductSKUDialog dialog = new ProductSKUDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productModel", model);
        dialog.setArguments(bundle);
        dialog.show(fm, "ProductSKUDialog");
        return dialog;
    }

    public IClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(IClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_product_sku_dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initIntentData must run before initView, because initView returns without filling any
        // view while mProductModel is null.
        initIntentData();
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has run initView, so mAdapter exists when onGetSkuInfoSuccess
        // writes to it.
        requestData();
    }

    private void requestData() {
        // The presenter is created once and reused on later requests.
        if (mPresenterSku == null) {
            mPresenterSku = new ProductSkuPresenterImpl(this);
        }
        mPresenterSku.getSkuInfo();
    }

    private void initView() {
        if (mProductModel == null) return;

        AppGlideModule.displayImgHasRadius(mProductModel.productImg, mIv, 5);
        mTvPrice.setText(mProductModel.getPriceWithUnit());
        mTvFlag.setVisibility(mProductModel.showSendIntegral() ? View.VISIBLE : View.GONE);
        mTvFlag.setText(mProductModel.getFlagStr());
        mTvCount.setVisibility(View.GONE);
        mTvContent.setText(mProductModel.shelfName);

        mEtHelper = new EtNumberHelperV2();
        mEtHelper.withView(mEtCount, mTvPlus, mTvSub);

        // Before any SKU is chosen, the upper limit is Long.MAX_VALUE and the lower limit is the
        // minimum purchase; the default text is set after the limits.
        int min = getLimitCount();
        String def = getEtCountDefault();
        mEtHelper.setLimit(Long.MAX_VALUE, min, 1.0F);
		mEtCount.setText(def);
        mEtCount.setSelection(def.length());

        initRv();
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        mAdapter = new SkuGroupAdapter();

        // Runs when a SKU becomes selected, from the list or from the preselection in
        // onGetSkuInfoSuccess; the header switches from product values to that SKU's values and
        // shows its remaining stock.
        mAdapter.setSelSkuListener(skuItem -> {
            ResSkuItemModel skuItemModel = (ResSkuItemModel) skuItem;
            mTvPrice.setText(skuItemModel.getPriceWithUnit());
            mTvFlag.setVisibility(skuItemModel.showSendIntegral() ? View.VISIBLE : View.GONE);
            mTvFlag.setText(skuItemModel.getFlagStr());
            mTvNoticeExcep.setText(skuItemModel.notice);
            mTvCount.setText(String.format("剩余量：%s", skuItemModel.stock));
            mTvCount.setVisibility(View.VISIBLE);

            int minLimit = getLimitCount();
            // The SKU's stock now caps the quantity, and check is called so the quantity already
            // entered is held to the new limits.
            mEtHelper.setLimit(skuItemModel.stock,  "" + minLimit, 1.0F);
            mEtHelper.check();
        });

        // The lists are still empty here; they are filled when the SKU request succeeds.
        mAdapter.updateDatas(mListDatasGroup, mListDataSku);

        mRvSku.setLayoutManager(layoutManager);
        mRvSku.setAdapter(mAdapter);
    }

    /**
     * 默认数量：取已有数量与起购数量中较大者
     */
    private String getEtCountDefault() {
        if (mProductModel == null) {
            return "1";
        }

        BigDecimal limitBg = new BigDecimal("" + getLimitCount());
        BigDecimal countBg;
        try {
            // A count that cannot be parsed is treated as 1.
            countBg = new BigDecimal(mProductModel.count);
        } catch (Exception e) {
            countBg = new BigDecimal("1");
        }

        // compareTo returns only -1, 0 or 1, so >= 1 means strictly greater: count "3" with limit
        // 2 gives "3", while an equal count or an unparsable one gives the limit, e.g. "2".
        return (countBg.compareTo(limitBg) >= 1) ? countBg.toPlainString() : limitBg.toPlainString();
    }

    private int getLimitCount() {
        if (mProductModel == null) {
            return 1;
        }

        BigDecimal minBg = new BigDecimal("1");
        BigDecimal minLimitBg;
        try {
            minLimitBg = new BigDecimal(mProductModel.startBuyNum);
        } catch (Exception e) {
            minLimitBg = new BigDecimal("1");
        }
        // The minimum purchase is never below 1: startBuyNum "5" gives 5, "0", "0.5" or an
        // unparsable value gives 1, and "2.7" is truncated by toBigInteger to 2.
        return (minBg.compareTo(minLimitBg) >= 1) ? minBg.toBigInteger().intValue()
                : minLimitBg.toBigInteger().intValue();
    }

    protected void initIntentData() {
        mProductModel = getArguments().getParcelable("productModel");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SlideDialog(getContext());
    }

    @Override
    protected void onCreateWindowAttr(Dialog dialog, @NonNull Window window) {
        WindowManager.LayoutParams parms = window.getAttributes();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen width and a fixed height of 475dp, converted to pixels for the current
        // screen.
        parms.height = ViewUtils.dip2px(getContext(), 475);
        window.setAttributes(parms);
    }

    @OnClick(R2.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R2.id.btn_confirm)
    public void onClickConfirm() {
        // With nothing loaded at all, the click is ignored and the dialog stays open.
        if (Rx.isEmpty(mListDataSku) && Rx.isEmpty(mListDatasGroup)) {
            return;
        }
        mEtHelper.check();
        ResSkuItemModel model = (ResSkuItemModel) mAdapter.getSelSkuItem();

        // With no groups, the check above guarantees mListDataSku has at least one entry, so its
        // first item is used whatever the adapter holds; with groups, a missing selection keeps
        // the dialog open with a prompt.
        if (Rx.isEmpty(mListDatasGroup)) {
            model = mListDataSku.get(0);
        } else if (model == null) {
            Toast.makeText(BramerelBaseApplication.sInstance.getApplicationContext(),
                    "请选择商品规格", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The typed quantity is written onto the SKU model itself before it is passed on; an
            // exception from the listener is only logged, and the dialog is dismissed either way.
            model.count = mEtCount.getText().toString();
            if (mClickListener != null) {
                mClickListener.onClickConfirm(model);
            }
        }  catch (Exception e) {
            Logger.e("sku", "sku有误:" + e.getMessage());
        }
        dismiss();
    }

    @Override
    public String getProductId() {
        // Returns an empty string when no product was passed in.
        return mProductModel != null ? mProductModel.shelfId : "";
    }

    /**
     * 商品已有规格则选中该规格；
     * 否则默认选中第一个规格
     */
    @Override
    public void onGetSkuInfoSuccess(ResProductSkuAllModel model) {
        // Both lists are cleared and refilled in place because the adapter holds these same
        // instances; an empty part of the response leaves the matching list empty.
        mListDatasGroup.clear();
        mListDataSku.clear();

        if (!Rx.isEmpty(model.multiSkuList)) {
            mListDatasGroup.addAll(model.multiSkuList);
        }
        if (!Rx.isEmpty(model.baseShelfVoList)) {
            mListDataSku.addAll(model.baseShelfVoList);
        }
        mAdapter.updateDatas(mListDatasGroup, mListDataSku);

        // The product's own skuProperty takes priority over any default, and the first SKU without
        // a condition is reported straight to the selection listener instead of being matched
        // through setSel.
        if (mProductModel != null && !TextUtils.isEmpty(mProductModel.skuProperty)) {
            mAdapter.setSel(mProductModel.skuProperty);
        } else if (Rx.isEmpty(mListDataSku) || mAdapter.getSelSkuListener() == null) {
            // 不主动选择
        } else {
            if (TextUtils.isEmpty(mListDataSku.get(0).getCondition())) {
                mAdapter.getSelSkuListener().isSelCompleted(mListDataSku.get(0));
            } else {
                mAdapter.setSel(mListDataSku.get(0).getCondition());
            }
        }
    }

    @Override
    public void onGetSkuInfoFailed(String errMsg) {
        Toast.makeText(BramerelBaseApplication.sInstance.getApplicationContext(),
                errMsg, Toast.LENGTH_SHORT).show();
        // A failed load closes the dialog after showing the message.
        dismiss();
    }

    /**
     * Receives the confirmed SKU item, whose count already holds the text from the quantity field.
     */
    public interface IClickListener {
        /**
         * 点击确定
         */
        void onClickConfirm(ResSkuItemModel model);
    }
}
