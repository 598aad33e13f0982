/*
 * Sell screen with two pages in a ViewPager, a delist fragment at index 0 and a listing fragment
 * at index 1, plus two header tabs that mirror the selected page. initDataInner reads the start
 * index, product trade number and product name from the intent, builds both fragments with them
 * and selects the start page. Each page change, from a swipe or a header click, passes through
 * setSelHeadTv, which hides the soft keyboard and swaps the selected state and arrow of the two
 * tabs.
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
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_biz_trade.fragment.TradeDelistFragment;
import com.mivano.module_biz_trade.fragment.TradeListingFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/trade/sell")
public class SellActivityV2 extends BramerelBaseActivity {
    @BindView(R2.id.iv_arrow_delist) ImageView mIvArrowDelist;
    @BindView(R2.id.iv_arrow_listing) ImageView mIvArrowListing;
    @BindView(2131427811) TextView mTvDelist;
    @BindView(2131427834) TextView mTvListing;
    @BindView(2131427948) ViewPager mViewPager;

    /**
     * Page order here defines the indices used by the intent extra, the header clicks and
     * setSelHeadTv.
     */
    List<Fragment> mListFrag = new ArrayList<>();

    String mProductTradeNo;
    String mProductName;

    @Override
    protected int getContextView() {
        return R.layout.activity_sell_v2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        int index = getIntent().getIntExtra("index", 0);
        // Only 0 and 1 are valid pages; for example, an extra of 2 or -1 falls back to 0, the
        // delist page.
        if (index < 0 || index > 1) index = 0;
        mProductTradeNo = getIntent().getStringExtra("productTradeNo");
        mProductName = getIntent().getStringExtra("productName");

        initViewPager();
        // When index is 0 the pager is already on that item and reports no selection, so the
        // header state is set directly on the next line.
        mViewPager.setCurrentItem(index);
        setSelHeadTv(index == 0);
    }

    private void getFragList() {
        // Clearing first keeps the list at exactly two entries if it is rebuilt.
        mListFrag.clear();
        mListFrag.add(TradeDelistFragment.newInstanceSell(mProductTradeNo, mProductName));
        mListFrag.add(TradeListingFragment.newInstanceSell(mProductTradeNo));
    }

    private void initViewPager() {
        getFragList();

        DefaultFragmentAdapter adapter = new DefaultFragmentAdapter(getSupportFragmentManager(),
                mListFrag);

        // A limit of 3 exceeds the two pages, so both fragments stay alive and keep their state
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                // Page 0 highlights the delist tab; any other page highlights listing.
                setSelHeadTv(arg0 == 0);
            }
        });
    }

    /**
     * b true selects the delist tab and shows its arrow, and false does the reverse, so exactly
     * one tab is selected and one arrow is visible.
     */
    private void setSelHeadTv(boolean b) {
        // Hides the keyboard on every tab switch, so a keyboard opened on one page does not stay
        // over the other.
        InputMethodManagerUtils.hideSoftInput(SellActivityV2.this);

        mTvDelist.setSelected(b);
        mIvArrowDelist.setVisibility(b ? View.VISIBLE : View.GONE);

        mTvListing.setSelected(!b);
        mIvArrowListing.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @OnClick({2131427397})
    public void onClickDelist() {
        mViewPager.setCurrentItem(0);
    }

    @OnClick({2131427401})
    public void onClickListing() {
        mViewPager.setCurrentItem(1);
    }

}
