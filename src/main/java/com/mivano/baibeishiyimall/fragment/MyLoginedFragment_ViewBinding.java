/*
 * Attaches MyLoginedFragment to its layout through ButterKnife, calling the parent binding first
 * so the inherited fields are bound before the four fields here. The constructor also puts
 * debounced click listeners on the title area and the sign button, forwarding to onClickMobile and
 * onClickSing. The views are kept in fields so that unbind can remove those listeners later.
 */
package com.mivano.baibeishiyimall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

public class MyLoginedFragment_ViewBinding extends MyFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private MyLoginedFragment target;

  private View clTitleView;

  private View tvSignView;

  @UiThread
  public MyLoginedFragment_ViewBinding(final MyLoginedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    // The error text is used in the message thrown when the layout has no view with this id.
    View cl_title = Utils.findRequiredView(source, R.id.cl_title, "method 'onClickMobile'");
    clTitleView = cl_title;
    // DebouncingOnClickListener drops taps that follow too closely on an accepted one, so a double
    // tap does not open two screens.
    cl_title.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobile();
      }
    });
    View tv_sign = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClickSing'");
    tvSignView = tv_sign;
    tv_sign.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSing();
      }
    });
  }

  @Override
  public void unbind() {
    MyLoginedFragment target = this.target;
    // A second unbind throws rather than failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvId = null;
    target.mTvRealName = null;
    target.mIvLevel = null;
    target.mTvAgentName = null;

    clTitleView.setOnClickListener(null);
    clTitleView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;

    // The parent is released last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
