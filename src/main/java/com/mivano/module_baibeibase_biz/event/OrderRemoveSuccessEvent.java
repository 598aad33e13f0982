/*
 * Wraps one order detail model in a public field set at construction.
 */
package com.mivano.module_baibeibase_biz.event;

import com.mivano.module_baibeibase.model.ResOrderDetailModel;

public class OrderRemoveSuccessEvent {

    public ResOrderDetailModel orderDetail;

    public OrderRemoveSuccessEvent(ResOrderDetailModel orderDetail) {
        this.orderDetail = orderDetail;
    }
}
