/*
 * Connects IntegralRecodeListActivity's bound fields and click handlers to views found under a
 * root view. Each of the six clickable views gets a DebouncingOnClickListener that calls the
 * matching activity method. Each clickable view is also kept in its own field, so unbind can
 * detach the listeners after it nulls the activity's view fields.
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

public class IntegralRecodeListActivity_ViewBinding implements Unbinder {
  private IntegralRecodeListActivity target;

  /**
   * Kept only so unbind can remove their listeners; viewConfirm is the sole reference to the
   * confirm view.
   */
  private View viewDateOne;
  private View viewDateTwo;
  private View viewAll;
  private View viewExpenditure;
  private View viewComeIn;
  private View viewConfirm;

  @UiThread
  public IntegralRecodeListActivity_ViewBinding(IntegralRecodeListActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRecodeListActivity_ViewBinding(final IntegralRecodeListActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: find it, cast it into the activity field,
    // remember it, then attach a listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mTvIntegralOne = Utils.findRequiredViewAsType(source, R.id.tv_integral_one, "field 'mTvIntegralOne'", TextView.class);
    target.mTvIntegralOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_one_title, "field 'mTvIntegralOneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
    target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
    viewDateOne = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so quick repeated taps do not open several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
    target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    viewDateTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTwo();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickAll'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'mTvExpenditure' and method 'onClickExpenditure'");
    target.mTvExpenditure = Utils.castView(view, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    viewExpenditure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpenditure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_in, "field 'mTvComeIn' and method 'onClickComeIn'");
    target.mTvComeIn = Utils.castView(view, R.id.tv_come_in, "field 'mTvComeIn'", TextView.class);
    viewComeIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComeIn();
      }
    });
    // The indicator is stored as a plain View, so no typed cast is needed.
    target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
    // tv_confirm is bound only for its click method; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    viewConfirm = view;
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
    IntegralRecodeListActivity target = this.target;
    // Calling unbind twice throws here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvIntegralOne = null;
    target.mTvIntegralOneTitle = null;
    target.mTvDate1 = null;
    target.mTvDate2 = null;
    target.mViewPager = null;
    target.mTvAll = null;
    target.mTvExpenditure = null;
    target.mTvComeIn = null;
    target.mViewIndicator = null;

    // Removing each listener drops its reference to the activity, which was captured through the
    // final target parameter.
    viewDateOne.setOnClickListener(null);
    viewDateOne = null;
    viewDateTwo.setOnClickListener(null);
    viewDateTwo = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewExpenditure.setOnClickListener(null);
    viewExpenditure = null;
    viewComeIn.setOnClickListener(null);
    viewComeIn = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
