/*
 * Connects TokenGiveActivity's annotated fields and click handlers to the views in its layout, and
 * releases them again. The constructor looks up each required view in the source view and assigns
 * it to the activity's field. For the four clickable views it attaches a listener that calls the
 * matching handler method. unbind reverses this: it clears the fields and removes those listeners,
 * and it can run only once.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class TokenGiveActivity_ViewBinding implements Unbinder {
  private TokenGiveActivity target;

  /**
   * These four views are kept only so unbind can remove the click listeners added in the
   * constructor.
   */
  private View viewTvCodeGet;

  private View viewBtnSubmit;

  private View viewLlProtocolSel;

  private View viewTvProtocol;

  @UiThread
  public TokenGiveActivity_ViewBinding(TokenGiveActivity target) {
    // With only the activity given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenGiveActivity_ViewBinding(final TokenGiveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks that id, so a
    // renamed layout view shows up at bind time.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_two, "field 'mTvTips'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'mEtName'", ClearEditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.cet_count, "field 'mEtCount'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mEtCode'", ClearEditText.class);
    target.mTvTokenEnable = Utils.findRequiredViewAsType(source, R.id.tv_token_enable, "field 'mTvTokenEnable'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    // This view is both a field and a click target. It is looked up once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'mTvCode' and method 'onClickGetCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code_get, "field 'mTvCode'", TextView.class);
    viewTvCodeGet = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before forwarding
    // to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    target.mIvProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'mIvProtocol'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol_sel, "method 'onClickSelProtocol'");
    viewLlProtocolSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClickProtocol'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenGiveActivity target = this.target;
    // A second unbind fails here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtCount = null;
    target.mEtCode = null;
    target.mTvTokenEnable = null;
    target.mTvFee = null;
    target.mTvCode = null;
    target.mIvProtocol = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it after unbinding.
    viewTvCodeGet.setOnClickListener(null);
    viewTvCodeGet = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlProtocolSel.setOnClickListener(null);
    viewLlProtocolSel = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}
