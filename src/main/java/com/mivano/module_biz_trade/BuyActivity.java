/*
 * Shows the trade listings for one product on the buy screen and reloads them on pull-to-refresh
 * and on two trade events. Pull-to-refresh and both EventBus handlers call the presenter's start,
 * and results come back through the BuyContract.View callbacks. On success the callbacks fill the
 * product code and name, then show either the list or the empty view. On failure they show a toast
 * and the empty view. Every result path ends in hideRefreshLayout, so the spinner stops.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.ResListingSellListAllModel;
import com.mivano.module_baibeibase.model.ResTradeListingItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.TradeDelistBuySuccessEvent;
import com.mivano.module_baibeibase_biz.event.TradeInfoTimeoutEvent;
import com.mivano.module_baibeibase_biz.presenter.trade.BuyContract;
import com.mivano.module_baibeibase_biz.presenter.trade.BuyPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/trade/buy")
public class BuyActivity extends BramerelBaseActivity implements BuyContract.View {
    /**
     * Created lazily by getAppPresenter; this class reaches it only through that method, so it is
     * never used before it exists.
     */
    BuyContract.Presenter mPresenter;
    @BindView(R2.id.tv_code)
    TextView mTvCode;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    /**
     * Created in initView over mListData; onLoadData hands each new result list to it through
     * setDatas.
     */
    ListingSellListAdapter mAdapter;
    //数据源 列表showing
    List<ResTradeListingItemModel> mListData = new ArrayList<>();

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new BuyPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
      mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
      mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          // Marks the layout refreshing so that hideRefreshLayout, which only acts while
          // isRefreshing is true, stops the spinner when a result callback runs.
          mSwipeRefreshLayout.setRefreshing(true);
          getAppPresenter().start();
        }
      });

      mAdapter = new ListingSellListAdapter(mListData);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager
        (this, LinearLayoutManager.VERTICAL, false);
      mRecyclerView.setLayoutManager(linearLayoutManager);
      mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
      // Paired with the unregister in onDestroy; the two @Subscribe methods receive events only
      // between these calls.
      EventBus.getDefault().register(this);
    }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @OnClick(R2.id.tv_code)
  public void onClickCode() {
    }

    public void onNoMoreData() {
        hideRefreshLayout();
    }

    /**
     * Used for both an empty result and a failed request; the msg argument is not read, and
     * callers here pass null.
     */
    public void onEmptyData(String msg) {
        mFlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideRefreshLayout();
    }

    public void onLoadData(List<ResTradeListingItemModel> listingItemModels) {
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(listingItemModels);
        hideRefreshLayout();
    }

    public void hideRefreshLayout() {
        // Guarded so result callbacks are harmless when no refresh is showing, as after an
        // event-triggered reload.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetTradeListingSellListFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // 请求失败的处理 show 空
        onEmptyData(null);
    }

    @Override
    public void onGetTradeListingSellListSuccess(ResListingSellListAllModel data) {
        // 处理商品基本信息
        mTvCode.setText(FormatUtils.getTxtReplaceNull(data.productTradeNo));
        mTvName.setText(FormatUtils.getTxtReplaceNull(data.productName));
        // 处理列表展示
        if (Rx.isEmpty(data.listVoList)) {
            onEmptyData(null);
        } else {
            onLoadData(data.listVoList);
        }
    }

  /**
   * Runs on the main thread, so the reload starts from the UI thread just as a pull-to-refresh
   * does.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventTradeDelistBuySuccess(TradeDelistBuySuccessEvent event) {
    // 摘牌成功
    getAppPresenter().start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventTradeInfoTimeout(TradeInfoTimeoutEvent event) {
    // 摘牌超时
    getAppPresenter().start();
  }
}
