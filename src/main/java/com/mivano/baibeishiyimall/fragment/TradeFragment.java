/*
 * Trade home screen: a banner loaded through the trade-home presenter sits above a three-column
 * grid of shortcut tiles that route to the buy, sell, entrust, holdings and record screens.
 * initView gives the adapter mListData and a click handler, then initDataInner clears that list
 * and refills it with five tiles. onLazyLoad starts the presenter, and its success or failure
 * callback passes the result to loadBanner. Banner auto-play is turned on in onStart and off in
 * onStop.
 */
package com.mivano.baibeishiyimall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.rae.swift.Rx;
import com.mivano.baibeishiyimall.R;
import com.mivano.baibeishiyimall.adapter.TradeFragItemAdapter;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResTradeBannerModel;
import com.mivano.module_baibeibase.model.TradeItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeHomeContract;
import com.mivano.module_baibeibase_biz.presenter.trade.TradeHomePresenterImpl;

import java.util.ArrayList;
import java.util.List;

// 交易 首页
public class TradeFragment extends BramerelBaseFragment implements TradeHomeContract.View {
    @BindView(R.id.banner)
    BGABanner mBannerView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * The adapter built in initView is given this list, and initDataInner refills it later.
     */
    List<TradeItemModel> mListData = new ArrayList<>();

    TradeFragItemAdapter mAdapter;
    TradeHomeContract.Presenter mPresenter;

    public static TradeFragment newInstance() {
        return new TradeFragment();
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // The presenter is created on first use, so every call after that returns the same
        // instance.
        if (mPresenter == null) {
            mPresenter = new TradeHomePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    public void onLazyLoad() {
        // getAppPresenter creates the presenter when it is missing, so this check passes whenever
        // the method is not overridden.
        if (getAppPresenter() != null) {
            getAppPresenter().start();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mAdapter = new TradeFragItemAdapter(mListData);
        mAdapter.setItemClickListener(model -> {
            // A null model is ignored, and an id that no case matches shows a toast with the
            // tile's name.
            if (model == null) return;
            switch (model.id) {
                case TradeItemModel.ID_BUY:
                    // Buy and sell open their list screens with two empty-string arguments.
                    AppRouter.routeToTradeBuyDelist(getActivity(), "", "");
                    break;
                case TradeItemModel.ID_SELL:
                    AppRouter.routeToTradeSellDelist(getActivity(), "", "");
                    break;
                case TradeItemModel.ID_TICKET:
                    AppRouter.routeToTradeTicketList(getActivity());
                    break;
                case TradeItemModel.ID_HOLD:
                    AppRouter.routeToTradeHoldList(getActivity());
                    break;
                case TradeItemModel.ID_TRANSACTION_RECODE:
                    AppRouter.routeToTradeTransactionHistoryList(getActivity());
                    break;
                // initDataInner adds no tile with this id, so this case runs only if such a model
                // reaches the adapter some other way.
                case TradeItemModel.ID_MARKET_TRADE_RECODE:
                    AppRouter.routeToTradeMarketTradeRecodeList(getActivity());
                    break;
                default:
                    Toast.makeText(getActivity(), "未知跳转：" + model.name, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
        // Three columns: the five tiles fill one row of three and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Clearing first means a repeated call still leaves exactly five tiles rather than adding
        // duplicates.
        mListData.clear();
        mListData.add(new TradeItemModel(TradeItemModel.ID_BUY, "买入", R.mipmap.icon_trade_buy));
        mListData.add(new TradeItemModel(TradeItemModel.ID_SELL, "卖出", R.mipmap.icon_trade_sell));
        mListData.add(new TradeItemModel(TradeItemModel.ID_TICKET, "当前委托", R.mipmap.icon_trade_ticket));
        mListData.add(new TradeItemModel(TradeItemModel.ID_HOLD, "持有", R.mipmap.icon_trade_hold));
        mListData.add(new TradeItemModel(TradeItemModel.ID_TRANSACTION_RECODE, "交易记录", R.mipmap.icon_trade_transaction_recode));
    }

    @Override
    public void onStart() {
        super.onStart();
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play runs only while the fragment is started, so the banner stops cycling once the
        // fragment is no longer visible.
        mBannerView.stopAutoPlay();
    }

    @Override
    public void onGetTradeBannerListSuccess(List<ResTradeBannerModel> data) {
        loadBanner(data);
    }

    @Override
    public void onGetTradeBannerListFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        // After the failure toast, null is passed so the banner takes the same path as an empty
        // result.
        loadBanner(null);
    }

    private void loadBanner(List<ResTradeBannerModel> data) {
        // When Rx.getCount reports no items, the banner is hidden. Otherwise it is shown and given
        // a fresh adapter and click delegate each time it loads.
        if (Rx.getCount(data) <= 0) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.setAdapter(new BGABanner.Adapter<ImageView, ResTradeBannerModel>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, ResTradeBannerModel model, int position) {
                    AppGlideModule.displayImg(model.url, itemView);
                }
            });
            mBannerView.setDelegate(new BGABanner.Delegate<ImageView, ResTradeBannerModel>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, ResTradeBannerModel model, int position) {
                    // Banners without a tradeUrl do nothing when tapped; any other value goes to
                    // AppRouter.route.
                    if (TextUtils.isEmpty(model.tradeUrl))
                        return;
                    AppRouter.route(TradeFragment.this.getActivity(), model.tradeUrl);
                }
            });
            // Auto-play is enabled only with two or more banners: a single banner stays still,
            // while three banners rotate.
            mBannerView.setAutoPlayAble(data.size() > 1);
            mBannerView.setData(data, null);
        }
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_trade;
    }

    @Override
    public String getStatusBarMode() {
        return "FLAG_FULLSCREEN_WITH_BAR";
    }

    @Override
    public boolean onHandleBack(String type) {
        return false;
    }
}
