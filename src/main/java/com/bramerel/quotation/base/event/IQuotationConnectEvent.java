/*
 * Callback contract for a QuotationConnectEvent carrying connection success or failure.
 */
package com.bramerel.quotation.base.event;

public interface IQuotationConnectEvent {

    void onEvent(QuotationConnectEvent adapter);
}
