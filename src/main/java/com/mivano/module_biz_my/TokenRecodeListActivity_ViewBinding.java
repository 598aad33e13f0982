/*
 * Wires TokenRecodeListActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's field, and attaches debounced click listeners that call the
 * activity's click methods. unbind reverses this: it nulls the activity's view fields and detaches
 * every listener. It works once per binding.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.XViewPager;
import com.mivano.module_widget.titlebar.XTitleBar;

public class TokenRecodeListActivity_ViewBinding implements Unbinder {
  private TokenRecodeListActivity target;

  /**
   * Every view that gets a click listener is kept here, even when the activity has no field for it
   * (exchange, give, confirm), so unbind can remove its listener.
   */
  private View mDateOneView;

  private View mDateTwoView;

  private View mAllView;

  private View mExpenditureView;

  private View mComeInView;

  private View mExchangeView;

  private View mGiveView;

  private View mConfirmView;

  @UiThread
  public TokenRecodeListActivity_ViewBinding(TokenRecodeListActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenRecodeListActivity_ViewBinding(final TokenRecodeListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has the wrong type. The quoted text names
    // the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mTvIntegralOne = Utils.findRequiredViewAsType(source, R.id.tv_integral_one, "field 'mTvIntegralOne'", TextView.class);
    // Views that are both a field and a click target are looked up once. The same reference is
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
    target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
    mDateOneView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // cannot open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
    target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    mDateTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTwo();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickAll'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'mTvExpenditure' and method 'onClickExpenditure'");
    target.mTvExpenditure = Utils.castView(view, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    mExpenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpenditure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_in, "field 'mTvComeIn' and method 'onClickComeIn'");
    target.mTvComeIn = Utils.castView(view, R.id.tv_come_in, "field 'mTvComeIn'", TextView.class);
    mComeInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComeIn();
      }
    });
    // The indicator needs no cast because the field is a plain View.
    target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClickExchange'");
    mExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'onClickGive'");
    mGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    mConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenRecodeListActivity target = this.target;
    // A null target means unbind already ran. Clearing it straight after makes any second call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvIntegralOne = null;
    target.mTvDate1 = null;
    target.mTvDate2 = null;
    target.mViewPager = null;
    target.mTvAll = null;
    target.mTvExpenditure = null;
    target.mTvComeIn = null;
    target.mViewIndicator = null;

    // Removing the listeners means the views no longer hold the listener objects, which each
    // capture the activity.
    mDateOneView.setOnClickListener(null);
    mDateOneView = null;
    mDateTwoView.setOnClickListener(null);
    mDateTwoView = null;
    mAllView.setOnClickListener(null);
    mAllView = null;
    mExpenditureView.setOnClickListener(null);
    mExpenditureView = null;
    mComeInView.setOnClickListener(null);
    mComeInView = null;
    mExchangeView.setOnClickListener(null);
    mExchangeView = null;
    mGiveView.setOnClickListener(null);
    mGiveView = null;
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
  }
}
