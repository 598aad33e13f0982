/*
 * Wraps one date request model in a public field set at construction.
 */
package com.mivano.module_baibeibase_biz.event;

import com.mivano.module_baibeibase.model.ReqDateModel;

public class BalanceAndIntegralRecodeRefreshEvent {

    public ReqDateModel model;

    public BalanceAndIntegralRecodeRefreshEvent(ReqDateModel model) {
        this.model = model;
    }
}
