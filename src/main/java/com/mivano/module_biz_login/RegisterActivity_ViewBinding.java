/*
 * Binds RegisterActivity's nine view fields from a root view. It also attaches debounced click
 * listeners to five clickable views: the SMS code button, the terms toggle row, the register
 * button and the two terms links. Each listener calls the matching activity handler. Every
 * clickable view is kept in its own field so unbind can detach its listener. A missing id or wrong
 * view class throws during construction. unbind clears the fields and listeners and throws on a
 * second call.
 */
package com.mivano.module_biz_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View codeView;

  private View protocolSelView;

  private View registerView;

  private View protocolRegisterView;

  private View protocolPrivateView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.cet_pwd_again, "field 'mEtPwdAgain'", ClearEditText.class);
    target.mEtInvitationCode = Utils.findRequiredViewAsType(source, R.id.cet_invitation_code, "field 'mEtInvitationCode'", ClearEditText.class);
    // One lookup serves both mTvCode and onClickCode. castView checks that the view is a TextView
    // before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClickCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    // The invitation row and the terms image are plain fields with no listener.
    target.mLlInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'mLlInviteCode'", LinearLayout.class);
    target.mIvProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'mIvProtocol'", ImageView.class);
    // The whole row is the click target, so tapping anywhere in it toggles agreement.
    view = Utils.findRequiredView(source, R.id.ll_protocol_sel, "method 'onClickSelProtocol'");
    protocolSelView = view;
    // Debouncing matters here because the handler toggles state: without it, two fast clicks would
    // flip the terms twice and cancel out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_register, "method 'onClickProtocol'");
    protocolRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_private, "method 'onClickProtocolPrivate'");
    protocolPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocolPrivate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Setting target to null before clearing makes any later unbind stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mEtInvitationCode = null;
    target.mTvCode = null;
    target.mLlInviteCode = null;
    target.mIvProtocol = null;

    // Each listener is removed before its view reference is dropped, so the views no longer
    // reference the activity through the anonymous classes.
    codeView.setOnClickListener(null);
    codeView = null;
    protocolSelView.setOnClickListener(null);
    protocolSelView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    protocolRegisterView.setOnClickListener(null);
    protocolRegisterView = null;
    protocolPrivateView.setOnClickListener(null);
    protocolPrivateView = null;
  }
}
