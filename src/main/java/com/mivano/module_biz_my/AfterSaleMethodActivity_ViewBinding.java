/*
 * Binds an AfterSaleMethodActivity to its layout. The constructor looks up the image, name and
 * size views and stores them in the activity's fields. It also routes taps on the refund and
 * exchange rows to onClickRefund and onClickExchange through debouncing listeners. unbind undoes
 * all of this and may run once per binding, because a second call finds target already null and
 * throws.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AfterSaleMethodActivity_ViewBinding implements Unbinder {
  private AfterSaleMethodActivity target;

  private View view2131427722;

  private View view2131427702;

  @UiThread
  public AfterSaleMethodActivity_ViewBinding(AfterSaleMethodActivity target) {
    // The one-argument form searches the activity's whole window decor view, so each required id
    // must exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleMethodActivity_ViewBinding(final AfterSaleMethodActivity target, View source) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onClickRefund'");
    view2131427722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange, "method 'onClickExchange'");
    view2131427702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views means a repeated unbind hits the guard above
    // instead of touching cleared fields.
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvSize = null;

    // Listeners are detached through the view references kept at bind time, which drops the
    // anonymous listeners' hold on the activity.
    view2131427722.setOnClickListener(null);
    view2131427722 = null;
    view2131427702.setOnClickListener(null);
    view2131427702 = null;
  }
}
