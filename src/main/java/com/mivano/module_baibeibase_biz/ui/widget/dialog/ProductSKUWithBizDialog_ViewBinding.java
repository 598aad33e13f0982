/*
 * Attaches the confirm button to ProductSKUWithBizDialog.onClickConfirm on top of the parent
 * dialog's bindings, and detaches it on unbind.
 */
package com.mivano.module_baibeibase_biz.ui.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.ui.ProductSKUDialog_ViewBinding;

public class ProductSKUWithBizDialog_ViewBinding extends ProductSKUDialog_ViewBinding {
  private ProductSKUWithBizDialog target;

  private View btnConfirm;

  @UiThread
  public ProductSKUWithBizDialog_ViewBinding(ProductSKUWithBizDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    btnConfirm = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // This class's own click listener is removed first, then super.unbind clears the parent's
    // bindings; a second unbind throws before touching either.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;

    super.unbind();
  }
}
