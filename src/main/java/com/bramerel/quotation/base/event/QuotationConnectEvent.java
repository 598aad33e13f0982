package com.bramerel.quotation.base.event;

/**
 * Posted when the quotation socket opens (true) or fails (false).
 */
public class QuotationConnectEvent {

    public boolean isSuccess;

    public QuotationConnectEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
