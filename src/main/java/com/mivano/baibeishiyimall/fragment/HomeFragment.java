/*
 * Builds the home screen from component models that a presenter, created lazily in
 * getAppPresenter, pushes in through the HomeContract.View callbacks. Banner, navigation, notice
 * and activity components get view holders from HomeViewHelper, which are stacked in the main
 * container. Logo and product components fill the fixed search bar and the tabbed product pager.
 * Holders are kept in mViews so they can be started and stopped with the fragment and torn down by
 * resetLayout. Pull-to-refresh restarts the presenter, and its success or failure callback stops
 * the spinner.
 */
package com.mivano.baibeishiyimall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.mivano.module_baibeibase_biz.ui.helper.HomeViewHelper.HomeBaseViewHolder;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_widget.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BramerelBaseFragment implements HomeContract.View {

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_container_main)
    LinearLayout mLlContainerMain;
    //tab
    @BindView(R.id.cl_product_tab_main)
    ConstraintLayout mClProductTabMain;
    @BindView(R.id.ll_head)
    LinearLayout mLlProductListHead;//商品列表头部
    @BindView(R.id.hsv)
    HorizontalScrollView mHsvProductListHead;//滑动层
    @BindView(R.id.iv_bg_product_tabs)
    ImageView mIvProductTabsBg;
    //viewpager
    @BindView(R.id.view_indicator)
    View mViewIndicator;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    //search
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_bg_search)
    ImageView mIvSearchBg;
    @BindView(R.id.cl_search_main)
    ConstraintLayout mClSearchMain;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    //others
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created on first use by getAppPresenter, so the refresh listener and the base class share
     * one presenter instance.
     */
    HomeContract.Presenter mPresenter;
    HomeViewHelper mHelper;
    /**
     * Can hold null entries, because addViewByType appends the holder even for logo and product
     * components, which create none; every loop over it checks for null.
     */
    List<HomeBaseViewHolder> mViews = new ArrayList<>();
    /**
     * One tab TextView per product page, in the same order as the pager's pages, so an index into
     * it is a page index.
     */
    List<TextView> mListViewsProductTabs = new ArrayList<>();
    /**
     * The HomeListFragment pages for the current product component, rebuilt on each initViewPager
     * call.
     */
    List<Fragment> mListFragProduct = new ArrayList<>();

    @Override
    protected int getContextView() {
        return R.layout.fm_home;
    }

    @Override
    public String getStatusBarMode() {
        return "FLAG_FULLSCREEN_WITH_BAR";
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new HomePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // getColor(int) resolves the primary color against the fragment's resources.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Rerunning start() reloads the components; onGetComListSuccess or
                // onGetComListFailed clears the spinner afterwards.
                getAppPresenter().start();
            }
        });
        // AppBarLayout reports an offset of 0 when fully expanded and a negative value as it
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            // Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward
            // swipe on a collapsed bar expands it instead of refreshing.
            mSwipeRefreshLayout.setEnabled(i >= 0);
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // The helper needs the hosting activity as a BramerelBaseActivity, so this cast fails if
        // the fragment sits in any other activity.
        mHelper = new HomeViewHelper((BramerelBaseActivity) getActivity());
        // Starts from an empty layout with the search bar, tabs and pager hidden until components
        // arrive.
        resetLayout();
    }

    /* ================== start: 生命周期相关 ==================*/
    @Override
    public void onStart() {
        super.onStart();
        // Restarts every view holder each time the fragment becomes visible, paired with stopVH in
        // onStop.
        startVH();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVH();
    }

    /* ================== end: 生命周期相关 ==================*/

    /* ================== start: 网络请求后的回调相关 ==================*/
    @Override
    public void onGetComListSuccess(ResHomeModel resHomeModel) {
        // The model is not read here; only the refresh spinner is cleared.
        hideRefresh();
    }

    @Override
    public void onGetComListFailed(String errorMsg) {
        hideRefresh();
        Toast.makeText(mActivity, "组件刷新失败！请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /* ================== end: 网络请求后的回调相关 ==================*/
    @Override
    public List<HomeBaseViewHolder> getAllViewsByType() {
        return mViews;
    }

    /**
     * 重置layout
     */
    @Override
    public void resetLayout() {
        // An iterator is used so each holder can be destroyed and removed in one pass, null
        // entries included.
        Iterator<HomeBaseViewHolder> iterator = mViews.iterator();
        while (iterator.hasNext()) {
            HomeBaseViewHolder holder = iterator.next();
            if (holder != null) {
                holder.destoryView();
            }
            iterator.remove();
        }
        // Clears the stacked component views; the search bar, tabs and pager live outside this
        // container and are hidden below instead.
        mLlContainerMain.removeAllViews();
        mClSearchMain.setVisibility(View.GONE);
        mClProductTabMain.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    public void addViewByType(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
        HomeBaseViewHolder holder = null;
        LinearLayout container = mLlContainerMain;
        // An areaCode matching no case leaves holder null, so nothing is added to the container.
        switch (resHomeViewComponentItemModel.areaCode) {
            case "logo":
                addSearchView(resHomeViewComponentItemModel);
                break;
            case "banner":
                holder = mHelper.newBannerView(container);
                break;
            case "navigation":
                holder = mHelper.newImgTxtJumpView(container);
                break;
            case "notice":
                holder = mHelper.newAnnouncementView(container);
                break;
            case "activity":
                holder = mHelper.newAdView(container);
                break;
            case "product":
                addProductListView(resHomeViewComponentItemModel);
                break;
        }

        // Added even when null, which keeps one entry per component passed in.
        mViews.add(holder);
        //添加商品列表之外的C端组件
        if (holder != null) {
            container.addView(holder.itemView);
        }
    }

    @Override
    public void setSearchLayout(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
        addSearchView(resHomeViewComponentItemModel);
    }

    @Override
    public void setProductListLayout(ResHomeViewComponentItemModel productListBean) {
        addProductListView(productListBean);
    }

    /**
     * 启动所有viewholder
     */
    public void startVH() {
        for (int i = 0; i < mViews.size(); i++) {
            HomeBaseViewHolder holder = mViews.get(i);
            if (holder != null) {
                holder.onStart();
            }
        }
    }

    /**
     * 停止所有viewholder
     */
    public void stopVH() {
        for (int i = 0; i < mViews.size(); i++) {
            HomeBaseViewHolder holder = mViews.get(i);
            if (holder != null) {
                holder.onStop();
            }
        }
    }


    /**
     * Calls setRefreshing(false) only while the spinner is showing, so a callback that arrives
     * without a pull does nothing.
     */
    public void hideRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onHandleBack(String from) {
        // Always returns false.
        return false;
    }

    @Override
    public boolean refreshLayout(List<ResHomeViewComponentItemModel> list) {
        // Always returns false without reading the list.
        return false;
    }

    /* ************************************* 搜索框 *************************************  */
    private void addSearchView(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
        // The background comes from the model's backColor and backImg through the shared helper.
        HomeViewHelper.updateBgForViewHolder(mIvSearchBg, resHomeViewComponentItemModel.backColor, resHomeViewComponentItemModel.backImg);
        mClSearchMain.setVisibility(View.VISIBLE);
        mTvSearch.setText(resHomeViewComponentItemModel.hotWord);

        if (resHomeViewComponentItemModel.isShowLogo()) {
            AppGlideModule.displayImgHasRadius(resHomeViewComponentItemModel.logoImg, mIvLogo, 5);
            mIvLogo.setVisibility(View.VISIBLE);
        } else {
            mIvLogo.setVisibility(View.GONE);
        }

        // A tap anywhere on the search bar opens the search screen rather than editing the text
        // view.
        mClSearchMain.setOnClickListener(v -> AppRouter.routeToMallSearch(v.getContext()));
    }
    /* ************************************* 商品列表 *************************************  */

    /**
     * 设置商品列表
     */
    private void addProductListView(ResHomeViewComponentItemModel model) {
        // A null model or an empty list hides the tabs and pager instead of building zero pages.
        if (model != null && !Rx.isEmpty(model.list)) {
            mClProductTabMain.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            HomeViewHelper.updateBgForViewHolder(mIvProductTabsBg, model.backColor, model.backImg);
            HomeViewHelper.updateBgForViewHolder(mViewPager, model.backColor, null);
            // The header tabs must be built before the pager, because the pager's listener and
            // setSelHeadTv index mListViewsProductTabs by page.
            initHeadView(model);
            initViewPager(model);
        } else {
            mClProductTabMain.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    private void initViewPager(@NonNull ResHomeViewComponentItemModel model) {
        mListFragProduct.clear();
        for (int i = 0; i < model.list.size(); i++) {
            ResHomeItemSubModel resHomeItemSubModel = model.list.get(i);
            // Each page gets its group id and display count from the sub-model, while all pages
            // share the component's listStyle.
            mListFragProduct.add(HomeListFragment.newInstance(resHomeItemSubModel.groupId, resHomeItemSubModel.displayCount, model.listStyle));
        }

        XAdapter adapter = new XAdapter(getChildFragmentManager(), mListFragProduct);
        // Setting the limit to the page count keeps every product page alive, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(model.list.size());

        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Positions the indicator and header strip from tab widths: i is the left page and
                // v is how far the swipe has gone toward the next one (0 to 1).
                int indicatorWidth = ViewUtils.dip2px(mViewPager.getContext(), 15);
                int startX = 0;

                //getLeft()从0开始 此处查找左边的view不包含当前view
                for (int y = 0; y < i; y++) {
                    startX += mListViewsProductTabs.get(y).getMeasuredWidth();
                }


                //加上自身一半，原点应该在当前view中心位置，而不是左边位置
                startX += (mListViewsProductTabs.get(i).getMeasuredWidth() - indicatorWidth) / 2;

                //此处处理滑动中，横移的过程，i是当前下标
                if ((i + 1) < mListViewsProductTabs.size()) {
                    // The step is half of each neighbouring tab's width, so the indicator moves
                    // centre to centre. In the example with v = 0.5, (80 + 120) / 2 = 100 and 100
                    // * 0.5 = 50, so startX becomes 175. The sum is halved in integer math before
                    // the float multiply, and the compound assignment casts the result back to
                    // int.
                    startX += ((mListViewsProductTabs.get(i).getMeasuredWidth() + mListViewsProductTabs.get(i + 1).getMeasuredWidth()) / 2) * v;
                }

                // Scrolls the header so the indicator sits at mid-screen. On a 720 px screen the
                // example gives 175 - 360 + 15 = -170, which HorizontalScrollView clamps to 0.
                int toXforHeadView = startX - mActivity.mScreenWidth / 2 + indicatorWidth / 2;
                mHsvProductListHead.scrollTo(toXforHeadView, 0);
                setIndicator(startX);
            }

            @Override
            public void onPageSelected(int i) {
                // Only recolors the tabs; the header position is already driven by onPageScrolled.
                setSelHeadTv(mListViewsProductTabs.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 is set and colored directly, so the first tab shows as selected without relying
        // on a page-change callback.
        mViewPager.setCurrentItem(0);
        setSelHeadTv(mListViewsProductTabs.get(0));
    }

    private void setIndicator(int startX) {
        // Casting to FrameLayout.LayoutParams requires the indicator's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
        // startX is measured from the left of the tab row, so the left margin puts the indicator
        // under the matching tab.
        lp.leftMargin = startX;
        mViewIndicator.setLayoutParams(lp);
    }

    /**
     * 初始化商品头
     */
    private void initHeadView(@NonNull ResHomeViewComponentItemModel model) {
        List<ResHomeItemSubModel> list = model.list;
        // Both the views and the parallel list are cleared, so a reload does not leave old tabs
        // whose indices no longer match the pages.
        mLlProductListHead.removeAllViews();
        mListViewsProductTabs.clear();
        for (int i = 0; i < list.size(); i++) {
            View view = getHeadItem(i, list.get(i));
            mLlProductListHead.addView(view);
            mListViewsProductTabs.add((TextView) view);
        }
    }

    private TextView getHeadItem(int i, @NonNull ResHomeItemSubModel model) {
        Context context = mLlProductListHead.getContext();
        TextView textView = new TextView(context);
        textView.setText(model.menuName);
        textView.setGravity(Gravity.CENTER);
        // The tab wraps its text width and fills the strip's height; the measured widths used in
        // onPageScrolled come from this.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int paddingLR = ViewUtils.dip2px(context, 15);
        int paddingTop = ViewUtils.dip2px(context, 5);
        textView.setPadding(paddingLR, paddingTop, paddingLR, 0);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(v -> {
            // The captured index i equals the page index, because tabs and pages are built from
            // the same list in the same order.
            mViewPager.setCurrentItem(i);
        });
        return textView;
    }

    private void setSelHeadTv(View view) {
        TextView textView = (TextView) view;
        for (int i = 0; i < mListViewsProductTabs.size(); i++) {
            // Every tab is reset to grey first, so exactly one tab ends up highlighted.
            mListViewsProductTabs.get(i).setTextColor(Color.parseColor("#999999"));
            mListViewsProductTabs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        textView.setTextColor(Color.parseColor("#C00808"));
        // The size matches the unselected tabs, so selection changes only the color and does not
        // shift tab widths.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    private void setSelHead(View v) {
        setSelHeadTv(v);
        scrollTo(v);
    }

    /**
     * 将头部item滑动到屏幕中间
     * 偏移量 = view.getLeft() - hsv.getScrollX() - 屏幕宽度/2 + item宽度/2
     */
    private void scrollTo(View view) {
        int toScrollX = mHsvProductListHead.getScrollX();
        int left = view.getLeft();
        int currentWidth = view.getWidth();//头部标签宽度
        toScrollX = left - toScrollX - mActivity.mScreenWidth / 2 + currentWidth / 2;
        mHsvProductListHead.smoothScrollBy(toScrollX, 0);
        Logger.d("view", "toScrollX" + toScrollX + ";hsv.getScrollX() = " + mHsvProductListHead.getScrollX());
    }

    /**
     * Supplies mListFragProduct to the pager through the child fragment manager passed in
     * initViewPager.
     */
    public class XAdapter extends AbsFragmentAdapter {

        public XAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm, data);
        }
    }
}
