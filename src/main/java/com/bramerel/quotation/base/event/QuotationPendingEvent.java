/*
 * Event object holding a single public isOpen flag set at construction.
 */
package com.bramerel.quotation.base.event;

public class QuotationPendingEvent {

    public boolean isOpen;

    public QuotationPendingEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
