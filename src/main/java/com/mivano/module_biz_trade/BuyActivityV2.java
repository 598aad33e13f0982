/*
 * Hosts a two-page pager for buying one product: page 0 holds a TradeDelistFragment built from the
 * product trade number and name, and page 1 a TradeListingFragment built from the trade number
 * alone, both taken from the intent. initDataInner reads and clamps the starting page, builds the
 * pager, then selects that page and syncs the header by hand. After that, each page change,
 * whether from a swipe or from the two header clicks, goes through onPageSelected to setSelHeadTv,
 * so the highlighted tab and its arrow follow the pager.
 */
package com.mivano.module_biz_trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.DefaultFragmentAdapter;
import com.mivano.module_biz_trade.fragment.TradeDelistFragment;
import com.mivano.module_biz_trade.fragment.TradeListingFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/trade/buy")
public class BuyActivityV2 extends BramerelBaseActivity {

    @BindView(R2.id.iv_arrow_listing)
    ImageView mIvArrowListing;

    @BindView(2131427811)
    TextView mTvDelist;

    @BindView(R2.id.iv_arrow_delist)
    ImageView mIvArrowDelist;

    @BindView(2131427834)
    TextView mTvListing;

    @BindView(2131427948)
    ViewPager mViewPager;

    /**
     * Page order is list order, so index 0 is the delist page and index 1 the listing page; the
     * header logic and both click handlers depend on this order.
     */
    List<Fragment> mListFrag = new ArrayList<>();



    // 进入该页面的数据
    String mProductTradeNo;

    // 进入该页面的数据
    String mProductName;


    @Override
    protected int getContextView() {
        return R.layout.activity_buy_v2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, and any value outside 0..1, such as 2 or -1, is reset to 0
        // because only two pages exist.
        int index = getIntent().getIntExtra("index", 0);
        if (index < 0 || index > 1) {
            index = 0;
        }
        mProductTradeNo = getIntent().getStringExtra("productTradeNo");
        mProductName = getIntent().getStringExtra("productName");

        // The pager needs its adapter before setCurrentItem can select a page. setSelHeadTv is
        // called directly because ViewPager fires onPageSelected only when the item changes, so
        // for index 0 no callback would come.
        initViewPager();
        mViewPager.setCurrentItem(index);
        setSelHeadTv(index == 0);
    }

    private void getFragList() {
        // Clearing first keeps the list at exactly two entries if this runs again.
        mListFrag.clear();
        mListFrag.add(TradeDelistFragment.newInstanceBuy(mProductTradeNo, mProductName));
        mListFrag.add(TradeListingFragment.newInstanceBuy(mProductTradeNo));
    }

    private void initViewPager() {
        // 管理viewPager
        getFragList();
        DefaultFragmentAdapter defaultFragmentAdapter = new DefaultFragmentAdapter(getSupportFragmentManager(), mListFrag);
        // The limit is above the page count, so both fragments stay attached while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(defaultFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights the delist tab and page 1 the listing tab.
                setSelHeadTv(i == 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * true selects the delist text and shows its arrow, while the listing text is deselected and
     * its arrow hidden; false does the reverse, so exactly one arrow is visible.
     */
    private void setSelHeadTv(boolean isSelOne) {
        mTvDelist.setSelected(isSelOne);
        mIvArrowDelist.setVisibility(isSelOne ? View.VISIBLE : View.GONE);

        mTvListing.setSelected(!isSelOne);
        mIvArrowListing.setVisibility(isSelOne ? View.GONE : View.VISIBLE);
    }


    @OnClick(2131427392)
    public void onClickBuyDelist() {
        // The header updates through the pager's onPageSelected callback, not here.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(2131427393)
    public void onClickBuyListing() {
        mViewPager.setCurrentItem(1);
    }

}
