/*
 * Connects SearchActivity's fields to its layout. The constructor finds each required view by id
 * in the source view, casts it and assigns the matching activity field. It also attaches a
 * debounced click listener to iv_clean that calls onClickClean. unbind reverses this exactly once,
 * nulling every field and detaching the listener; a second call throws IllegalStateException.
 */
package com.mivano.module_biz_mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.et.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View ivCleanView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtKeyWord'", ClearEditText.class);
    target.mClSearchHot = Utils.findRequiredViewAsType(source, R.id.cl_search_hot, "field 'mClSearchHot'", ConstraintLayout.class);
    target.mFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.tfl_search_hot, "field 'mFlowLayoutHot'", TagFlowLayout.class);
    target.mClSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'mClSearchHistory'", ConstraintLayout.class);
    target.mFlowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'mFlowLayoutHistory'", TagFlowLayout.class);
    // iv_clean is both a field and a click target, so it is found once and the view is kept in
    // ivCleanView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'mIvClean' and method 'onClickClean'");
    target.mIvClean = Utils.castView(view, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
    ivCleanView = view;
    // DebouncingOnClickListener routes the tap to doClick, which clears the history through
    // onClickClean.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClean();
      }
    });
    target.mRvKeyWord = Utils.findRequiredViewAsType(source, R.id.rv_key_word, "field 'mRvKeyWord'", RecyclerView.class);
    target.mFlSearchResult = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'mFlSearchResult'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvResult'", RecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty_all, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails fast instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClMain = null;
    target.mEtKeyWord = null;
    target.mClSearchHot = null;
    target.mFlowLayoutHot = null;
    target.mClSearchHistory = null;
    target.mFlowLayoutHistory = null;
    target.mIvClean = null;
    target.mRvKeyWord = null;
    target.mFlSearchResult = null;
    target.mSwipeRefreshLayout = null;
    target.mRvResult = null;
    target.mFlEmpty = null;

    // Detaching the listener drops the anonymous class's reference to the activity before the view
    // reference is released.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
