/*
 * Connects OpenAccountActivity's annotated fields and click handlers to its layout views. The
 * constructor looks up each view by id under the source view, casts it to the field's type and
 * assigns it straight into the activity's package-visible fields. Three of those views also get
 * click listeners that call the matching activity methods, and the binder keeps those views so
 * unbind can detach the listeners again. unbind clears everything and can run only once per
 * instance.
 */
package com.mivano.module_biz_my.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_biz_my.R;
import com.mivano.module_widget.et.ClearEditText;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already released.
   */
  private OpenAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener, as are the two fields below.
   */
  private View addrAreaClickView;

  private View bankSubSelClickView;

  private View nextClickView;

  @UiThread
  public OpenAccountActivity_ViewBinding(OpenAccountActivity target) {
    // With no explicit source, lookups run under the activity's window decor view, so the layout
    // must already be set on the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so layout mismatches show up at bind time rather than as later null
    // or cast errors.
    target.mTvErrEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field 'mTvErrEmail'", TextView.class);
    target.mTvErrAddrArea = Utils.findRequiredViewAsType(source, R.id.tv_addr_area_error, "field 'mTvErrAddrArea'", TextView.class);
    target.mTvErrAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail_error, "field 'mTvErrAddrDetail'", TextView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.cet_email, "field 'mEtEmail'", ClearEditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // uncast for the listener.
    view = Utils.findRequiredView(source, R.id.tv_addr_area, "field 'mTvAddrArea' and method 'onClickAddrArea'");
    target.mTvAddrArea = Utils.castView(view, R.id.tv_addr_area, "field 'mTvAddrArea'", TextView.class);
    addrAreaClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens the area
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddrArea();
      }
    });
    target.mEtAddrDetail = Utils.findRequiredViewAsType(source, R.id.cet_addr_detail, "field 'mEtAddrDetail'", ClearEditText.class);
    target.mTvAutonymOne = Utils.findRequiredViewAsType(source, R.id.tv_autonym_one, "field 'mTvAutonymOne'", TextView.class);
    target.mTvAutonymTwo = Utils.findRequiredViewAsType(source, R.id.tv_autonym_two, "field 'mTvAutonymTwo'", TextView.class);
    target.mTvAutonymThree = Utils.findRequiredViewAsType(source, R.id.tv_autonym_three, "field 'mTvAutonymThree'", TextView.class);
    target.mTvAutonymFour = Utils.findRequiredViewAsType(source, R.id.tv_autonym_four, "field 'mTvAutonymFour'", TextView.class);
    target.mTvAutonymFive = Utils.findRequiredViewAsType(source, R.id.tv_autonym_five, "field 'mTvAutonymFive'", TextView.class);
    target.mIvArrowAddr = Utils.findRequiredViewAsType(source, R.id.iv_arrow_addr_area, "field 'mIvArrowAddr'", ImageView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvOpenAccountSubInfo = Utils.findRequiredViewAsType(source, R.id.tv_open_account_sub_info, "field 'mTvOpenAccountSubInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_bank_name_sel, "field 'mClBankSubSel' and method 'onClickOpenAccountSubInfo'");
    target.mClBankSubSel = Utils.castView(view, R.id.cl_bank_name_sel, "field 'mClBankSubSel'", ConstraintLayout.class);
    bankSubSelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenAccountSubInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onClickSubmit'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    nextClickView = view;
    // Same debouncing on next, so a burst of taps starts one onClickSubmit rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAccountActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; the listeners are removed next so
    // the views no longer call back into the activity.
    target.mTvErrEmail = null;
    target.mTvErrAddrArea = null;
    target.mTvErrAddrDetail = null;
    target.mEtEmail = null;
    target.mTvAddrArea = null;
    target.mEtAddrDetail = null;
    target.mTvAutonymOne = null;
    target.mTvAutonymTwo = null;
    target.mTvAutonymThree = null;
    target.mTvAutonymFour = null;
    target.mTvAutonymFive = null;
    target.mIvArrowAddr = null;
    target.mIvArrow = null;
    target.mTvOpenAccountSubInfo = null;
    target.mClBankSubSel = null;
    target.mLlNext = null;

    addrAreaClickView.setOnClickListener(null);
    addrAreaClickView = null;
    bankSubSelClickView.setOnClickListener(null);
    bankSubSelClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
