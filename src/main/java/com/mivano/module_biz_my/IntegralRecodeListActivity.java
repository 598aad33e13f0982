/*
 * Shows a date-filtered record list in three swipeable tabs (all, expenditure, income) for one of
 * two balance kinds, chosen by the intent's "type" extra. initView seeds both date fields and the
 * shared ReqDateModel with today. initDataInner then takes the title and balance from the session
 * user, builds one IntegralRecodeFragment per tab with that range, and wires the pager, indicator
 * and tab highlighting. The date dialogs edit the shared model, but a tab only gets a new range
 * when confirm pushes it and posts a refresh event.
 */
package com.mivano.module_biz_my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.DefaultFragmentAdapter;
import com.mivano.module_baibeibase.ui.IFragUpdate;
import com.mivano.module_baibeibase.utils.DateDialogUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.event.BalanceAndIntegralRecodeRefreshEvent;
import com.mivano.module_biz_my.adapter.IntegralRecodeFragment;
import com.mivano.module_widget.XViewPager;
import com.mivano.module_widget.titlebar.XTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/integral_list")
public class IntegralRecodeListActivity extends BramerelBaseActivity {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.tv_integral_one)
    TextView mTvIntegralOne;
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


    DefaultFragmentAdapter mAdapter;

    IntegralRecodeFragment mFragAll;
    IntegralRecodeFragment mFragExpenditure;
    IntegralRecodeFragment mFragComeIn;

    /**
     * Parallel lists: index i in mListFrag is the page whose tab label is index i in mListTvs, so
     * both must be filled in the same order.
     */
    List<Fragment> mListFrag = new ArrayList<>();
    List<TextView> mListTvs = new ArrayList<>();

    /**
     * One range object shared by the date listeners and the confirm handler; both times are held
     * as strings.
     */
    ReqDateModel mReqSearchTime;

    @Override
    protected int getContextView() {
        return R.layout.activity_integral_recode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String todayDate = DateDialogUtils.getTodayDate();
        mTvDate1.setText(todayDate);
        mTvDate2.setText(todayDate);

        mReqSearchTime = new ReqDateModel();
        // Start and end begin equal, both from today's date text; appending "" turns the number
        // into a string.
        mReqSearchTime.startTime = FormatUtils.formatStrToTime(todayDate) + "";
        mReqSearchTime.endTime = FormatUtils.formatStrToTime(todayDate) + "";
    }

    @Override
    protected void initDataInner(@Nullable Bundle bundle) {
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "type_big_integral_consumption";
        }
        UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
        // Only "type_big_mall_account" gets the mall-account title and balance; every other type,
        // including a missing one, takes the default branch.
        switch (type) {
            case "type_big_mall_account":
                mTitleBar.setTextCentent("匠心宝石流水");
                mTvIntegralOne.setText(FormatUtils.formatAmount(userInfo.getMallAccountBalance()));
                mTvIntegralOneTitle.setText("匠心宝石");
                break;
            default:
                mTitleBar.setTextCentent("消费积分记录");
                mTvIntegralOne.setText(FormatUtils.formatAmount(userInfo.getConsumptionBalance()));
                mTvIntegralOneTitle.setText("消费积分");
                break;

        }

        // 三个标签页: 全部, 支出, 收入
        mListFrag.clear();
        // Each fragment is given the record type, its tab kind and the current start and end
        // strings when it is created.
        mFragAll = IntegralRecodeFragment.newInstance(type, "type_all", mReqSearchTime.startTime, mReqSearchTime.endTime);
        mListFrag.add(mFragAll);
        mListTvs.add(mTvAll);

        mFragExpenditure = IntegralRecodeFragment.newInstance(type, "type_expenditure", mReqSearchTime.startTime, mReqSearchTime.endTime);
        mListFrag.add(mFragExpenditure);
        mListTvs.add(mTvExpenditure);

        mFragComeIn = IntegralRecodeFragment.newInstance(type, "type_come_in", mReqSearchTime.startTime, mReqSearchTime.endTime);
        mListFrag.add(mFragComeIn);
        mListTvs.add(mTvComeIn);

        mAdapter = new DefaultFragmentAdapter(mFragmentManager, mListFrag);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setAllowDrag(true);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The first tab's width is used for every tab, so the margin below is right only
                // when the three labels are equally wide.
                int tabWidth = mListTvs.get(0).getMeasuredWidth();
                // 指示器居中于当前标签下方, 随滑动偏移
                float f = (tabWidth - mViewIndicator.getMeasuredWidth()) / 2 + ((position + positionOffset) * tabWidth);
                // For example, with tab width 120 and indicator width 40, (120-40)/2 = 40; at
                // position 1 with offset 0.5 the margin is 40 + 1.5*120 = 220, halfway between the
                // second and third tabs. The first term uses integer division.
                setIndicator((int) f);
            }

            @Override
            public void onPageSelected(int position) {
                // Highlighting changes only when a page becomes selected, while the indicator
                // moves with every scroll.
                setTabViewByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // When there is no "index" extra, -1 is used, and jump sends it to the first tab.
        jump(getIntent().getIntExtra("index", -1));
    }

    @OnClick(R2.id.tv_date_1)
    public void onClickDateOne() {
        // Each dialog is also given the other date's text; the second dialog puts the start date
        // in the slot this one leaves null.
        DateDialogUtils.showDateDialog(this, mTvDate1.getText().toString(),
                null, mTvDate2.getText().toString(), getDateSetListener(true));
    }

    @OnClick(R2.id.tv_date_2)
    public void onClickDateTwo() {
        DateDialogUtils.showDateDialog(this, mTvDate2.getText().toString(),
                mTvDate1.getText().toString(), null, getDateSetListener(false));
    }

    @OnClick(R2.id.tv_confirm)
    public void onClickConfirm() {
        // Pushes the same range object to the visible fragment, then broadcasts it on the default
        // EventBus. Any exception, such as a page that does not implement IFragUpdate, shows a
        // toast instead.
        try {
            // 搜索或更换时间重新请求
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

    // <editor-fold defaultState="collapsed" desc="private">

    private void jump(int index) {
        int pos;
        // Only 1 and 2 pass through; every other index, negative ones included, becomes page 0.
        switch (index) {
            case 2:
                pos = 2;
                break;
            case 1:
                pos = 1;
                break;
            default:
                pos = 0;
                break;
        }
        mViewPager.setCurrentItem(pos);
    }

    private void setTabViewByIndex(int index) {
        // Both branches set 16sp, so only the text color marks the selected tab.
        for (int i = 0; i < mListTvs.size(); i++) {
            TextView tv = mListTvs.get(i);
            if (i == index) {
                tv.setTextColor(Color.parseColor("#E11414"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    private void setIndicator(int leftMargin) {
        // The cast needs the indicator's parent to be a FrameLayout; setting the params again asks
        // for a new layout with the moved margin.
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
        llp.leftMargin = leftMargin;
        mViewIndicator.setLayoutParams(llp);
    }


    /**
     * isOneDate decides which text view, which model time and which error hint the listener uses.
     */
    private DateDialogUtils.IOnDateSetListener getDateSetListener(final boolean isOneDate) {
        final TextView tv = isOneDate ? mTvDate1 : mTvDate2;
        final String hint = isOneDate ? "开始日期不能在结束日期之后" : "结束日期不能在开始日期之前";
        return new DateDialogUtils.IOnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                super.onDateSet(datePicker, year, monthOfYear, dayOfMonth);
            }

            @Override
            public void onDateSet(DatePicker datePicker, String datePickerStr) {
                String oneStr;
                String twoStr;
                // Builds the candidate range from the new pick on the edited side and the other
                // field's current text.
                if (isOneDate) {
                    oneStr = datePickerStr;
                    twoStr = mTvDate2.getText().toString();
                } else {
                    oneStr = mTvDate1.getText().toString();
                    twoStr = datePickerStr;
                }

                // When isCompile returns true, the pick is rejected with the hint, and neither the
                // text nor the model changes.
                if (DateDialogUtils.isCompile(oneStr, twoStr)) {
                    Toast.makeText(IntegralRecodeListActivity.this, hint, Toast.LENGTH_SHORT).show();
                    return;
                }

                tv.setText(datePickerStr);
                // Only the model time on the edited side changes, and the list is not reloaded
                // until confirm is pressed.
                if (isOneDate) {
                    mReqSearchTime.startTime = FormatUtils.formatStrToTime(datePickerStr) + "";
                } else {
                    mReqSearchTime.endTime = FormatUtils.formatStrToTime(datePickerStr) + "";
                }
            }
        };
    }

    //</editor-fold>
}
