/*
 * Product detail screen: it hands the "productId" intent extra to ProductDetailPresenterImpl
 * through getProductId and fills the price, title, banner, description WebView, parameter list and
 * collect state from the presenter's callbacks. A collapsing AppBarLayout drives the title bar:
 * its scroll offset sets the title background's alpha and switches between two icon sets when the
 * banner scrolls out. The WebView first loads a local asset page, and the detail HTML is injected
 * into it only after both that page and the HTML are ready. Buy, add-to-cart, collect and share
 * first require a login, and all but share also need the loaded product model.
 */
package com.mivano.module_biz_mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.biz.WebViewSettingUtils;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.CommonKeyValuePairModel;
import com.mivano.module_baibeibase.model.ResCollectFlagModel;
import com.mivano.module_baibeibase.model.ResProductImgItemModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase.ui.view.ShareDialogFragment;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.RefreshShopCartEvent;
import com.mivano.module_baibeibase_biz.presenter.category.ProductDetailContract;
import com.mivano.module_baibeibase_biz.presenter.category.ProductDetailPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.my.CollectProductOptionContract;
import com.mivano.module_baibeibase_biz.presenter.my.CollectProductOptionPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.widget.dialog.ProductSKUWithBizDialog;
import com.mivano.module_base.base.webview.WebViewBaseFragment;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_biz_mall.adapter.ProductDetailParamsAdapter;
import com.mivano.module_widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Route target for ARouter; callers are expected to put the product id into the "productId" string
 * extra, which initDataInner reads.
 */
@Route(path = "/mall/product_detail")
public class ProductDetailActivity extends BramerelBaseActivity implements ProductDetailContract.View,
        CollectProductOptionContract.View {


    @BindView(R2.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.cl_main)
    ConstraintLayout mClMain;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.iv_shopcart)
    ImageView mIvShopCart;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    @BindView(R2.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R2.id.banner)
    BGABanner mBannerView;
    @BindView(R2.id.wv)
    WebView mWebView;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.tv_price_line)
    TextView mTvPriceLine;
    @BindView(R2.id.tv_flag)
    TextView mTvFlag;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_sell_count)
    TextView mTvSellCount;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.view_title_bg)
    View mViewTitleBg;
    @BindView(R2.id.tv_stock_out)
    TextView mTvStockOut;
    @BindView(R2.id.tv_tab_detail)
    TextView mTvTabDetail;
    @BindView(R2.id.tv_tab_params)
    TextView mTvTabParams;
    @BindView(R2.id.rv_params)
    RecyclerView mRvParams;
    @BindView(R2.id.tv_collect)
    TextView mTvCollect;

    ProductDetailParamsAdapter mAdapter;
    WebViewBaseFragment mWvFrag;
    /**
     * 商品id
     */
    private String mProductId;
    /**
     * 商品详情
     */
    private ResProductModel mProductModel;

    /**
     * 收藏flag
     */
    ResCollectFlagModel mCollectFlagModel;
    /**
     * 介绍详情
     */
    String mHtmlAboutDetail;

    WebViewClient mWebViewClient;
    /**
     * banner高度,用于计算标题栏的透明度和图标颜色
     */
    int bannerHeight;
    /**
     * Starts positive so the first offset callback always applies an icon set: at offset 0, dY is
     * minus the banner height, which crosses from non-negative to negative.
     */
    int lastHeightSv = 1;

    List<TextView> mListDataTabs = new ArrayList<>();
    List<CommonKeyValuePairModel> mListDataParams = new ArrayList<>();

    ProductDetailContract.Presenter mPresenter;
    CollectProductOptionContract.Presenter mPresenterCollect;
    ShareProductViewModel mShareVm;

    /**
     * 标志是否商品可售
     */
    boolean isProductEnable = true;

    /**
     * Creates the detail presenter on first call and returns the same instance afterwards, so
     * every later call shares one presenter.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new ProductDetailPresenterImpl(this);
        }
        return mPresenter;
    }

    /**
     * Writes the stored uncompensated density values back into the application-wide
     * DisplayMetrics, then returns false. Because densityDpi is 160 times density, a density of
     * 3.0 gives 480 dpi.
     */
    @Override
    protected boolean isNeedToCompat() {
        DisplayMetrics displayMetrics = BramerelBaseApplication.sInstance.getResources().getDisplayMetrics();
        displayMetrics.density = mNoCompatDensity;
        displayMetrics.densityDpi = (int) (160 * mNoCompatDensity);
        displayMetrics.scaledDensity = mNoCompatScaleDensity;

        return false;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_product_detail_v3;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Banner height in pixels (315dp), used as the scroll threshold for both the icon switch
        // and the title background alpha.
        bannerHeight = ViewUtils.dip2px(this, 315);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int[] location = new int[2];
            mTvTabDetail.getLocationOnScreen(location);
            // dY is negative while part of the banner is still visible, and zero or positive once
            // the scroll reaches the banner height.
            int dY = Math.abs(verticalOffset) - bannerHeight;
            // Icons are reset only when dY changes sign. With a banner of 945px, offsets from -900
            // to -950 move dY from -45 to 5, so the icons are set once to the non-black set.
            if ((lastHeightSv >= 0 && dY < 0) || (lastHeightSv < 0 && dY >= 0)) {
                setTitleIconToBlack(Math.abs(verticalOffset) < bannerHeight);
                lastHeightSv = dY;
            }
            float percent = Math.abs(verticalOffset) / (float) bannerHeight;
            // Above 1.2 the alpha is no longer updated and keeps its last value.
            if (percent <= 1.2) {
                mViewTitleBg.setAlpha(percent);
            }
        });

        // List order matters: onClickTab uses index 0 for the detail tab and index 1 for the
        // params tab.
        mListDataTabs.clear();
        mListDataTabs.add(mTvTabDetail);
        mListDataTabs.add(mTvTabParams);

        // The adapter is built on the same list instance that onShowParamsSuccess later clears and
        // refills.
        mAdapter = new ProductDetailParamsAdapter(mListDataParams);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvParams.setLayoutManager(manager);
        mRvParams.setAdapter(mAdapter);
        mAdapter.setDatas(mListDataParams);

        WebViewSettingUtils.setWebView(this, mWebView);
        // Page completion counts as one of the two signals loadHtml waits for before injecting the
        // HTML.
        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null) {
                    loadHtml();
                }
            }
        };
        mWebView.setWebViewClient(mWebViewClient);
        // The asset page is expected to define the loadDiv JavaScript function that loadHtml
        // calls.
        mWebView.loadUrl("file:///android_asset/html_product_detail.html");
    }

    /**
     * Set by the first loadHtml call, whether that call came from page completion or from the HTML
     * arriving.
     */
    boolean isWebViewReady;

    /**
     * 页面加载完成和详情数据返回都会调用,两者都就绪后才注入html
     */
    private void loadHtml() {
        // The first call only records readiness, and the second call does the injection. If the
        // HTML arrives first, it is stored and injected when onPageFinished calls back; otherwise
        // it is injected as soon as it arrives.
        if (!isWebViewReady) {
            isWebViewReady = true;
            return;
        }
        if (TextUtils.isEmpty(mHtmlAboutDetail)) {
            return;
        }
        Logger.i("webview", "mHtmlAboutDetail = " + mHtmlAboutDetail);
        // Escapes the HTML so it fits inside a double-quoted JavaScript string. Backslashes are
        // doubled first so the escapes added afterwards are not doubled again; for example, a"b
        // becomes a\"b.
        String replace = mHtmlAboutDetail.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        Logger.i("webview", "替换之后html = " + replace);
        Logger.i("webview", "调取js = " + "javascript:loadDiv(" + replace + ")");
        mWebView.loadUrl("javascript:loadDiv(\"" + replace + "\")");
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Stays null if the extra is missing, and getProductId then returns null.
        mProductId = intent.getStringExtra("productId");
    }

    @Override
    protected void onDestroy() {
        // Releases the share helper, the WebView and the collect presenter, each only if it was
        // created.
        super.onDestroy();
        if (mShareVm != null) {
            mShareVm.onDestory();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (mPresenterCollect != null) {
            mPresenterCollect.destroy();
        }
    }


    @OnClick(R2.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R2.id.iv_shopcart)
    public void onClickShopcart() {
        // checkLogin returning false stops the action; the same pattern guards the other user
        // actions.
        if (!AppRouter.checkLogin(this)){
            return;
        }
        AppRouter.routeToMain(this, AppRouter.PARAMS_TYPE_MAIN_SHOP_CART);
        // Posted after routing so the main screen's cart page reloads its contents.
        EventBus.getDefault().post(new RefreshShopCartEvent());
    }

    @OnClick(R2.id.iv_share)
    public void onClickShare() {
        // Sharing is blocked after onProductStockOut has marked the product unavailable.
        if (!isProductEnable) {
            return;
        }
        if (!AppRouter.checkLogin(this)){
            return;
        }
        // Any previous share helper is torn down before a new one is built for the current model.
        if (mShareVm != null) {
            mShareVm.onDestory();
        }
        mShareVm = new ShareProductViewModel(this);
        mShareVm.setData(mProductModel);
        mShareVm.setDataReadyListener(new ShareProductViewModel.IDataReadyListener() {
            @Override
            public void onDataReadySuccess(Bitmap bitmap) {
                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                dialogFragment.setShareImg(ProductDetailActivity.this, bitmap);
                dialogFragment.show(getSupportFragmentManager(), ShareDialogFragment.class.getSimpleName());
            }

            @Override
            public void onDataReadyFialed() {
                Toast.makeText(ProductDetailActivity.this, "数据准备失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
        // The result comes back through the listener: a bitmap opens the share dialog, and a
        // failure shows a retry toast.
        mShareVm.getShareBitmapWithCheck();
    }

    @OnClick(R2.id.tv_tab_detail)
    public void onClickTabDetail() {
        onClickTab(0);

    }

    @OnClick(R2.id.tv_tab_params)
    public void onClickTabParams() {
        onClickTab(1);


    }

    @OnClick(R2.id.fl_customer_service)
    public void onClickCustomerService() {
        AppRouter.routeToMyCustomerService(this);
    }

    @OnClick(R2.id.fl_collect)
    public void onClickCollect() {
        if (!AppRouter.checkLogin(this)){
            return;
        }
        if (mProductModel == null) {
            Toast.makeText(this, "数据未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPresenterCollect == null) {
            mPresenterCollect = new CollectProductOptionPresenterImpl(this);
        }
        // A null flag model counts as not collected, so the click adds the product as a favourite.
        if (mCollectFlagModel != null && mCollectFlagModel.isCollected()) {
            mPresenterCollect.deleteCollect();
        } else {
            mPresenterCollect.addCollect();
        }
    }

    @OnClick(R2.id.tv_buy)
    public void onClickBuy() {
        if (!AppRouter.checkLogin(this)){
            return;
        }
        if (mProductModel == null) {
            Toast.makeText(this, "数据未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        // The mode string tells the SKU dialog whether to buy now or add to the cart;
        // onClickAddShopCart passes "add_shop_cart".
        ProductSKUWithBizDialog.showSku(this, getSupportFragmentManager(), mProductModel, "buy");
    }

    @OnClick(R2.id.tv_add_shopcart)
    public void onClickAddShopCart() {
        if (!AppRouter.checkLogin(this)){
            return;
        }
        if (mProductModel == null) {
            Toast.makeText(this, "数据未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        ProductSKUWithBizDialog.showSku(this, getSupportFragmentManager(), mProductModel, "add_shop_cart");
    }

    @Override
    public String getStatusBarMode() {
        return "FLAG_FULLSCREEN_WITH_BAR";
    }

    private void setTitleIconToBlack(boolean isBlack) {
        mIvBack.setImageResource(isBlack ? R.mipmap.icon_back_grap_bg : R.mipmap.icon_back_product_detail);
        mIvShopCart.setImageResource(isBlack ? R.mipmap.icon_shopcart_grap_bg : R.mipmap.icon_shopcart);
        mIvShare.setImageResource(isBlack ? R.mipmap.icon_share_grap_bg : R.mipmap.icon_share);
    }


//==============商品详情相关回调================//

    @Override
    public String getProductId() {
        return mProductId;
    }

    @Override
    public void onSuccessProductDetail(ResProductModel productModel) {
        // Each successful load re-enables the product, and a later onProductStockOut call disables
        // it again.
        isProductEnable = true;
        mProductModel = productModel;
        mTvPrice.setText(productModel.getPriceWithUnit());
        // ORs in the strike-through flag so the paint's existing flags are kept.
        mTvPriceLine.getPaint().setFlags(mTvPriceLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPriceLine.setText(productModel.getPriceLineWithUnit());
        mTvFlag.setVisibility(productModel.showSendIntegral() ? View.VISIBLE : View.GONE);
        mTvFlag.setText(productModel.getFlagStr());
        mTvTip.setText(String.format("运费：￥%s", productModel.freightType));
        mTvTitle.setText(productModel.shelfName);
        mTvSellCount.setText(String.format("销量：%s", FormatUtils.getTxtReplaceNull(productModel.sellCount)));
        mTvContent.setText(FormatUtils.getTxtReplaceNull(productModel.productDesc));
        // Hidden on success; onProductStockOut makes it visible again.
        mTvStockOut.setVisibility(View.GONE);

    }

    @Override
    public void onFailedProductDetail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProductStockOut(String error) {
        isProductEnable = false;
        mTvStockOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowBanner(List<ResProductImgItemModel> data) {
        loadBanner(data);
    }

    @Override
    public void onShowDetailImgTxtSuccess(String html) {
        if (mWebView == null) {
            return;
        }
        // Stored so that a loadHtml call triggered later by onPageFinished can still inject it.
        mHtmlAboutDetail = html;
        loadHtml();
    }

    @Override
    public void onShowDetailImgTxtFailed(String error) {
    }

    @Override
    public void onShowParamsSuccess(List<CommonKeyValuePairModel> data) {
        mListDataParams.clear();
        // Replaces the previous parameters instead of appending to them.
        mListDataParams.addAll(data);
        mAdapter.setDatas(mListDataParams);
    }

    @Override
    public void onShowParamsFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onGetCollectFlagSuccess(ResCollectFlagModel flagModel) {
        mCollectFlagModel = flagModel;
        // The selected state of the collect label reflects whether the product is already
        // collected.
        mTvCollect.setSelected(flagModel.isCollected());
    }

    @Override
    public void onGetCollectFlagFailed(String erro) {

    }


    /**
     * Position 1 shows the parameter list, and any other value shows the WebView. The tab at the
     * given index gets the darker colour and all others get the lighter one.
     */
    private void onClickTab(int position) {
        if (position == 1) {
            mWebView.setVisibility(View.GONE);
            mRvParams.setVisibility(View.VISIBLE);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            mRvParams.setVisibility(View.GONE);
        }
        for (int i = 0; i < mListDataTabs.size(); i++) {
            int textColor = i == position ? Color.parseColor("#6D2F2F") : Color.parseColor("#AB7D7D");
            mListDataTabs.get(i).setTextColor(textColor);
        }
    }

    private void loadBanner(List<ResProductImgItemModel> data) {
        // With no images, the banner is hidden and no adapter or data is set.
        if (Rx.getCount(data) <= 0) {
            mBannerView.setVisibility(View.GONE);
            return;
        } else {
            mBannerView.setVisibility(View.VISIBLE);
        }
        mBannerView.setAdapter((BGABanner.Adapter<ImageView, ResProductImgItemModel>) (banner, itemView, model, position) -> {
            AppGlideModule.displayImg(model.imgUrl, itemView);
        });
        // Auto-play is enabled only when there is more than one image.
        mBannerView.setAutoPlayAble(data.size() > 1);
        mBannerView.setData(data, null);
    }



    private void createScreenCapture() {
    }

    //====================CollectProductOptionContract.View=======================//
    @Override
    public String getDeleteIds() {
        // Wraps the shelf id in brackets, so a shelf id of 42 gives "[42]" and a missing model
        // gives "[]".
        return String.format("[%s]", mProductModel != null ? mProductModel.shelfId : "");
    }

    @Override
    public void onShowDeleteDialog() {
        DialogShowUtils.showDialogTwoBtn(this, "确认取消收藏？", new IDialogBtnClickListener<String>() {
            @Override
            public void onClickListener(View v) {
                // Confirming the dialog asks the collect presenter to delete again.
                mPresenterCollect.deleteCollect();
            }
        });
    }

    @Override
    public void onDeleteCollectSuccess() {
        // Updates the local flag and label directly instead of fetching the flag again.
        mCollectFlagModel.setCollected(false);
        mTvCollect.setSelected(false);
    }

    @Override
    public void onDeleteCollectFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddCollectSuccess() {
        // After adding, the flag is fetched again, and onGetCollectFlagSuccess then stores it and
        // updates the label.
        mPresenter.getCollectFlag();
    }

    @Override
    public void onAddCollectFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }
}
