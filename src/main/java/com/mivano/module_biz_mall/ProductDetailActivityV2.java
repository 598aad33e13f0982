/*
 * Shows a mall product's detail page. It has a collapsing app bar with an image banner, price and
 * title, and two tabs that switch between an HTML image-text fragment and a parameter list. The
 * presenter is created lazily in getAppPresenter, and getProductId gives back the id that
 * initDataInner reads from the launching intent. Presenter callbacks fill the header fields,
 * banner, HTML fragment and parameter rows. An app-bar offset listener fades the title background
 * and swaps the title icons whenever scrolling crosses the banner height. getShareBitmap lays out
 * a separate share layout offscreen at screen size and draws it into a bitmap.
 */
package com.mivano.module_biz_mall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.CommonKeyValuePairModel;
import com.mivano.module_baibeibase.model.ResCollectFlagModel;
import com.mivano.module_baibeibase.model.ResProductDetialImgModel;
import com.mivano.module_baibeibase.model.ResProductImgItemModel;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.BramerelBaseWebFragment;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.category.ProductDetailContract;
import com.mivano.module_baibeibase_biz.presenter.category.ProductDetailPresenterImpl;
import com.mivano.module_base.base.webview.WebViewBaseFragment;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_base.utils.ViewUtils;
import com.mivano.module_biz_mall.adapter.ProductDetailParamsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivityV2 extends BramerelBaseActivity implements ProductDetailContract.View {

    boolean isWebViewReady;
    String mHtmlAboutDetail;
    WebViewClient mWebViewClient;
    ProductDetailParamsAdapter mAdapter;

    // TAB 列表
    List<TextView> mListDataTabs = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<CommonKeyValuePairModel> mListDataParams = new ArrayList<>();
    WebViewBaseFragment mWvFrag;// 图文详情

    @BindView(R2.id.app_bar) AppBarLayout mAppBarLayout;// 基本信息
    @BindView(R2.id.cl_main) ConstraintLayout mClMain;
    @BindView(R2.id.cl_title) ConstraintLayout mClTitle;
    @BindView(R2.id.iv_share) ImageView mIvShare;
    @BindView(R2.id.banner) BGABanner mBannerView;
    @BindView(R2.id.fl_wv_container) FrameLayout mFlWvConfainer;// 图文详情容器
    @BindView(R2.id.rv_params) RecyclerView mRvParams;// 参数列表
    @BindView(R2.id.iv_shopcart) ImageView mIvShopCart;
    @BindView(R2.id.iv_back) ImageView mIvBack;
    /**
     * Both branches of onClickTab keep this view hidden; the detail HTML shows through mWvFrag
     * inside fl_wv_container instead.
     */
    @BindView(2131427863) WebView mWebView;
    @BindView(2131427853) View mViewTitleBg;
    @BindView(2131427788) TextView mTvPrice;
    @BindView(2131427823) TextView mTvTitle;
    @BindView(2131427819) TextView mTvTabParams;// 参数 TAB
    @BindView(2131427818) TextView mTvTabDetail;// 图文详情 TAB
    @BindView(2131427822) TextView mTvTip;
    @BindView(2131427764) TextView mTvFlag;
    @BindView(2131427789) TextView mTvPriceLine;
    @BindView(2131427742) TextView mTvContent;

    ProductDetailContract.Presenter mPresenter;
    private String mProductId;
    private ResProductModel mProductModel;
    /**
     * The banner height in pixels, from 315dp, set in initView before the offset listener can
     * fire.
     */
    int bannerHeight;
    /**
     * Holds the last recorded distance past the banner; only its sign matters. Starting at 1
     * counts as "at or below the banner", so the first scroll above it updates the icons.
     */
    int lastHeightSv = 1;


    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Created once and reused, so repeated calls return the same presenter.
        if(mPresenter ==null){
            mPresenter = new ProductDetailPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_product_detail_v2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        bannerHeight = ViewUtils.dip2px(this,315);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int[] location = new int[2];
                mTvTabDetail.getLocationOnScreen(location);

                // 滚动越过 banner 高度时切换标题栏图标
                int distance = Math.abs(verticalOffset) - bannerHeight;
                if((lastHeightSv>=0 && distance < 0) ||
                        (lastHeightSv<0 && distance>=0)){
                    lastHeightSv = distance;
                    setTitleIconToBlack(Math.abs(verticalOffset) < bannerHeight);
                }
                // Offset -472 over 945 gives alpha about 0.5; past 1.2 times the banner height the
                // alpha is left at its last value.
                float ratio = (float) Math.abs(verticalOffset) / (float) bannerHeight;
                if(ratio <= 1.2){
                    mViewTitleBg.setAlpha(ratio);
                }
            }
        });
        // 初始化TAB
        mListDataTabs.clear();
        // Adding detail first and params second is what makes index 0 and 1 in onClickTab refer to
        // these tabs.
        mListDataTabs.add(mTvTabDetail);
        mListDataTabs.add(mTvTabParams);


        mAdapter = new ProductDetailParamsAdapter(mListDataParams);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvParams.setLayoutManager(manager);
        mRvParams.setAdapter(mAdapter);


        // These four rows are shown until onShowParamsSuccess replaces the list contents.
        mListDataParams.add(new CommonKeyValuePairModel("名称", "意呆利阿斯顿发多少"));
        mListDataParams.add(new CommonKeyValuePairModel("名称2", "意呆利阿斯顿发df "));
        mListDataParams.add(new CommonKeyValuePairModel("名称3", "意呆利阿斯顿发asdf "));
        mListDataParams.add(new CommonKeyValuePairModel("名称4", "意呆利阿斯顿发发电房"));
        mAdapter.setDatas(mListDataParams);

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Null when the intent lacks the "productId" extra; getProductId returns whatever is
        // stored here.
        mProductId = getIntent().getStringExtra("productId");
    }

    @OnClick({2131427724})
    public void onClickAddShopCart(){

    }
    @OnClick({2131427737})
    public void onClickBuy(){

    }

    @OnClick({2131427440})
    public void onClickCustomerService(){

    }
    @OnClick({2131427438})
    public void onClickCollect(){

    }
    @OnClick({2131427513})
    public void onClickShare(){
        getShareBitmap();
    }
    @OnClick({2131427818})
    public void onClickTabDetail(){
        // Index 0 selects the image-text detail tab.
        onClickTab(0);
    }
    @OnClick({2131427819})
    public void onClickTabParams(){
        // Index 1 selects the parameter tab.
        onClickTab(1);
    }

    private void setTitleIconToBlack(boolean b) {
        // true picks the *_grap_bg icon for all three buttons, false the plain icons.
        mIvBack.setImageResource(b ? R.mipmap.icon_back_grap_bg : R.mipmap.icon_back_product_detail);
        mIvShopCart.setImageResource(b ? R.mipmap.icon_shopcart_grap_bg : R.mipmap.icon_shopcart);
        mIvShare.setImageResource(b ? R.mipmap.icon_share_grap_bg : R.mipmap.icon_share);
    }

    @Override
    public String getProductId() {
        return mProductId;
    }

    @Override
    public void onSuccessProductDetail(ResProductModel res) {
        mProductModel = res;


        mTvPrice.setText(res.getPriceWithUnit());
        mTvPriceLine.setText(res.getPriceLineWithUnit());
        // The flag text is set even when hidden, so it is correct if visibility later changes.
        mTvFlag.setVisibility(res.showSendIntegral() ? View.VISIBLE : View.GONE);
        mTvFlag.setText(res.getFlagStr());
        mTvTip.setText(FormatUtils.getTxtReplaceNull(res.freightType));
        mTvTitle.setText(res.shelfName);
        mTvContent.setText(FormatUtils.getTxtReplaceNull(res.productDesc));
    }

    @Override
    public void onGetCollectFlagSuccess(ResCollectFlagModel resCollectFlagModel) {

    }

    @Override
    public void onGetCollectFlagFailed(String msg) {

    }

    @Override
    public void onProductStockOut(String msg) {

    }

    @Override
    public void onFailedProductDetail(String msg) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowBanner(List<ResProductImgItemModel> listData) {
        loadBanner(listData);
    }

    @Override
    public void onShowDetailImgTxtFailed(String tip) {

    }

    @Override
    public void onShowDetailImgTxtSuccess(String html) {
        // The first HTML creates the fragment; later results reload the existing fragment with
        // loadData(null, html).
        if(mWvFrag == null){
            mWvFrag = BramerelBaseWebFragment.newInstanceByHtml(html);
        } else{
            mWvFrag.loadData(null,html);
        }
        // Tagged by class simple name, so the fragment is added to the container once; later calls
        // only reload its content. replace removes any other fragment in fl_wv_container.
        if(getSupportFragmentManager().findFragmentByTag(mWvFrag.getClass().getSimpleName()) == null){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_wv_container, mWvFrag, mWvFrag.getClass().getSimpleName()).commit();
        }
    }

    @Override
    public void onShowParamsFailed(String tip) {

    }

    @Override
    public void onShowParamsSuccess(List<CommonKeyValuePairModel> listRes) {
        // Refilled in place because the adapter holds this same list; setDatas then refreshes the
        // rows.
        mListDataParams.clear();
        mListDataParams.addAll(listRes);
        mAdapter.setDatas(mListDataParams);
    }

    /**
     * Any index other than 1 acts as the detail tab. mWvFrag is hidden or shown only once
     * onShowDetailImgTxtSuccess has created it.
     */
    private void onClickTab(int i) {
        switch (i){
            case 1:
                // Hides the fragment only if it exists, then hides its container so the parameter
                // list takes the space.
                if (mWvFrag != null) getSupportFragmentManager().beginTransaction().hide(mWvFrag).commit();
                mFlWvConfainer.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mRvParams.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                // The container is shown before the fragment so the fragment becomes visible
                // inside it.
                mFlWvConfainer.setVisibility(View.VISIBLE);
                if (mWvFrag != null) getSupportFragmentManager().beginTransaction().show(mWvFrag).commit();
                mWebView.setVisibility(View.GONE);
                mRvParams.setVisibility(View.GONE);
        }

        int currentColor;
        // The selected tab gets #6D2F2F, the others #AB7D7D. With an index such as 2 the detail
        // content shows, but j never equals i, so neither tab is highlighted.
        for (int j = 0; j < mListDataTabs.size(); j++) {
            currentColor = j == i ? Color.parseColor("#6D2F2F") : Color.parseColor("#AB7D7D");
            mListDataTabs.get(j).setTextColor(currentColor);
        }
    }


    public Bitmap getShareBitmap(){
        long startTime = System.currentTimeMillis();

        // Passing mClMain supplies layout params without attaching the view, since attachToRoot is
        // false.
        View viewShare = LayoutInflater.from(this).inflate(R.layout.lay_share_product_detial, mClMain,false);
        // Exact screen-sized specs let the view measure and lay out without being on screen;
        // mScreenWidth and mScreenHeight come from the base activity.
        viewShare.measure(View.MeasureSpec.makeMeasureSpec(mScreenWidth,View.MeasureSpec.EXACTLY)
                ,View.MeasureSpec.makeMeasureSpec(mScreenHeight,View.MeasureSpec.EXACTLY));

        viewShare.layout(0, 0, mScreenWidth, mScreenHeight);
        // The drawing cache is needed because the log line below reads getDrawingCache to report
        // its size.
        viewShare.setDrawingCacheEnabled(true);

        Logger.d("View","; getShareBitmap getMeasuredHeight() = " + viewShare.getMeasuredHeight() + "getBottom() = " + viewShare.getBottom() + "startTime = " + startTime
                + "\n原始图大小 = " + viewShare.getDrawingCache().getByteCount()/1024.0f/1024.0f
        );

        // RGB_565 uses 2 bytes per pixel with no alpha; a 1080x1920 view gives 4,147,200 bytes,
        // logged as about 3.96 after dividing by 1024 twice.
        Bitmap bm = Bitmap.createBitmap(viewShare.getMeasuredWidth(),
                viewShare.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // Draws the laid-out view tree straight onto the bitmap's canvas.
        viewShare.draw(canvas);
        long endTime = System.currentTimeMillis();
        Logger.i("View", "图片大小：" + bm.getByteCount()/1024.0f/1024.0f + "\nendtime  = " + endTime +";总用时 = " +(endTime-startTime));

        return bm;
    }


    private void createScreenCapture(){
    }


    private void loadBanner(List<ResProductImgItemModel> list) {
        // With no images the banner is hidden and its earlier adapter and data are left as they
        // were.
        if (Rx.getCount(list) <= 0) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        // 初始化Banner设置
        mBannerView.setAdapter(new BGABanner.Adapter<ImageView, ResProductImgItemModel>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, ResProductImgItemModel model, int position) {
                AppGlideModule.displayImg(model.imgUrl, itemView);
            }
        });
        // Auto-play is turned on only when there is more than one image to cycle.
        mBannerView.setAutoPlayAble(list.size() > 1);
        mBannerView.setData(list, null);
    }

    @Override
    public String getStatusBarMode() {
        return "FLAG_FULLSCREEN_WITH_BAR";
    }
}
