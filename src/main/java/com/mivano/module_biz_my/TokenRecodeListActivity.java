/*
 * Shows the user's balance above three paged lists of records (all, expenditure, come-in), each
 * filtered by a start/end date range. initView registers on EventBus and seeds both date labels
 * and mReqSearchTime from today's date; initDataInner then builds the three IntegralRecodeFragment
 * pages from that range. The date dialogs change mReqSearchTime only when the new pair is
 * accepted, and the confirm button pushes it into the visible page and posts a refresh event. A
 * UserInfoUpdateEvent redraws the balance and repeats the confirm step, and onDestroy unregisters
 * from the bus.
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
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DateDialogUtils;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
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

@Route(path = "/my/token_recode_list")
public class TokenRecodeListActivity extends BramerelBaseActivity {

    @BindView(R2.id.tb)
    XTitleBar mTitleBar;
    @BindView(R2.id.tv_integral_one)
    TextView mTvIntegralOne;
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
     * mListFrag and mListTvs are parallel lists: index i in both is the same tab (0 all, 1
     * expenditure, 2 come-in). Paging, tab colouring and the indicator all depend on that shared
     * order.
     */
    List<Fragment> mListFrag = new ArrayList<>();
    List<TextView> mListTvs = new ArrayList<>();
    IntegralRecodeFragment mFragAll;
    IntegralRecodeFragment mFragExpenditure;
    IntegralRecodeFragment mFragComeIn;
    DefaultFragmentAdapter mAdapter;

    /**
     * The one search range for this screen. Both date listeners write into it, and onClickConfirm
     * hands this same object to a fragment and to the refresh event.
     */
    ReqDateModel mReqSearchTime;

    @Override
    protected int getContextView() {
        return R.layout.activity_token_recode_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        //初始化时间
        String today = DateDialogUtils.getTodayDate();
        mTvDate1.setText(today);
        mTvDate2.setText(today);
        mReqSearchTime = new ReqDateModel();
        // Start and end both begin as the same value derived from today, stored as strings.
        mReqSearchTime.startTime = FormatUtils.formatStrToTime(today) + "";
        mReqSearchTime.endTime = FormatUtils.formatStrToTime(today) + "";
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Passing null makes setUserIntegral fall back to the session user.
        setUserIntegral(null);

        //分别创建三个FRAGMENT
        mListFrag.clear();
        mFragAll = IntegralRecodeFragment.newInstance(
                "type_big_integral_exchange_wr",
                "type_all",
                mReqSearchTime.startTime,
                mReqSearchTime.endTime);
        mListFrag.add(mFragAll);
        mListTvs.add(mTvAll);
        mFragExpenditure = IntegralRecodeFragment.newInstance(
                "type_big_integral_exchange_wr",
                "type_expenditure",
                mReqSearchTime.startTime,
                mReqSearchTime.endTime);
        mListFrag.add(mFragExpenditure);
        mListTvs.add(mTvExpenditure);
        mFragComeIn = IntegralRecodeFragment.newInstance(
                "type_big_integral_exchange_wr",
                "type_come_in",
                mReqSearchTime.startTime,
                mReqSearchTime.endTime);
        mListFrag.add(mFragComeIn);
        mListTvs.add(mTvComeIn);
        mAdapter = new DefaultFragmentAdapter(mFragmentManager, mListFrag);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setAllowDrag(true);

        // There are three pages, so a limit of 3 keeps every page's fragment alive rather than
        // letting the pager drop the far one.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //初始化indicator
                int w = mListTvs.get(0).getMeasuredWidth();
                int indicatorW = mViewIndicator.getMeasuredWidth();
                // The indicator slides under the tabs and is centred in the current tab. This
                // assumes every tab is as wide as tab 0. Example: w=300, indicatorW=60, position
                // 1, offset 0.5 gives 1.5*300 + 240/2 = 570. The halving is integer division.
                float f = (position + positionOffset) * w + (w - indicatorW) / 2;
                setIndicator((int) f);
            }

            @Override
            public void onPageSelected(int position) {
                //选中TextView
                setTabViewByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If the "index" extra is missing, the default -1 falls through jump to page 0.
        int index = getIntent().getIntExtra("index", -1);
        jump(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //click
    @OnClick(R2.id.tv_exchange)
    public void onClickExchange() {
        AppRouter.routeToMyWrExchange(this);
    }

    @OnClick(R2.id.tv_give)
    public void onClickGive() {
        // Giving needs a user for whom isAutonym() is true. Anyone else gets a two-button dialog
        // whose action opens the user-info screen instead.
        UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
        if (userInfo.isAutonym()) {
            AppRouter.routeToMyTokenGive(this);
        } else {
            DialogShowUtils.showDialogTwoBtn(this, "需要完成开户才能进行赠送操作", "去开户", new IDialogBtnClickListener<String>() {
                @Override
                public void onClickListener(View view) {
                    AppRouter.routeToMyUserInfo(TokenRecodeListActivity.this);
                }
            });
        }
    }

    @OnClick(R2.id.tv_date_1)
    public void onClickDateOne() {
        DateDialogUtils.showDateDialog(this, mTvDate1.getText().toString(), null, mTvDate2.getText().toString(), getDateSetListener(true));
    }

    @OnClick(R2.id.tv_date_2)
    public void onClickDateTwo() {
        DateDialogUtils.showDateDialog(this, mTvDate2.getText().toString(), mTvDate1.getText().toString(), null, getDateSetListener(false));
    }

    @OnClick(R2.id.tv_confirm)
    public void onClickConfirm() {
        try {
            // Only the visible page gets the new range; the other pages keep their old one. Any
            // failure in this block, such as the page not being an IFragUpdate, ends in a toast
            // instead of a crash.
            IFragUpdate fragUpdate = (IFragUpdate) mListFrag.get(mViewPager.getCurrentItem());
            fragUpdate.setData(mReqSearchTime);
            //通知帐户余额页面更新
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


    //private
    private void jump(int index) {
        // Any value other than 1 or 2, including -1, is mapped to 0, so setCurrentItem only ever
        // gets a valid page.
        if (index == 1) {
            index = 1;
        } else if (index == 2) {
            index = 2;
        } else {
            index = 0;
        }
        mViewPager.setCurrentItem(index);
    }

    private void setTabViewByIndex(int index) {
        // The selected tab gets the highlight colour and the others get the plain colour. Both
        // branches set the same 16sp size.
        for (int i = 0; i < mListTvs.size(); i++) {
            TextView v = mListTvs.get(i);
            if (i == index) {
                v.setTextColor(Color.parseColor("#E11414"));
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                v.setTextColor(Color.parseColor("#000000"));
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    private void setIndicator(int leftMargin) {
        // The cast needs the indicator's parent to be a FrameLayout. setLayoutParams is called
        // again so the new margin triggers a layout pass.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
        lp.leftMargin = leftMargin;
        mViewIndicator.setLayoutParams(lp);
    }

    /**
     * The label to update and the rejection hint are chosen here, once, and captured by the
     * returned listener.
     */
    private DateDialogUtils.IOnDateSetListener getDateSetListener(final boolean isOneDate) {
        String hint;
        final TextView tv;
        if (isOneDate) {
            tv = mTvDate1;
            hint = "开始日期不能在结束日期之后";
        } else {
            tv = mTvDate2;
            hint = "结束日期不能在开始日期之前";
        }
        return new DateDialogUtils.IOnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // This overload only delegates; the String overload does the checking.
                super.onDateSet(view, year, month, dayOfMonth);
            }

            @Override
            public void onDateSet(DatePicker view, String date) {
                String one;
                String two;
                if (isOneDate) {
                    one = date;
                    two = mTvDate2.getText().toString();
                } else {
                    one = mTvDate1.getText().toString();
                    two = date;
                }
                // The (start, end) pair is always built from one new date plus the other label's
                // current text. A true result rejects the pick: the toast shows the hint, and both
                // the label and mReqSearchTime stay unchanged.
                boolean isCompile = DateDialogUtils.isCompile(one, two);
                if (isCompile) {
                    Toast.makeText(TokenRecodeListActivity.this, hint, Toast.LENGTH_SHORT).show();
                } else {
                    // only accepted dates go into the search range
                    if (isOneDate) {
                        mReqSearchTime.startTime = FormatUtils.formatStrToTime(date) + "";
                    } else {
                        mReqSearchTime.endTime = FormatUtils.formatStrToTime(date) + "";
                    }
                    tv.setText(date);
                }
            }
        };
    }

    //event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUserInfo(UserInfoUpdateEvent event) {
        // Events with no user are ignored. onClickConfirm is reused so that the visible page and
        // the refresh event also get the current range again.
        if (event.mUserInfo != null) {
            setUserIntegral(event.mUserInfo);
            //更新FRAG
            onClickConfirm();
        }
    }

    //data
    private void setUserIntegral(UserInfo info) {
        // If neither the event nor the session supplies a user, the method returns and the balance
        // label keeps its old text.
        if (info == null) {
            info = (UserInfo) SessionManager.getDefault().getUser();
        }
        if (info == null) {
            return;
        }
        String integral = info.getPassCardBalance();
        mTvIntegralOne.setText(FormatUtils.formatAmount(integral));
    }
}
