/*
 * Wires a MyFragment to the views of its layout. The constructor looks up each required view by
 * id, casts it into the fragment's field, and attaches click listeners that forward to the
 * fragment's handler methods. The binder keeps its own reference to every clicked view so that
 * unbind() can detach those listeners later. unbind() may run once, and afterwards the fragment's
 * view fields are null. A missing required id throws at bind time; only tv_login is looked up with
 * a plain findViewById.
 */
package com.mivano.baibeishiyimall.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.baibeishiyimall.R;

/**
 * Binds the views shared by the logged-out and logged-in "my" pages. tv_login exists only on the
 * logged-out page, so its click is bound only when the view is found.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and a null value there marks the binding as already released.
   */
  private MyFragment target;

  /**
   * These view fields exist only so that unbind() can remove the click listeners; the tv_login
   * holder stays null when that view is absent.
   */
  private View llBalanceOneView;

  private View llBalanceTwoView;

  private View llBalanceThreeView;

  private View llTwoLineTwoView;

  private View llTwoLineThreeView;

  private View tvLoginView;

  private View tvSignView;

  private View tvCallView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener only.
    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is absent or the
    // view has another type, so the layout must contain every one of these ids.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvBalanceOne = Utils.findRequiredViewAsType(source, R.id.tv_balance_one, "field 'mTvBalanceOne'", TextView.class);
    target.mTvBalanceTwo = Utils.findRequiredViewAsType(source, R.id.tv_balance_two, "field 'mTvBalanceTwo'", TextView.class);
    target.mTvBalanceThree = Utils.findRequiredViewAsType(source, R.id.tv_balance_three, "field 'mTvBalanceThree'", TextView.class);
    target.mTvTwoLineOne = Utils.findRequiredViewAsType(source, R.id.tv_two_line_one, "field 'mTvTwoLineOne'", TextView.class);
    target.mTvTwoLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_two_line_two, "field 'mTvTwoLineTwo'", TextView.class);
    target.mTvTwoLineThree = Utils.findRequiredViewAsType(source, R.id.tv_two_line_three, "field 'mTvTwoLineThree'", TextView.class);
    // The view is looked up once and then cast, so the field, the holder and the listener all
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onClickSing'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    tvSignView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onClickCall'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'mRvOrder'", RecyclerView.class);
    target.mRvServer = Utils.findRequiredViewAsType(source, R.id.rv_my_server, "field 'mRvServer'", RecyclerView.class);
    // The five balance tiles share one click method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_balance_one, "method 'onClickBalance'");
    llBalanceOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_two, "method 'onClickBalance'");
    llBalanceTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_three, "method 'onClickBalance'");
    llBalanceThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance(p0);
      }
    });
    // Of the two-line tiles, only the second and third get a listener; ll_two_line_one is not
    // bound here.
    view = Utils.findRequiredView(source, R.id.ll_two_line_two, "method 'onClickBalance'");
    llTwoLineTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_line_three, "method 'onClickBalance'");
    llTwoLineThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance(p0);
      }
    });
    // @Optional: absent from the logged-in layout.
    view = source.findViewById(R.id.tv_login);
    // A null result means the logged-in layout, so tvLoginView stays null and unbind() skips it.
    if (view != null) {
      tvLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickLogin();
        }
      });
    }
  }

  /**
   * Clears the fragment's view fields and the binder's own holders, and detaches each listener so
   * the views no longer reference the fragment through it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any field is cleared, so a second call fails at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTvBalanceOne = null;
    target.mTvBalanceTwo = null;
    target.mTvBalanceThree = null;
    target.mTvTwoLineOne = null;
    target.mTvTwoLineTwo = null;
    target.mTvTwoLineThree = null;
    target.mTvSign = null;
    target.mTvCall = null;
    target.mRvOrder = null;
    target.mRvServer = null;

    // The required views cannot be null here because binding would have thrown, so only
    // tvLoginView needs a guard.
    llBalanceOneView.setOnClickListener(null);
    llBalanceOneView = null;
    llBalanceTwoView.setOnClickListener(null);
    llBalanceTwoView = null;
    llBalanceThreeView.setOnClickListener(null);
    llBalanceThreeView = null;
    llTwoLineTwoView.setOnClickListener(null);
    llTwoLineTwoView = null;
    llTwoLineThreeView.setOnClickListener(null);
    llTwoLineThreeView = null;
    if (tvLoginView != null) {
      tvLoginView.setOnClickListener(null);
      tvLoginView = null;
    }
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
