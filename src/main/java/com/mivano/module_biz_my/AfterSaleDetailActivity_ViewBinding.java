/*
 * Binds AfterSaleDetailActivity's @BindView fields to views in its layout and wires the @OnClick
 * handler, and unbind clears them all again. The one-argument constructor uses the window's decor
 * view as the search root, and the two-argument one looks up every id under the given root. Each
 * lookup must succeed, so the activity's layout has to contain all of these ids with matching view
 * types. The instance keeps only the target and the one clickable view. These are what unbind
 * needs to release.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AfterSaleDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View view2131427899;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    // Binding from the decor view assumes the activity's content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException naming the field when the id is
    // missing or the view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mIvLineOne = Utils.findRequiredViewAsType(source, R.id.iv_line_one, "field 'mIvLineOne'", ImageView.class);
    target.mIvLineTwo = Utils.findRequiredViewAsType(source, R.id.iv_line_two, "field 'mIvLineTwo'", ImageView.class);
    target.mIvLineThree = Utils.findRequiredViewAsType(source, R.id.iv_line_three, "field 'mIvLineThree'", ImageView.class);
    target.mIvPointUnselThree = Utils.findRequiredViewAsType(source, R.id.iv_red_unsel_three, "field 'mIvPointUnselThree'", ImageView.class);
    target.mIvPointUnselFour = Utils.findRequiredViewAsType(source, R.id.iv_red_unsel_four, "field 'mIvPointUnselFour'", ImageView.class);
    target.mIvPointOne = Utils.findRequiredViewAsType(source, R.id.iv_red_sel_one, "field 'mIvPointOne'", ImageView.class);
    target.mIvPointTwo = Utils.findRequiredViewAsType(source, R.id.iv_red_sel_two, "field 'mIvPointTwo'", ImageView.class);
    target.mIvPointThree = Utils.findRequiredViewAsType(source, R.id.iv_red_sel_three, "field 'mIvPointThree'", ImageView.class);
    target.mIvPointFour = Utils.findRequiredViewAsType(source, R.id.iv_red_sel_four, "field 'mIvPointFour'", ImageView.class);
    target.mTvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time_one, "field 'mTvTimeOne'", TextView.class);
    target.mTvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time_two, "field 'mTvTimeTwo'", TextView.class);
    target.mTvTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time_three, "field 'mTvTimeThree'", TextView.class);
    target.mTvTimeFour = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time_four, "field 'mTvTimeFour'", TextView.class);
    target.mTvTimeTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title_two, "field 'mTvTimeTitleTwo'", TextView.class);
    target.mTvTimeTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title_three, "field 'mTvTimeTitleThree'", TextView.class);
    target.mTvTimeTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title_four, "field 'mTvTimeTitleFour'", TextView.class);
    target.mTvContext1 = Utils.findRequiredViewAsType(source, R.id.tv_status_content1, "field 'mTvContext1'", TextView.class);
    target.mTvContext2 = Utils.findRequiredViewAsType(source, R.id.tv_status_content2, "field 'mTvContext2'", TextView.class);
    target.mClExpress = Utils.findRequiredViewAsType(source, R.id.cl_express, "field 'mClExpress'", ConstraintLayout.class);
    target.mEtExpressCom = Utils.findRequiredViewAsType(source, R.id.et_express_com, "field 'mEtExpressCom'", ClearEditText.class);
    target.mEtExpressNo = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'mEtExpressNo'", ClearEditText.class);
    // Looked up as a plain View first, because the same view is both cast into mTvBtn and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClickBtn'");
    target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    view2131427899 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap runs onClickBtn once, for
    // example when the cancel confirm dialog opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRvAfterSaleInfo = Utils.findRequiredViewAsType(source, R.id.rv_after_sale_info, "field 'mRvAfterSaleInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // Throws when unbind is called a second time, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the activity is no longer referenced even though the local
    // copy is still used below.
    this.target = null;

    target.mTitleBar = null;
    target.mIvLineOne = null;
    target.mIvLineTwo = null;
    target.mIvLineThree = null;
    target.mIvPointUnselThree = null;
    target.mIvPointUnselFour = null;
    target.mIvPointOne = null;
    target.mIvPointTwo = null;
    target.mIvPointThree = null;
    target.mIvPointFour = null;
    target.mTvTimeOne = null;
    target.mTvTimeTwo = null;
    target.mTvTimeThree = null;
    target.mTvTimeFour = null;
    target.mTvTimeTitleTwo = null;
    target.mTvTimeTitleThree = null;
    target.mTvTimeTitleFour = null;
    target.mTvContext1 = null;
    target.mTvContext2 = null;
    target.mClExpress = null;
    target.mEtExpressCom = null;
    target.mEtExpressNo = null;
    target.mTvBtn = null;
    target.mTvInfoTitle = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mRvAfterSaleInfo = null;

    // Removing the listener lets the button's listener stop holding a reference back to the
    // activity.
    view2131427899.setOnClickListener(null);
    view2131427899 = null;
  }
}
