/*
 * Shows the signed-in user's exchange balances above a three-page pager of records (all,
 * expenditure and income), each page an IntegralRecodeFragment filtered by one shared date range.
 * initView sets both date labels and mReqSearchTime to today and registers on EventBus, and
 * initDataInner builds the pages from that range, so initView must run first. The date dialogs
 * change only the labels and mReqSearchTime. Pages see a new range only when confirm pushes it to
 * the current page and posts a refresh event. The tab labels and the sliding indicator follow the
 * pager through its page-change listener.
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
import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.ReqDateModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.DefaultFragmentAdapter;
import com.mivano.module_baibeibase.ui.IFragUpdate;
import com.mivano.module_baibeibase.utils.DateDialogUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.BalanceAndIntegralRecodeRefreshEvent;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_biz_my.adapter.IntegralRecodeFragment;
import com.mivano.module_widget.XViewPager;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter at this path; an optional int extra "index" picks the starting page.
 */
@Route(path = "/my/integral_list_exchange")
public class IntegralRecodeListExchangeActivity extends BramerelBaseActivity {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;

    @BindView(R2.id.tv_integral_one)
    TextView mTvIntegralOne;
    @BindView(R2.id.tv_integral_two)
    TextView mTvIntegralTwo;
    @BindView(R2.id.tv_integral_three)
    TextView mTvIntegralThree;

    @BindView(R2.id.tv_integral_one_title)
    TextView mTvIntegralOneTitle;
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
     * mListFrag and mListTvs are parallel: entry i of each is the page and its tab label, and both
     * the indicator math and setTabViewByIndex depend on that order.
     */
    DefaultFragmentAdapter mAdapter;
    List<Fragment> mListFrag = new ArrayList<>();
    List<TextView> mListTvs = new ArrayList<>();

    IntegralRecodeFragment mFragAll;
    IntegralRecodeFragment mFragExpenditure;
    IntegralRecodeFragment mFragComeIn;

    /**
     * 需要的查询时间
     */
    ReqDateModel mReqSearchTime;

    @Override
    protected int getContextView() {
        return R.layout.activity_integral_recode_list_exchange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventUserInfoUpdate is delivered
        // only while the activity is alive.
        EventBus.getDefault().register(this);

        String todayStr = DateDialogUtils.getTodayDate();

        mTvDate1.setText(todayStr);
        mTvDate2.setText(todayStr);
        mReqSearchTime = new ReqDateModel();
        // Both bounds start at today; appending "" turns the formatStrToTime result into its
        // decimal text, the form ReqDateModel keeps.
        mReqSearchTime.startTime = FormatUtils.formatStrToTime(todayStr) + "";
        mReqSearchTime.endTime = FormatUtils.formatStrToTime(todayStr) + "";

        mTitleBar.setmTitleBarRightListener(v -> {
            AppRouter.routeToMyTokenExchange(this);
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

        // Fills the balance labels before the pages are built; with no session user it returns and
        // the labels keep their layout text.
        setUserIntegral();

        mListFrag.clear();

        //全部
        mFragAll = IntegralRecodeFragment.newInstance("type_big_integral_exchange",
                "type_all",
                mReqSearchTime.startTime,
                mReqSearchTime.endTime);
        // Pages and labels are appended in the order 0 all, 1 expenditure, 2 income, which jump
        // and the click handlers assume.
        mListFrag.add(mFragAll);
        mListTvs.add(mTvAll);

        //支出
        mFragExpenditure = IntegralRecodeFragment.newInstance("type_big_integral_exchange",
                "type_expenditure",
                mReqSearchTime.startTime,
                mReqSearchTime.endTime);
        mListFrag.add(mFragExpenditure);
        mListTvs.add(mTvExpenditure);

        //收入
        mFragComeIn = IntegralRecodeFragment.newInstance("type_big_integral_exchange", "type_come_in",
                mReqSearchTime.startTime,
                mReqSearchTime.endTime);
        mListFrag.add(mFragComeIn);
        mListTvs.add(mTvComeIn);

        mAdapter = new DefaultFragmentAdapter(mFragmentManager, mListFrag);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setAllowDrag(true);
        // A limit equal to the page count keeps all three fragments retained, so swiping never
        // recreates one or loses its loaded range.
        mViewPager.setOffscreenPageLimit(mListFrag.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int mCurrentTab = position;

                int tabWidth = mListTvs.get(0).getMeasuredWidth();
                // The indicator is centred under the tab and slides with the swipe; e.g. tabWidth
                // 300, indicator 60, position 1, offset 0.5 gives 1.5*300 + (300-60)/2 = 450 + 120
                // = 570. Every tab is assumed to be as wide as the first.
                int start = (int) ((mCurrentTab + positionOffset) * tabWidth + (tabWidth - mViewIndicator.getMeasuredWidth()) / 2);
                setIndicator(start);
            }

            @Override
            public void onPageSelected(int position) {
                setTabViewByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A missing extra yields -1, which jump maps to page 0.
        jump(getIntent().getIntExtra("index", -1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.ll_integral_two)
    public void onClickIntegralTwo() {
        AppRouter.routeToMyIntegralRecodeListToken(this);
    }

    @OnClick(R2.id.tv_sell)
    public void onClickSell() {
        AppRouter.routeToMyConsignSale(this);
    }

    @OnClick(R2.id.tv_date_1)
    public void onClickDateOne() {

        // Opens on the start label's current text, with the end label's text passed as the fourth
        // argument and null as the third; onClickDateTwo swaps these roles.
        DateDialogUtils.showDateDialog(this,
                mTvDate1.getText().toString(),
                null,
                mTvDate2.getText().toString(),
                getDateSetListener(true));
    }

    @OnClick(R2.id.tv_date_2)
    public void onClickDateTwo() {

        DateDialogUtils.showDateDialog(this,
                mTvDate2.getText().toString(),
                mTvDate1.getText().toString(),
                null,
                getDateSetListener(false));
    }

    @OnClick(R2.id.tv_confirm)
    public void onClickConfirm() {
        // Only the visible page gets the new range directly; the others are expected to react to
        // the posted event. Any exception, such as a page that is not an IFragUpdate, ends in a
        // short error toast and nothing is posted.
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

    private void jump(int position) {
        int index;
        // Clamps any input to a valid page: 1 and 2 pass through, everything else (including -1)
        // becomes 0.
        switch (position) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        mViewPager.setCurrentItem(index);
    }

    /**
     * 设置显示的TAB
     */
    private void setTabViewByIndex(int index) {
        // Both branches set 16sp, so only the colour tells the selected tab from the others.
        for (int i = 0; i < mListTvs.size(); i++) {
            TextView tvTemp = mListTvs.get(i);
            if (i == index) {
                tvTemp.setTextColor(Color.parseColor("#E11414"));
                tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tvTemp.setTextColor(Color.parseColor("#000000"));
                tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    /**
     * 设置底部红线的起始位置
     */
    private void setIndicator(int left) {
        // The cast requires the indicator's parent to be a FrameLayout; reassigning the params
        // makes the view re-layout at the new margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
        lp.leftMargin = left;
        mViewIndicator.setLayoutParams(lp);
    }

    /**
     * 获取一个时间的监听
     *
     * @param isOneDate true 第一个时间的监听 false 第二个
     */
    private DateDialogUtils.IOnDateSetListener getDateSetListener(boolean isOneDate) {

        // The label to update and the error text are chosen once per dialog and captured by the
        // listener.
        TextView tvDate = isOneDate ? mTvDate1 : mTvDate2;
        String errHint = isOneDate ? "开始日期不能在结束日期之后" : "结束日期不能在开始日期之前";

        return new DateDialogUtils.IOnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The numeric callback is only passed to the default behaviour; the string
                // overload below does the work.
                super.onDateSet(view, year, month, day);
            }

            @Override
            public void onDateSet(DatePicker view, String time) {
                // 设置TV
                String timeOne = time;
                String timeTwo = "";

                // Forms the candidate pair: the picked value in its own slot and the other slot
                // read from the opposite label.
                if (isOneDate) {
                    timeOne = time;
                    timeTwo = mTvDate2.getText().toString();
                } else {
                    timeOne = mTvDate1.getText().toString();
                    timeTwo = time;
                }

                // 时间检测
                if (DateDialogUtils.isCompile(timeOne, timeTwo)) {
                    Toast.makeText(IntegralRecodeListExchangeActivity.this, errHint, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The model is updated before the label; a later confirm uses this value even if
                // the pages were never refreshed.
                if (isOneDate) {
                    mReqSearchTime.startTime = FormatUtils.formatStrToTime(time) + "";
                } else {
                    mReqSearchTime.endTime = FormatUtils.formatStrToTime(time) + "";
                }

                tvDate.setText(time);
            }
        };
    }

    /**
     * Delivered on the main thread because setUserIntegral writes to TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoUpdate(UserInfoUpdateEvent event) {
        setUserIntegral();
    }

    private void setUserIntegral() {
        UserInfo mUser = (UserInfo) SessionManager.getDefault().getUser();
        if (mUser == null) {
            return;
        }

        String integralExchange = mUser.getExchangeBalance();// 可用余额

        // Only the first two balance labels are filled; each amount goes through
        // FormatUtils.formatAmount.
        mTvIntegralOne.setText(FormatUtils.formatAmount(integralExchange));
        mTvIntegralTwo.setText(FormatUtils.formatAmount(mUser.getExchangeEmpowermentBalance()));
    }
}
