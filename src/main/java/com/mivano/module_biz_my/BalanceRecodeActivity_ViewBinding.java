/*
 * Binds the balance-record activity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners that forward to
 * the activity's handler methods. Each clickable view is also kept in a private field so that
 * unbind can detach its listener later. The binding must be created after the activity's content
 * is set, because a missing view makes the lookup throw. unbind may run only once; it clears the
 * activity's fields and the listeners so the views stop referencing the activity.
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

public class BalanceRecodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click callbacks. unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private BalanceRecodeActivity target;

  /**
   * Each of the eight View fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131427425;

  private View view2131427424;

  private View view2131427403;

  private View view2131427404;

  private View view2131427431;

  private View view2131427426;

  private View view2131427488;

  /**
   * Holds the confirm view, which has a click handler but no activity field, so this is the only
   * reference to it.
   */
  private View view2131427522;

  /**
   * Binds against the window's decor view, so the whole activity hierarchy is searched; the window
   * must already have its content set or the required lookups fail.
   */
  @UiThread
  public BalanceRecodeActivity_ViewBinding(BalanceRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceRecodeActivity_ViewBinding(final BalanceRecodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description goes into that error message.
    target.mTvBalanceLeft = Utils.findRequiredViewAsType(source, R.id.tv_balance_left, "field 'mTvBalanceLeft'", TextView.class);
    target.mTvBalanceCenter = Utils.findRequiredViewAsType(source, R.id.tv_balance_center, "field 'mTvBalanceCenter'", TextView.class);
    target.mTvBalanceRight = Utils.findRequiredViewAsType(source, R.id.tv_balance_right, "field 'mTvBalanceRight'", TextView.class);
    // A view that is both a field and a click target is found once, then cast into the field and
    // given a listener, so both uses share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_property_transfer_out, "field 'mTvTransferOut' and method 'onClickPropertyTransferOut'");
    target.mTvTransferOut = Utils.castView(view, R.id.tv_property_transfer_out, "field 'mTvTransferOut'", TextView.class);
    view2131427425 = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls the
    // activity handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPropertyTransferOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property_transfer_in, "field 'mTvTransferIn' and method 'onClickPropertyTransferIn'");
    target.mTvTransferIn = Utils.castView(view, R.id.tv_property_transfer_in, "field 'mTvTransferIn'", TextView.class);
    view2131427424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPropertyTransferIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
    target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
    view2131427403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
    target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    view2131427404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTwo();
      }
    });
    // The pager and the indicator view are bound as fields only; they get no listener, so unbind
    // only has to null their fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickAll'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    view2131427431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'mTvExpenditure' and method 'onClickExpenditure'");
    target.mTvExpenditure = Utils.castView(view, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    view2131427426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpenditure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_in, "field 'mTvComeIn' and method 'onClickComeIn'");
    target.mTvComeIn = Utils.castView(view, R.id.tv_come_in, "field 'mTvComeIn'", TextView.class);
    view2131427488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComeIn();
      }
    });
    target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
    // The confirm view is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    view2131427522 = view;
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
    // The target is copied first because the field is cleared before the activity's view fields
    // are nulled. A null target means unbind already ran, so a second call throws here instead of
    // failing on the nulled view fields.
    BalanceRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalanceLeft = null;
    target.mTvBalanceCenter = null;
    target.mTvBalanceRight = null;
    target.mTvTransferOut = null;
    target.mTvTransferIn = null;
    target.mTvDate1 = null;
    target.mTvDate2 = null;
    target.mViewPager = null;
    target.mTvAll = null;
    target.mTvExpenditure = null;
    target.mTvComeIn = null;
    target.mViewIndicator = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it alive.
    view2131427425.setOnClickListener(null);
    view2131427425 = null;
    view2131427424.setOnClickListener(null);
    view2131427424 = null;
    view2131427403.setOnClickListener(null);
    view2131427403 = null;
    view2131427404.setOnClickListener(null);
    view2131427404 = null;
    view2131427431.setOnClickListener(null);
    view2131427431 = null;
    view2131427426.setOnClickListener(null);
    view2131427426 = null;
    view2131427488.setOnClickListener(null);
    view2131427488 = null;
    view2131427522.setOnClickListener(null);
    view2131427522 = null;
  }
}
