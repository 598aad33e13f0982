/*
 * Shows a three-page pager of record lists (all, expenditure, income) filtered by a start and end
 * date. initView sets both date labels to today and seeds mReqSearchTime, and initDataInner then
 * builds the three IntegralRecodeFragment pages from that model, so it depends on initView having
 * run. Date picks pass a validity check before they change mReqSearchTime. Confirm pushes the
 * model to the visible page and posts a refresh event. While the pager scrolls, an indicator view
 * follows it, and selecting a page recolours the tab labels.
 */
package com.mivano.module_biz_my;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.model.ReqDateModel;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.DefaultFragmentAdapter;
import com.mivano.module_baibeibase.ui.IFragUpdate;
import com.mivano.module_baibeibase.utils.DateDialogUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.BalanceAndIntegralRecodeRefreshEvent;
import com.mivano.module_biz_my.adapter.IntegralRecodeFragment;
import com.mivano.module_widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/integral_token_recode_list")
public class IntegralRecodeListTokenActivity extends BramerelBaseActivity {

    @BindView(R2.id.tv_date_1)
    TextView mTvDate1;
    @BindView(R2.id.tv_date_2)
    TextView mTvDate2;
    @BindView(R2.id.vp)
    XViewPager mViewPager;
    @BindView(R2.id.tv_all)
    TextView mTvAll;
    @BindView(R2.id.tv_expenditure)
    TextView mTvExpenditure;
    @BindView(R2.id.tv_come_in)
    TextView mTvComeIn;
    @BindView(R2.id.view_indicator)
    View mViewIndicator;


    /**
     * mListFrag and mListTvs are index-aligned: entry i of each is the page and tab label for all
     * (0), expenditure (1) and income (2). The indicator math, the tab recolouring and jump all
     * rely on that order.
     */
    List<Fragment> mListFrag = new ArrayList<>();
    List<TextView> mListTvs = new ArrayList<>();
    IntegralRecodeFragment mFragAll, mFragExpenditure, mFragComeIn;
    DefaultFragmentAdapter mAdapter;

    /**
     * Shared filter state: the date listeners write into it, and confirm hands this same instance
     * to the visible fragment and to the refresh event. Times are kept as the string form of
     * FormatUtils.formatStrToTime results, made by appending an empty string.
     */
    ReqDateModel mReqSearchTime;


    @Override
    protected int getContextView() {
        return R.layout.activity_integral_token_recode_list;
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        String todayDate = DateDialogUtils.getTodayDate();
        mTvDate1.setText(todayDate);
        mTvDate2.setText(todayDate);
        mReqSearchTime = new ReqDateModel();
        //初始开始结束时间都是当天
        mReqSearchTime.startTime = FormatUtils.formatStrToTime(todayDate) + "";
        mReqSearchTime.endTime = FormatUtils.formatStrToTime(todayDate) + "";
    }

    @Override
    protected void initDataInner(@Nullable Bundle bundle) {
        mListFrag.clear();
        // Each page receives the times as they stand at this moment. Later date picks reach the
        // pages only through setData or the event when confirm is pressed.
        mFragAll = IntegralRecodeFragment.newInstance("type_big_integral_exchange_token", "type_all", mReqSearchTime.startTime, mReqSearchTime.endTime);
        mListFrag.add(mFragAll);
        mListTvs.add(mTvAll);

        mFragExpenditure = IntegralRecodeFragment.newInstance("type_big_integral_exchange_token", "type_expenditure", mReqSearchTime.startTime, mReqSearchTime.endTime);
        mListFrag.add(mFragExpenditure);
        mListTvs.add(mTvExpenditure);

        mFragComeIn = IntegralRecodeFragment.newInstance("type_big_integral_exchange_token", "type_come_in", mReqSearchTime.startTime, mReqSearchTime.endTime);
        mListFrag.add(mFragComeIn);
        mListTvs.add(mTvComeIn);

        mAdapter = new DefaultFragmentAdapter(mFragmentManager, mListFrag);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setAllowDrag(true);
        // With three pages, a limit of 3 keeps every page's view alive, so switching tabs does not
        // tear them down.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every tab is assumed to be as wide as the first one. The indicator is centred
                // under the tab at position + positionOffset. For example, with a tab width of
                // 300, an indicator width of 60, position 1 and offset 0.5, the margin is 300 *
                // 1.5 + (300 - 60) / 2 = 450 + 120 = 570.
                int oneDis = mListTvs.get(0).getMeasuredWidth();
                float offset = oneDis * (position + positionOffset);
                offset += (oneDis - mViewIndicator.getMeasuredWidth()) / 2;
                setIndicator((int) offset);
            }

            @Override
            public void onPageSelected(int position) {
                setTabViewByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The "index" extra picks the opening page. When it is absent, the read returns -1, which
        // jump maps to page 0.
        jump(getIntent().getIntExtra("index", -1));
    }


    @OnClick(R2.id.tv_date_1)
    public void onClickDateOne() {
        // The start picker opens at the start label's date and is also given the end label's date.
        // Its listener updates only the start side.
        DateDialogUtils.showDateDialog(this, mTvDate1.getText().toString(), null, mTvDate2.getText().toString(), getDateSetListener(true));
    }

    @OnClick(R2.id.tv_date_2)
    public void onClickDateTwo() {
        DateDialogUtils.showDateDialog(this, mTvDate2.getText().toString(), mTvDate1.getText().toString(), null, getDateSetListener(false));
    }


    @OnClick(R2.id.tv_confirm)
    public void onClickConfirm() {
        // Only the visible page gets setData directly; the other pages depend on the posted
        // BalanceAndIntegralRecodeRefreshEvent. If the page is not an IFragUpdate, the cast
        // throws, the event is not posted and the toast is shown instead.
        try {
            ((IFragUpdate) mListFrag.get(mViewPager.getCurrentItem())).setData(mReqSearchTime);
            EventBus.getDefault().post(new BalanceAndIntegralRecodeRefreshEvent(mReqSearchTime));
        } catch (Exception e) {
            Toast.makeText(this, "数据有误，请重新进入", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R2.id.tv_all)
    public void onClickAll() {
        jump(0);
    }

    @OnClick(R2.id.tv_expenditure)
    public void onClickExpenditure() {
        jump(1);
    }

    @OnClick(R2.id.tv_come_in)
    public void onClickComeIn() {
        jump(2);
    }

    /**
     * Any value other than 1 or 2 falls back to page 0, including -1 from a missing extra.
     */
    private void jump(int current) {
        switch (current) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mViewPager.setCurrentItem(2);
                break;
            default:
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * Every label uses 16sp, so colour alone marks the selected tab: the label at current gets the
     * highlight colour and all others black.
     */
    private void setTabViewByIndex(int current) {
        for (int i = 0; i < mListTvs.size(); i++) {
            TextView tv = mListTvs.get(i);
            if (i == current) {
                tv.setTextColor(Color.parseColor("#E11414"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    /**
     * Moves the indicator by rewriting its left margin. This requires the indicator's layout
     * params to be FrameLayout params, otherwise the cast fails.
     */
    private void setIndicator(int offset) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
        layoutParams.leftMargin = offset;
        mViewIndicator.setLayoutParams(layoutParams);
    }


    /**
     * Builds the date listener for one side. v and hint are fixed per side here, so one inner
     * class serves both the start and end labels.
     */
    private DateDialogUtils.IOnDateSetListener getDateSetListener(final boolean isOneDate) {
        final TextView v;
        final String hint;
        if (isOneDate) {
            v = mTvDate1;
            hint = "开始日期不能在结束日期之后";
        } else {
            v = mTvDate2;
            hint = "结束日期不能在开始日期之前";
        }
        return new DateDialogUtils.IOnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                super.onDateSet(view, year, month, dayOfMonth);
            }

            @Override
            public void onDateSet(DatePicker datePicker, String date) {
                String startDate, endDate;
                if (isOneDate) {
                    startDate = date;
                    endDate = mTvDate2.getText().toString();
                } else {
                    startDate = mTvDate1.getText().toString();
                    endDate = date;
                }

                // When DateDialogUtils.isCompile returns true for the new pair, the pick is
                // rejected: the hint is shown and neither the label nor mReqSearchTime changes, so
                // the last accepted range stays.
                if (DateDialogUtils.isCompile(startDate, endDate)) {
                    Toast.makeText(IntegralRecodeListTokenActivity.this, hint, Toast.LENGTH_SHORT).show();
                } else {
                    v.setText(date);
                    // Only the side that was picked is rewritten. Nothing reaches the pages until
                    // confirm is pressed.
                    if (isOneDate) {
                        mReqSearchTime.startTime = FormatUtils.formatStrToTime(date) + "";
                    } else {
                        mReqSearchTime.endTime = FormatUtils.formatStrToTime(date) + "";
                    }
                }
            }
        };
    }

}
