/*
 * Shows a paged list of announcements with pull to refresh. getAppPresenter creates the presenter
 * on first use, and a swipe calls its start(). Reaching the end of the list calls onLoadMore,
 * which forwards to loadMore. The presenter answers through onLoadData, onEmptyData, onNoMoreData
 * and onLoginExpired. These switch between the empty placeholder and the list and stop the refresh
 * spinner. mListData is the list handed to AnnoAdapter when it is built.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.biz.DialogShowBizHelper;
import com.mivano.module_baibeibase.model.ResAnnoItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase_biz.presenter.my.AnnoListContract;
import com.mivano.module_baibeibase_biz.presenter.my.AnnoListPresenterImpl;
import com.mivano.module_biz_my.adapter.AnnoAdapter;
import com.mivano.module_widget.listview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/anno_list")
public class AnnoListActivity extends BramerelBaseActivity implements AnnoListContract.View, LoadMoreAdapter.OnLoadListener {
  @BindView(R2.id.srl) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R2.id.rv) RecyclerView mRecyclerView;
  @BindView(R2.id.fl_empty_all) FrameLayout mFlEmpty;
  List<ResAnnoItemModel> mListData = new ArrayList<>();
  AnnoAdapter mAdapter;
  private LoadMoreAdapter mLoadMoreAdapter;
  AnnoListContract.Presenter mPresenter;

  @Override protected int getContextView() {
    return R.layout.activity_anno_list;
  }

  /**
   * Lazily creates the presenter and returns the same instance afterwards; onLoadMore uses
   * mPresenter directly, so it depends on this having run first.
   */
  @Nullable @Override public IAppPresenter getAppPresenter() {
    if(mPresenter == null) {
      mPresenter = new AnnoListPresenterImpl(this);
    }
    return mPresenter;
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The spinner is set on explicitly before start() so that hideRefreshLayout has something
        // to turn off when the presenter answers.
        mSwipeRefreshLayout.setRefreshing(true);
        getAppPresenter().start();
      }
    });

    mAdapter = new AnnoAdapter(mListData);
    // The RecyclerView is given the LoadMoreAdapter wrapper, not AnnoAdapter itself; the wrapper's
    // listener (set below) is what routes end-of-list loads back to onLoadMore.
    mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mLoadMoreAdapter);
    mLoadMoreAdapter.setOnLoadListener(this);
  }

  @Override protected void initDataInner(@Nullable Bundle savedInstanceState) {

  }

  @Override public void onLoadMore() {
    mPresenter.loadMore();
  }

  @Override public void onNoMoreData() {
    hideRefreshLayout();
    mLoadMoreAdapter.hideLoadMoreView();
  }

  /**
   * The message is not displayed; only the empty placeholder replaces the list.
   */
  @Override public void onEmptyData(String msg) {
    mFlEmpty.setVisibility(View.VISIBLE);
    mRecyclerView.setVisibility(View.GONE);
    hideRefreshLayout();
  }

  @Override public void onLoadData(List<ResAnnoItemModel> data) {
    mFlEmpty.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.VISIBLE);
    // The presenter's list is handed to AnnoAdapter through the inner adapter, while the wrapper
    // stays attached to the RecyclerView.
    mAdapter.setDatas(data);
    hideRefreshLayout();
    // Load-more is shown again after every successful load, and onNoMoreData is what hides it.
    mLoadMoreAdapter.showLoadMore();
  }

  @Override public void onRetry() {

  }

  @Override public void onLoginExpired() {
    hideRefreshLayout();
    DialogShowBizHelper.showLoginDailog(this);
  }

  /**
   * Only turns the spinner off when it is running, so every presenter callback can call this
   * without checking first.
   */
  public void hideRefreshLayout() {
    if(mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }
}
