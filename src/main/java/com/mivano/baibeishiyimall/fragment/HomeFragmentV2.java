/*
 * Builds the mall home screen from component models delivered through the HomeContract.View
 * callbacks. Each model's area code picks one of three targets: a view holder appended to the main
 * vertical container, the fixed search header, or a tab-and-pager product section. resetLayout
 * empties the container, hides the fixed sections and destroys every holder kept in mViews, so a
 * new batch of addViewByType calls starts from empty. onStart and onStop walk the same mViews list
 * to start and stop the holders. Pull-to-refresh restarts the presenter, and its success or
 * failure callback ends the refresh spinner.
 */
package com.mivano.baibeishiyimall.fragment;

import android.os.Bundle;
import android.support.design.widget.RaeTabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.rae.swift.Rx;
import com.mivano.baibeishiyimall.R;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResHomeItemSubModel;
import com.mivano.module_baibeibase.model.ResHomeModel;
import com.mivano.module_baibeibase.model.ResHomeViewComponentItemModel;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.AbsFragmentAdapter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase_biz.presenter.home.HomeContract;
import com.mivano.module_baibeibase_biz.presenter.home.HomePresenterImpl;
import com.mivano.module_baibeibase_biz.ui.fragment.HomeListFragment;
import com.mivano.module_baibeibase_biz.ui.helper.HomeViewHelper;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_base.utils.StatusBarUtils;
import com.mivano.module_widget.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商城首页
 */
public class HomeFragmentV2 extends BramerelBaseFragment implements HomeContract.View {

    /**
     * These fields are filled in by HomeFragmentV2_ViewBinding, which looks up each id under the
     * fragment's view and fails if one is missing.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.cl_search_main)
    ConstraintLayout mClSearchMain;
    @BindView(R.id.iv_bg_search)
    ImageView mIvSearchBg;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.ll_container_main)
    LinearLayout mLlContainerMain;

    @BindView(R.id.tab_layout)
    RaeTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * Created lazily by getAppPresenter, so go through that getter rather than reading the field
     * before it has run.
     */
    HomeContract.Presenter mPresenter;
    HomeViewHelper mHelper;
    /**
     * Holds one entry per addViewByType call, in call order. Entries are null for logo, product
     * and unrecognised area codes, so every loop over this list checks for null.
     */
    List<HomeViewHelper.HomeBaseViewHolder> mViews = new ArrayList<>();
    List<TextView> mListViewsProductTabs = new ArrayList<>();
    /**
     * Pages for the product ViewPager. initViewPager rebuilds this list each time a product
     * component arrives.
     */
    List<Fragment> mListFragProduct = new ArrayList<>();

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new HomePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_home_v2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads through the presenter. The spinner is cleared only when
                // onGetComListSuccess or onGetComListFailed calls hideRefresh.
                mSwipeRefreshLayout.setRefreshing(true);
                getAppPresenter().start();
            }
        });

        // AppBarLayout reports offset 0 when fully expanded and negative values as it collapses,
        // so pull-to-refresh works only at the top. At an offset of, say, -120 the swipe goes to
        // scrolling instead.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> mSwipeRefreshLayout.setEnabled(i >= 0));
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The host activity must be a BramerelBaseActivity or this cast throws. Resetting here
        // starts the first component list from empty views.
        mHelper = new HomeViewHelper((BramerelBaseActivity) getActivity());
        resetLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the fragment's start to every holder currently in mViews; onStop below mirrors
        // this with stopVH.
        startVH();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVH();
    }

    @Override
    public void onGetComListSuccess(ResHomeModel model) {
        hideRefresh();

    }

    @Override
    public void onGetComListFailed(String msg) {
        hideRefresh();
        Toast.makeText(mActivity, "组件刷新失败！请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSearchLayout(ResHomeViewComponentItemModel model) {
        addSearchView(model);
    }

    @Override
    public void setProductListLayout(ResHomeViewComponentItemModel model) {

    }

    @Override
    public List<HomeViewHelper.HomeBaseViewHolder> getAllViewsByType() {
        return mViews;
    }

    @Override
    public void resetLayout() {
        mLlContainerMain.removeAllViews();
        mClSearchMain.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

        // 移除所有显示的view
        Iterator<HomeViewHelper.HomeBaseViewHolder> iterator = mViews.iterator();
        while (iterator.hasNext()) {
            HomeViewHelper.HomeBaseViewHolder vh = iterator.next();
            if (vh != null) vh.destoryView();
            iterator.remove();
        }
        Logger.i("view", "1.重置布局 mViews.size = " + mViews.size());
    }

    @Override
    public void addViewByType(ResHomeViewComponentItemModel model) {
        HomeViewHelper.HomeBaseViewHolder vh = null;
        int type = -1;
        // Maps the area code to a type number first. An unlisted code leaves type at -1, which
        // matches no case below and only adds a null entry. A null areaCode throws
        // NullPointerException in this string switch.
        switch (model.areaCode) {
            case "logo":
                type = 0;
                break;
            case "banner":
                type = 1;
                break;
            case "navigation":
                type = 2;
                break;
            case "notice":
                type = 3;
                break;
            case "activity":
                type = 4;
                break;
            case "product":
                type = 5;
                break;
        }

        switch (type) {
            // Logo and product areas fill fixed sections of the layout instead of creating a
            // holder, so vh stays null for them.
            case 0:
                addSearchView(model);
                break;
            case 1:
                vh = mHelper.newBannerView(mLlContainerMain);
                break;
            case 2:
                vh = mHelper.newImgTxtJumpView(mLlContainerMain);
                break;
            case 3:
                vh = mHelper.newAnnouncementView(mLlContainerMain);
                break;
            case 4:
                vh = mHelper.newAdView(mLlContainerMain);
                break;
            case 5:
                addProductListView(model);
                break;
        }

        Logger.i("view", "2.添加布局  视图 ：" + model.areaCode + ";viewHolder = " + vh);
        // A null vh is still added, so mViews keeps one slot per component; only real holders go
        // into the container.
        mViews.add(vh);
        if (vh != null) mLlContainerMain.addView(vh.itemView);
    }

    @Override
    public boolean onHandleBack(String action) {
        return false;
    }

    @Override
    public boolean refreshLayout(List<ResHomeViewComponentItemModel> list) {
        return false;
    }

    /**
     * Calls onStart on each non-null holder; the fragment's onStart triggers it.
     */
    public void startVH() {
        for (int i = 0; i < mViews.size(); i++) {
            HomeViewHelper.HomeBaseViewHolder vh = mViews.get(i);
            if (vh != null) vh.onStart();
        }
    }

    /**
     * Calls onStop on each non-null holder; the fragment's onStop triggers it.
     */
    public void stopVH() {
        for (int i = 0; i < mViews.size(); i++) {
            HomeViewHelper.HomeBaseViewHolder vh = mViews.get(i);
            if (vh != null) vh.onStop();
        }
    }

    @Override
    public String getStatusBarMode() {
        return "FLAG_FULLSCREEN_WITH_BAR";
    }

    public void hideRefresh() {
        // Guarded so that a call while no refresh is showing changes nothing.
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    }

    private void addSearchView(ResHomeViewComponentItemModel model) {
        mClSearchMain.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mClSearchMain.getLayoutParams();
        // The header height is 45dp plus the status-bar height. On a density-3 screen with a 72px
        // status bar that is 135 + 72 = 207px.
        int sh = ViewUtils.dip2px(getContext(), 45);
        int sbh = StatusBarUtils.getStatusBarHeight(getContext());
        Logger.i("view", "sh = " + sh + ";sbh = " + sbh);
        lp.height = sh + sbh;
        mClSearchMain.setLayoutParams(lp);

        // The search hint text is fixed, and the logo shows only when the model asks for it. A
        // click anywhere in the header opens mall search.
        HomeViewHelper.updateBgForViewHolder(mIvSearchBg, model.backColor, model.backImg);
        mTvSearch.setText("输入商品名称");
        if (model.isShowLogo()) {
            AppGlideModule.displayImg(model.logoImg, mIvLogo);
            mIvLogo.setVisibility(View.VISIBLE);
        } else {
            mIvLogo.setVisibility(View.GONE);
        }

        mClSearchMain.setOnClickListener(v -> AppRouter.routeToMallSearch(v.getContext()));
    }

    private void addProductListView(ResHomeViewComponentItemModel model) {
        // A missing model or an empty group list hides the whole product section instead of
        // leaving old tabs visible.
        if (model == null || Rx.isEmpty(model.list)) {
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            return;
        }

        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        HomeViewHelper.updateBgForViewHolder(mTabLayout, model.backColor, model.backImg);
        // The pager gets the model's colour but no background image.
        HomeViewHelper.updateBgForViewHolder(mViewPager, model.backColor, null);
        // Tab i and page i both come from model.list.get(i), so tabs and pages line up by index.
        initHeadView(model);
        initViewPager(model);
    }

    private void initViewPager(ResHomeViewComponentItemModel model) {
        mListFragProduct.clear();
        for (int i = 0; i < model.list.size(); i++) {
            ResHomeItemSubModel item = model.list.get(i);
            // Creates one HomeListFragment per sub-item, keyed by its group id and display count;
            // all of them share the component's list style.
            mListFragProduct.add(HomeListFragment.newInstance(item.groupId, item.displayCount, model.listStyle));
        }

        // The child fragment manager is used because these pages live inside this fragment.
        XAdapter adapter = new XAdapter(getChildFragmentManager(), mListFragProduct);
        // The offscreen limit equals the page count, so with 4 groups all 4 pages stay created
        // while swiping.
        mViewPager.setOffscreenPageLimit(model.list.size());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    private void initHeadView(ResHomeViewComponentItemModel model) {
        // Tabs are rebuilt from scratch on each product component, one custom TextView per
        // sub-item.
        mTabLayout.removeAllTabs();
        List<ResHomeItemSubModel> list = model.list;
        for (int i = 0; i < list.size(); i++) {
            TextView tv = getHeadItem(i, list.get(i));
            RaeTabLayout.Tab tab = mTabLayout.newTab().setCustomView(tv);
            mTabLayout.addTab(tab);
        }

        // Old listeners are cleared first so that repeated calls don't stack duplicate sync
        // listeners. The pair added below keeps the tab selection and the current page in step
        // both ways.
        mTabLayout.clearOnTabSelectedListeners();
        mViewPager.clearOnPageChangeListeners();
        mTabLayout.addOnTabSelectedListener(new RaeTabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new RaeTabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    private TextView getHeadItem(int index, ResHomeItemSubModel model) {
        TextView tv = new TextView(mTabLayout.getContext());
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the tab layout's colour state list, so each custom tab follows its selected and
        // unselected colours.
        tv.setTextColor(mTabLayout.getTabTextColors());
        lp.setMargins(0, ViewUtils.dip2px(getActivity(), 5), 0, 0);
        tv.setLayoutParams(lp);
        // Each tab's click jumps straight to the page at its own captured index.
        tv.setOnClickListener(v -> mViewPager.setCurrentItem(index));
        tv.setText(model.menuName);

        return tv;
    }


    /**
     * Adds nothing to AbsFragmentAdapter; it only passes the fragment manager and the page list
     * through.
     */
    public class XAdapter extends AbsFragmentAdapter {

        public XAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm, list);
        }
    }
}
