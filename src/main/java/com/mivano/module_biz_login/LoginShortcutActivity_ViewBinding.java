/*
 * Binds LoginShortcutActivity's title bar, phone field, code field and code button from a root
 * view. It attaches debounced click listeners that call onClickCode and onClickLogin. The code
 * view is stored both in mTvCode and in codeView, so unbind can remove its listener after the
 * activity field is cleared. unbind clears the fields and listeners and throws if called a second
 * time.
 */
package com.mivano.module_biz_login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.mivano.module_widget.titlebar.XTitleBar;

public class LoginShortcutActivity_ViewBinding implements Unbinder {
  private LoginShortcutActivity target;

  private View codeView;

  private View loginView;

  @UiThread
  public LoginShortcutActivity_ViewBinding(LoginShortcutActivity target) {
    // Searches from the decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginShortcutActivity_ViewBinding(final LoginShortcutActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mEtCode'", EditText.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is a TextView, naming the field if the check fails.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClickCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    codeView = view;
    // Debouncing ignores a second tap before the first click is posted, which keeps a double tap
    // from sending two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginShortcutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a repeated unbind stops at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvCode = null;

    // Listeners are detached before the references are dropped so the views stop pointing back at
    // the activity.
    codeView.setOnClickListener(null);
    codeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
