/*
 * Declares the view/presenter pair for removing an order: the presenter takes the order id from
 * the view and reports success or a failure message back.
 */
package com.mivano.module_baibeibase_biz.presenter.shopcart;

import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface OrderRemoveContract {
  public static interface View extends IAppPresenterView {
    String getOrderId();
    void onRemoveOrderSuccess();
    void onRemoveOrderFailed(String msg);
  }

  public static interface Presenter extends IAppPresenter {
    void removeOrder();
  }
}
