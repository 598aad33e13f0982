/*
 * Shows the user's balance figures above a three-page pager of balance records (all, expenditure,
 * income), filtered by a start and end date. initView sets both dates to today, builds
 * mReqSearchTime, registers on EventBus and fills the balances. initDataInner reads mReqSearchTime
 * when it creates the fragments, so initView must run first. The date pickers change
 * mReqSearchTime only when the range is valid. Confirm posts a refresh event and pushes the dates
 * into the visible fragment. EventBus events refresh the balances and set the fund password flag.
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
import com.mivano.module_baibeibase_biz.biz.PropertyTransferJumpHelper;
import com.mivano.module_baibeibase_biz.event.BalanceAndIntegralRecodeRefreshEvent;
import com.mivano.module_baibeibase_biz.event.SetPwdFundSuccessEvent;
import com.mivano.module_baibeibase_biz.event.UserInfoUpdateEvent;
import com.mivano.module_biz_my.fragment.BalanceRecodeFragment;
import com.mivano.module_widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/balance_recode")
public class BalanceRecodeActivity extends BramerelBaseActivity {
  /**
   * The left, centre and right views show the money balance, the withdraw amount and the freezing
   * amount, filled by setBalanceForView.
   */
  @BindView(R2.id.tv_balance_left) TextView mTvBalanceLeft;
  @BindView(R2.id.tv_balance_right) TextView mTvBalanceRight;
  @BindView(R2.id.tv_balance_center) TextView mTvBalanceCenter;

  @BindView(R2.id.tv_date_1) TextView mTvDate1;
  @BindView(R2.id.tv_date_2) TextView mTvDate2;

  @BindView(R2.id.view_indicator) View mViewIndicator;
  @BindView(R2.id.vp) XViewPager mViewPager;
  @BindView(R2.id.tv_all) TextView mTvAll;
  @BindView(R2.id.tv_expenditure) TextView mTvExpenditure;
  @BindView(R2.id.tv_come_in) TextView mTvComeIn;
  @BindView(R2.id.tv_property_transfer_in) TextView mTvTransferIn;
  @BindView(R2.id.tv_property_transfer_out) TextView mTvTransferOut;

  /**
   * mListFrag and mListTvs are parallel by index: 0 is all, 1 is expenditure, 2 is income; jump
   * and setTabViewByIndex both depend on that order.
   */
  List<Fragment> mListFrag = new ArrayList<>();
  List<TextView> mListTvs = new ArrayList<>();
  DefaultFragmentAdapter mAdapter;
  BalanceRecodeFragment mFragExpenditure;
  BalanceRecodeFragment mFragComeIn;
  BalanceRecodeFragment mFragAll;
  PropertyTransferJumpHelper mTransferHelper;

  @Override protected int getContextView() {
    return R.layout.activity_balance_recode;
  }

  ReqDateModel mReqSearchTime;
  @Override protected void initView(Bundle savedInstanceState) {
    String time = DateDialogUtils.getTodayDate();
    mTvDate1.setText(time);
    mTvDate2.setText(time);

    mReqSearchTime = new ReqDateModel();
    // Both bounds start at today's date, turned into a time value by formatStrToTime and stored as
    // a string through concatenation with "".
    mReqSearchTime.startTime = "" + FormatUtils.formatStrToTime(time);
    mReqSearchTime.endTime = "" + FormatUtils.formatStrToTime(time);

    // This registration is paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
    setBalanceForView();
  }

  @Override protected void initDataInner(@Nullable Bundle savedInstanceState) {
    mTransferHelper = new PropertyTransferJumpHelper();

    mListFrag.clear();
    mFragAll = BalanceRecodeFragment.newInstance("type_all", mReqSearchTime.startTime, mReqSearchTime.endTime);
    mListFrag.add(mFragAll);
    mListTvs.add(mTvAll);

    mFragExpenditure = BalanceRecodeFragment.newInstance("type_expenditure", mReqSearchTime.startTime, mReqSearchTime.endTime);
    mListFrag.add(mFragExpenditure);
    mListTvs.add(mTvExpenditure);

    mFragComeIn = BalanceRecodeFragment.newInstance("type_come_in", mReqSearchTime.startTime, mReqSearchTime.endTime);
    mListFrag.add(mFragComeIn);
    mListTvs.add(mTvComeIn);

    mAdapter = new DefaultFragmentAdapter(mFragmentManager, mListFrag);
    mViewPager.setAdapter(mAdapter);
    mViewPager.setAllowDrag(true);
    // With three pages and a limit of 3, every fragment stays alive while the user switches tabs.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Assumes equal tab widths and centres the indicator under the current tab; for example,
        // tabWidth 120, indicator 40, position 1 and offset 0.5 give 1.5*120 = 180 plus (120-40)/2
        // = 40, so 220. The halving is integer division.
        int tabWidth = mListTvs.get(0).getMeasuredWidth();
        float leftMargin = (position + positionOffset) * tabWidth;
        leftMargin += (tabWidth - mViewIndicator.getMeasuredWidth()) / 2;
        setIndicator((int) leftMargin);

      }

      @Override public void onPageSelected(int position) {
        setTabViewByIndex(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // A missing "index" extra gives -1, which jump maps to the first page.
    jump(getIntent().getIntExtra("index", -1));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if(mTransferHelper != null) {
      mTransferHelper.onDestory();
    }
  }

  private void setBalanceForView() {
    UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
    if (userInfo != null) {
      mTvBalanceLeft.setText(FormatUtils.formatAmount(userInfo.getMoneyBalance()));
      mTvBalanceCenter.setText(FormatUtils.formatAmount(userInfo.getWithdraw()));
      mTvBalanceRight.setText(FormatUtils.formatAmount(userInfo.getFreezingAmount()));
    }

    // Both transfer views are hidden every time this runs, so their click handlers are not
    // reachable while they stay gone.
    mTvTransferIn.setVisibility(View.GONE);
    mTvTransferOut.setVisibility(View.GONE);
  }

  @OnClick(R2.id.tv_property_transfer_in)
  public void onClickPropertyTransferIn() {

    UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
    // A user without real-name verification is sent to the verification screen instead of the
    // transfer-in screen.
    if(!userInfo.isAutonym()) {
      AppRouter.routeToMyAutonym(this);
      return;
    }
    AppRouter.routeToMyTransferInAmount(this);
  }

  @OnClick(R2.id.tv_property_transfer_out)
  public void onClickPropertyTransferOut() {
    mTransferHelper.jumpToPropertyTransferOut(this);
  }


  @OnClick(R2.id.tv_date_1)
  public void onClickDateOne() {
    // The start picker passes the end date in the last bound slot; onClickDateTwo passes the start
    // date in the other slot, so each picker is offered the opposite date.
    DateDialogUtils.showDateDialog(this, mTvDate1.getText().toString(), null, mTvDate2.getText().toString(), getDateSetListener(true));
  }

  @OnClick(R2.id.tv_date_2)
  public void onClickDateTwo() {
    DateDialogUtils.showDateDialog(this, mTvDate2.getText().toString(), mTvDate1.getText().toString(), null,  getDateSetListener(false));
  }

  @OnClick(R2.id.tv_confirm)
  public void onClickConfirm() {
    try {
      // Other listeners get the event carrying mReqSearchTime, and the visible fragment gets the
      // same object through IFragUpdate. Any exception here, including a failed cast, ends in a
      // short toast asking the user to re-enter.
      EventBus.getDefault().post(new BalanceAndIntegralRecodeRefreshEvent(mReqSearchTime));
      ((IFragUpdate) mListFrag.get(mViewPager.getCurrentItem())).setData(mReqSearchTime);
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
   * Maps 1 and 2 to themselves and any other value, including -1, to 0.
   */
  private void jump(int index) {
    switch (index) {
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
   * The selected tab turns red and the others black; both use 16sp, so only the colour marks the
   * selection.
   */
  private void setTabViewByIndex(int index) {
    for(int i = 0; i < mListTvs.size(); i++) {
      TextView textView = mListTvs.get(i);
      if(i == index) {
        textView.setTextColor(Color.parseColor("#E11414"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
      } else {
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
      }
    }
  }

  private void setIndicator(int leftMargin) {

    // The cast requires the indicator's parent to be a FrameLayout.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewIndicator.getLayoutParams();
    params.leftMargin = leftMargin;
    mViewIndicator.setLayoutParams(params);
  }

  /**
   * Chooses which TextView to update and which error text to show, depending on whether the start
   * or the end date is being picked.
   */
  private DateDialogUtils.IOnDateSetListener getDateSetListener(final boolean isOneDate) {

    String strSpecialMessageTemp = "";
    final TextView textView ;
    if(isOneDate) {
      textView = mTvDate1;
      strSpecialMessageTemp = "开始日期不能在结束日期之后";
    } else {
      textView = mTvDate2;
      strSpecialMessageTemp = "结束日期不能在开始日期之前";
    }
    final String strSpecialMessage = strSpecialMessageTemp;

    return new DateDialogUtils.IOnDateSetListener() {
      // The numeric overload only defers to the default in IOnDateSetListener; this activity acts
      // on the string overload below.
      @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateSet(view, year, month, dayOfMonth);
      }

      @Override public void onDateSet(DatePicker view, String strData) {
        // Builds the candidate pair from the newly picked date and the other date still on screen.
        String strDateTime1, strDateTime2;
        if(isOneDate) {
          strDateTime1 = strData;
          strDateTime2 = mTvDate2.getText().toString();
        } else {
          strDateTime1 = mTvDate1.getText().toString();
          strDateTime2 = strData;
        }
        // When isCompile returns true for the pair, a toast is shown and neither the text nor
        // mReqSearchTime changes.
        if(DateDialogUtils.isCompile(strDateTime1, strDateTime2)) {
          Toast.makeText(BalanceRecodeActivity.this, strSpecialMessage, Toast.LENGTH_SHORT).show();
          return;
        }
        // mReqSearchTime changes at once, but the fragments only reload after onClickConfirm.
        if(isOneDate) {
          mReqSearchTime.startTime = "" + FormatUtils.formatStrToTime(strData);
        } else {
          mReqSearchTime.endTime = "" + FormatUtils.formatStrToTime(strData);
        }
        textView.setText(strData);
      }
    };
  }


  /**
   * Runs on the main thread and re-reads the session user to refresh the three balance figures.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventUserInfoUpdate(UserInfoUpdateEvent userInfoUpdateEvent) {
    // 更新余额等
    setBalanceForView();
  }

  /**
   * Marks the session user as having a fund password and stores it back through setUser, which is
   * skipped if the flag is already set.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventSetPwdFundSuccess(SetPwdFundSuccessEvent event) {
    UserInfo userInfo = (UserInfo) SessionManager.getDefault().getUser();
    if(!userInfo.hasFundPwd()) {
      userInfo.setHasFundPwd(true);
      SessionManager.getDefault().setUser(userInfo);
    }
  }
}
