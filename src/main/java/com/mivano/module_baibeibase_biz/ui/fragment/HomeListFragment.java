/*
 * Shows a grid of products for one group, switching between the grid and an empty view depending
 * on what the presenter reports back. newInstance puts groupId, displayCount and style into the
 * arguments. initDataInner copies the first two into fields, which the presenter contract reads
 * through getGroupId and getDisplayCount. The style is re-read from the arguments whenever it is
 * needed, and it picks both the column count and the adapter's item type. The presenter is created
 * lazily in getAppPresenter and reports back through onGetHomeListSuccess or onGetHomeListFailed.
 */
package com.mivano.module_baibeibase_biz.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.model.ResProductModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.R2;
import com.mivano.module_baibeibase_biz.presenter.home.HomeProductListContract;
import com.mivano.module_baibeibase_biz.presenter.home.HomeProductListPresenterImpl;
import com.mivano.module_baibeibase_biz.ui.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 首页列表
 */

public class HomeListFragment extends BramerelBaseFragment implements HomeProductListContract.View {

    /**
     * Assigned by HomeListFragment_ViewBinding from the R ids matching these R2 ids, and reset to
     * null by its unbind.
     */
    @BindView(R2.id.cl)
    ConstraintLayout mClMain;
    @BindView(R2.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_empty_all)
    FrameLayout mFlEmpty;

    /**
     * Created on first call to getAppPresenter with this fragment as its view, then reused.
     */
    HomeProductListContract.Presenter mPresenter;

    /**
     * Given to the adapter when it is built; later results reach the adapter through setDatas
     * rather than through this list.
     */
    List<ResProductModel> mListData = new ArrayList<>();
    ProductListAdapter mAdapter;

    /**
     * Copied from the arguments in initDataInner; null before that, or if the key was never put.
     */
    String mGroupId;
    String mDisPlayCount;

    /**
     * All three values are stored as strings under the keys that initDataInner, getClumnsByStyle
     * and getHolderItemTypeByStyle read back, so the key spellings must match.
     */
    public static HomeListFragment newInstance(String groupId, String displayCount, String style) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        bundle.putString("displayCount", displayCount);
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEnableForSetSatusBar() {
        return false;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        // Lazy creation means repeated calls return the same presenter instance.
        if (mPresenter == null) {
            mPresenter = new HomeProductListPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_home_product_list;
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance or given a bundle some other way.
        mGroupId = getArguments().getString("groupId");
        mDisPlayCount = getArguments().getString("displayCount");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh is turned off, so hideRefreshLayout only matters if refreshing is
        // started some other way.
        mSwipeRefreshLayout.setEnabled(false);
        mAdapter = new ProductListAdapter(mListData);
        // The item type and the column count come from the same style argument, so they stay in
        // step; for example, "three" gives type 7 with 3 columns.
        mAdapter.setType(getHolderItemTypeByStyle());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getClumnsByStyle());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        for (int i = 0; i < 30; i++) {
            ResProductModel model = new ResProductModel();

            mListData.add(model);
        }
    }

    @Override
    public boolean onHandleBack(String tag) {
        return false;
    }

    /**
     * Converts the style argument into a span count for the GridLayoutManager. The switch has no
     * default, so a null or unknown style keeps the initial 2; for example, "big" gives 1 and
     * "xyz" gives 2.
     */
    public int getClumnsByStyle() {
        String style = getArguments().getString("style");
        // A switch on a null String throws, so null is replaced by "", which matches no case.
        if (style == null) {
            style = "";
        }
        int clumn = 2;
        switch (style) {
            case "two":
                clumn = 2;
                break;
            case "three":
                clumn = 3;
                break;
            case "big":
                clumn = 1;
                break;
        }
        return clumn;
    }

    /**
     * Uses the same style mapping as getClumnsByStyle: "two" or any unknown value gives 0, "three"
     * gives 7 and "big" gives 6.
     */
    public int getHolderItemTypeByStyle() {
        String style = getArguments().getString("style");
        if (style == null) {
            style = "";
        }
        int type = 0;
        switch (style) {
            case "two":
                type = 0;
                break;
            case "three":
                type = 7;
                break;
            case "big":
                type = 6;
                break;
        }
        return type;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public String getDisplayCount() {
        return mDisPlayCount;
    }

    @Override
    public void onGetHomeListSuccess(List<ResProductModel> listData) {
        // A list with items shows the grid; an empty result shows the empty view with a blank tip.
        if (!Rx.isEmpty(listData)) {
            onLoadData(listData);
        } else {
            onEmptyData("");
        }
    }

    @Override
    public void onGetHomeListFailed(String message) {
        // A failure is displayed exactly like an empty result.
        onEmptyData(message);
    }

    /**
     * Hides the grid, shows the empty frame and stops any refresh spinner.
     */
    public void onEmptyData(String tip) {
        mFlEmpty.setVisibility(android.view.View.VISIBLE);
        mRecyclerView.setVisibility(android.view.View.GONE);
        hideRefreshLayout();
    }

    public void onLoadData(List<ResProductModel> listData) {
        mFlEmpty.setVisibility(android.view.View.GONE);
        mRecyclerView.setVisibility(android.view.View.VISIBLE);
        // Replaces the adapter's contents with the received list.
        mAdapter.setDatas(listData);
        hideRefreshLayout();
    }

    public void hideRefreshLayout() {
        // Stops the spinner only when it is actually showing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
