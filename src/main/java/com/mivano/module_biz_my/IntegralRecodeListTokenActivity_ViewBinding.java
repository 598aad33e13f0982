/*
 * Connects IntegralRecodeListTokenActivity to its layout. It fills the seven view fields and
 * routes clicks on the two date labels, the three tab labels and the confirm view to the
 * activity's handlers. It keeps each clickable view so unbind can detach its listener. unbind
 * reverses all of this and may run only once.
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

public class IntegralRecodeListTokenActivity_ViewBinding implements Unbinder {
  private IntegralRecodeListTokenActivity target;

  private View viewTvDate1;

  private View viewTvDate2;

  private View viewTvAll;

  private View viewTvExpenditure;

  private View viewTvComeIn;

  private View viewTvConfirm;

  @UiThread
  public IntegralRecodeListTokenActivity_ViewBinding(
      IntegralRecodeListTokenActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRecodeListTokenActivity_ViewBinding(
      final IntegralRecodeListTokenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method in the text, when the id is missing from
    // the layout. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
    target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
    viewTvDate1 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens only one date
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
    target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    viewTvDate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTwo();
      }
    });
    // The pager is bound as a field only; page changes are handled by the listener set in
    // initDataInner, not here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickAll'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'mTvExpenditure' and method 'onClickExpenditure'");
    target.mTvExpenditure = Utils.castView(view, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    viewTvExpenditure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpenditure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_in, "field 'mTvComeIn' and method 'onClickComeIn'");
    target.mTvComeIn = Utils.castView(view, R.id.tv_come_in, "field 'mTvComeIn'", TextView.class);
    viewTvComeIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComeIn();
      }
    });
    // The indicator is kept as a plain View because only its layout params are changed.
    target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
    // The confirm view has no field in the activity. viewTvConfirm is its only reference, which
    // unbind needs in order to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    viewTvConfirm = view;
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
    IntegralRecodeListTokenActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate1 = null;
    target.mTvDate2 = null;
    target.mViewPager = null;
    target.mTvAll = null;
    target.mTvExpenditure = null;
    target.mTvComeIn = null;
    target.mViewIndicator = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    viewTvDate1.setOnClickListener(null);
    viewTvDate1 = null;
    viewTvDate2.setOnClickListener(null);
    viewTvDate2 = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvExpenditure.setOnClickListener(null);
    viewTvExpenditure = null;
    viewTvComeIn.setOnClickListener(null);
    viewTvComeIn = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
