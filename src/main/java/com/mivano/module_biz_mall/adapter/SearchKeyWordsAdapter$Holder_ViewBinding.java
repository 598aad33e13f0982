/*
 * Fills a search-suggestion row holder's text field from its item view, and unbind clears it
 * again; unbind works only once, because the target is dropped on the first call.
 */
package com.mivano.module_biz_mall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivano.module_biz_mall.R;

public class SearchKeyWordsAdapter$Holder_ViewBinding implements Unbinder {
  private SearchKeyWordsAdapter.Holder target;

  @UiThread
  public SearchKeyWordsAdapter$Holder_ViewBinding(SearchKeyWordsAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the row has no tv view or that view is not a TextView, naming the field in the
    // message.
    target.mTvKeyWord = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvKeyWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyWordsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKeyWord = null;
  }
}
