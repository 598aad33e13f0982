/*
 * Connects ShopCartFragment to its layout: it fills ten view fields and puts debounced click
 * listeners on seven views, each forwarding to a handler method on the fragment. Where a view is
 * both a field and a click target, a single findRequiredView lookup is cast into the field and
 * also used for the listener. Two listeners target onClickSell, so both the select-all icon and
 * the select-all text trigger it. unbind reverses everything, clearing the fields and detaching
 * every listener, and may be called only once.
 */
package com.mivano.baibeishiyimall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ShopCartFragment target;

  /**
   * The seven views below are held only so unbind can detach their listeners; tvBuyView and
   * tvSelAllView have no matching field on the fragment.
   */
  private View tvEditView;

  private View ivSelAllView;

  private View tvSettlementView;

  private View tvJoinCollectView;

  private View tvDeleteView;

  private View tvBuyView;

  private View tvSelAllView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    // The description names both the field and the method, so a missing view produces an error
    // that points at both.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClickEdit'");
    // castView checks the type of a view already found, so the edit button costs one lookup
    // instead of two.
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_all, "field 'mLlEmpty'", LinearLayout.class);
    // The select-all icon calls onClickSell; the tv_sel_all text near the end of the constructor
    // calls the same method.
    view = Utils.findRequiredView(source, R.id.iv_sel_all, "field 'mIvSelAll' and method 'onClickSell'");
    target.mIvSelAll = Utils.castView(view, R.id.iv_sel_all, "field 'mIvSelAll'", ImageView.class);
    ivSelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSell();
      }
    });
    target.mTvAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_amount_all, "field 'mTvAmountAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'mTvSettlement' and method 'onClickSettlement'");
    target.mTvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'mTvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettlement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_collect, "field 'mTvJoinCollect' and method 'onClickJoinCollect'");
    target.mTvJoinCollect = Utils.castView(view, R.id.tv_join_collect, "field 'mTvJoinCollect'", TextView.class);
    tvJoinCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickDelete'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // The buy button is needed only for its click, so no field is filled and it is found with a
    // method-only description.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBuy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    // Second trigger for onClickSell, so tapping either the icon or the label gives the same
    // result.
    view = Utils.findRequiredView(source, R.id.tv_sel_all, "method 'onClickSell'");
    tvSelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten field references are cleared here; the seven held views are handled below.
    target.mClMain = null;
    target.mTvEdit = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
    target.mIvSelAll = null;
    target.mTvAmountAll = null;
    target.mTvSettlement = null;
    target.mTvJoinCollect = null;
    target.mTvDelete = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that still refers to the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivSelAllView.setOnClickListener(null);
    ivSelAllView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    tvJoinCollectView.setOnClickListener(null);
    tvJoinCollectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSelAllView.setOnClickListener(null);
    tvSelAllView = null;
  }
}
