/*
 * Shows the delist page for one traded product: the current listings for that product, with a
 * dropdown for choosing among the products the user holds. initDataInner reads the mode, trade
 * number and name from the arguments. If a trade number was passed, listings load at once.
 * Otherwise the first product returned by the product presenter is selected. Selecting a product
 * refreshes the code and name text and asks the listing presenter for listings. Its callbacks
 * switch between the list and the empty view and stop the refresh spinner. EventBus registration
 * in initDataInner is paired with unregistration in onDestroy.
 */
package com.mivano.module_biz_trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.IPopWindowCodeModel;
import com.mivano.module_baibeibase.model.ResTradeHoldModel;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.ui.IAdapterItemClickListenerV2;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.TradeDelistBuySuccessEvent;
import com.mivano.module_baibeibase_biz.event.TradeInfoTimeoutEvent;
import com.mivano.module_baibeibase_biz.presenter.trade.ListingListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.ListingListPresenterImpl;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeProductListContract;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeProductListPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.helper.PopWindowUtils;
import com.mivano.module_biz_trade.R;
import com.mivano.module_biz_trade.adapter.ListingListAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易-摘牌页面
 */

public class TradeDelistFragment extends BramerelBaseFragment implements TradeProductListContract.View,
        ListingListContract.View, LoadMoreAdapter.OnLoadListener {

    /**
     * Listing presenter, created in initDataInner; swipe refresh, load more, the EventBus handlers
     * and product selection all call it, so none of them may run before initDataInner.
     */
    ListingListContract.Presenter mPresenterListing;
    /**
     * Product presenter, created on first call to getAppPresenter and reused afterwards.
     */
    TradeProductListContract.Presenter mPresenter;

    ListingListAdapter mAdapter;
    /**
     * Wraps mAdapter to add a load-more footer; onLoadData shows the footer again and onNoMoreData
     * hides it.
     */
    private LoadMoreAdapter mLoadMoreAdapter;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.fl_empty_all)
    FrameLayout mFlEmpty;
    /**
     * Overwritten from the arguments in initDataInner; getListingListType uses it to decide which
     * side of the listings to request.
     */
    String mType = "type_delist_buy";
    String mProductTradeNo;
    String mProductName;
    /** 我持有所有商品code */
    List<ResTradeHoldModel> mListTradeProductAll = new ArrayList<>();
    /**
     * The last dropdown opened by onClickCode; onHandleBack closes it if it is still showing.
     */
    PopupWindow mPopupWindow;
    /** 列表数据 */
    List<ResTradeListingItemModel> mListData = new ArrayList<>();

    /**
     * 创建摘牌买入页面实例
     */
    public static final TradeDelistFragment newInstanceBuy(String productTradeNo, String productName) {
        // A delist buy takes existing sell listings, which is why getListingListType maps this
        // mode to "sell".
        return newInstance("type_delist_buy", productTradeNo, productName);
    }

    /**
     * 创建摘牌卖出页面实例
     */
    public static final TradeDelistFragment newInstanceSell(String productTradeNo, String productName) {
        return newInstance("type_delist_sell", productTradeNo, productName);
    }

    /**
     * 创建页面实例(内部的)
     */
    public static final TradeDelistFragment newInstance(String type, String productTradeNo, String productName) {
        TradeDelistFragment fragment = new TradeDelistFragment();
        // Keys written here must match the ones read back in initDataInner.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("productTradeNo", productTradeNo);
        bundle.putString("productName", productName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new TradeProductListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_trade_delist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped by hideRefreshLayout in onLoadData, onEmptyData,
                // onNoMoreData or onLoginExpired, whichever the presenter calls.
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenterListing.getListingList();
            }
        });
        // The adapter is built over mListData, and onLoadData later replaces its contents through
        // setDatas.
        mAdapter = new ListingListAdapter(mListData);
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        // 创建一个线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(manager);
        // The RecyclerView gets the wrapper rather than mAdapter, so the load-more footer is part
        // of the list.
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Needed for the two @Subscribe handlers below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        if (mPresenterListing == null) {
            mPresenterListing = new ListingListPresenterImpl(this);
        }
        // The fragment must be created through newInstance: getArguments() returns null otherwise,
        // and these reads would then throw.
        mType = getArguments().getString("type");
        mProductTradeNo = getArguments().getString("productTradeNo");
        mProductName = getArguments().getString("productName");
        // With a preset trade number, listings load now using the passed name, and the null model
        // keeps the fields just read. Otherwise selection waits for onGetTradeProductListSuccess.
        if (!TextUtils.isEmpty(mProductTradeNo)) {
            onSelProductTradeNo(null);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onHandleBack(String tag) {
        // Consumes the back press only to close an open dropdown; returning false leaves back
        // handling to the caller.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onRetry() {

    }

    @OnClick(R.id.tv_code)
    public void onClickCode() {
        // The list stays empty until the product presenter succeeds with at least one product, so
        // the dropdown would have nothing to offer.
        if (Rx.isEmpty(mListTradeProductAll)) {
            Toast.makeText(mActivity, "交易商品数据有误，请重新进入页面", Toast.LENGTH_SHORT).show();
            return;
        }
        mPopupWindow = PopWindowUtils.showAsDropDown(mTvCode, mListTradeProductAll, new IAdapterItemClickListenerV2<IPopWindowCodeModel>() {
            @Override
            public boolean onClickItemListener(int position,
                                               String tag,
                                               IPopWindowCodeModel model) {
                // The cast holds while the popup hands back the ResTradeHoldModel items from
                // mListTradeProductAll.
                onSelProductTradeNo((ResTradeHoldModel) model);
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTradeDelistBuySuccess(TradeDelistBuySuccessEvent event) {
        // Reloads the listings after a successful delist buy so the list reflects the change.
        mPresenterListing.getListingList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTradeInfoTimeout(TradeInfoTimeoutEvent event) {
        // Restarts the product presenter, which delivers a fresh product list to
        // onGetTradeProductListSuccess.
        getAppPresenter().start();
    }

    @Override
    public String getListingListType() {
        // For example, "type_delist_buy" gives "sell", and any other mode (including null) gives
        // "buy".
        return "type_delist_buy".equals(mType) ? "sell" : "buy";
    }

    @Override
    public String getProductTradeNo() {
        return mProductTradeNo;
    }

    @Override
    public void onNoMoreData() {
        hideRefreshLayout();
        // Last page reached: the spinner stops and the footer is removed.
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String msg) {
        // Swaps the list for the empty view; onLoadData swaps them back.
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<ResTradeListingItemModel> datas) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Replaces the adapter data. showLoadMore then brings back a footer that an earlier
        // onNoMoreData may have hidden.
        mAdapter.setDatas(datas);
        hideRefreshLayout();
        mLoadMoreAdapter.showLoadMore();
    }

    @Override
    public void onLoadMore() {
        mPresenterListing.loadMore();
    }

    @Override
    public void onLoginExpired() {
        hideRefreshLayout();
        DialogShowBizHelper.showLoginDailog(getActivity());
    }

    /**
     * Only turns the spinner off when it is actually running.
     */
    public void hideRefreshLayout() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetTradeProductListFailed(String errMsg) {
        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTradeProductListSuccess(List<ResTradeHoldModel> data) {
        // Cleared before refilling so that a repeated result, such as one after a timeout restart,
        // doesn't duplicate entries; a null or empty result leaves the list empty.
        mListTradeProductAll.clear();
        if (!Rx.isEmpty(data)) {
            mListTradeProductAll.addAll(data);
        }
        // With no products nothing is selected, and tapping the code shows the error toast.
        if (mListTradeProductAll.size() < 1) {
            return;
        }
        // 刚进页面默认请求第一个code
        if (TextUtils.isEmpty(mProductTradeNo)) {
            // A trade number preset from the arguments is kept; only a page opened without one
            // falls back to the first product.
            onSelProductTradeNo(mListTradeProductAll.get(0));
        }
    }

    /** 选择tradeNo */
    private void onSelProductTradeNo(ResTradeHoldModel model) {
        // A null model keeps the current trade number and name, as in the preset case from
        // initDataInner.
        if (model != null) {
            mProductTradeNo = model.productTradeNo;
            mProductName = model.productName;
        }
        setProductInfoForView();
        mPresenterListing.getListingList();
    }

    /** 为商品信息(code,name)设置界面 */
    private void setProductInfoForView() {
        mTvCode.setText(FormatUtils.getTxtReplaceNull(mProductTradeNo));
        mTvName.setText(FormatUtils.getTxtReplaceNull(mProductName));
    }
}
