/*
 * Connects TokenExchangeActivity's balance label, tips label, count field and submit button to its
 * layout. The submit button view is looked up once, cast into mBtnSubmit, and given a debouncing
 * listener that calls onClickSubmit. unbind nulls the four activity fields and removes that
 * listener. unbind throws if it is called again after bindings are cleared.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;

public class TokenExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TokenExchangeActivity target;

  /**
   * Holds the view found for btn_submit so unbind can detach its listener.
   */
  private View view2131427376;

  @UiThread
  public TokenExchangeActivity_ViewBinding(TokenExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenExchangeActivity_ViewBinding(final TokenExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvTipsExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_tips, "field 'mTvTipsExchange'", TextView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.cet_count, "field 'mEtCount'", ClearEditText.class);
    // One lookup serves both the field and the click handler, and an error message names both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    // Fails if the view found for btn_submit is not a Button.
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131427376 = view;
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
    TokenExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws before touching nulled state.
    this.target = null;

    target.mTvIntegral = null;
    target.mTvTipsExchange = null;
    target.mEtCount = null;
    target.mBtnSubmit = null;

    // Removing the listener stops taps from calling onClickSubmit on an unbound activity.
    view2131427376.setOnClickListener(null);
    view2131427376 = null;
  }
}
