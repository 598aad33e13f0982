/*
 * A cancellation reason paired with a selection flag.
 */
package com.mivano.module_baibeibase.model;

public class ResCancelReasonModel {
    public String reason;
    public boolean isSel;

    /**
     * New reasons start unselected unless the two-argument constructor says otherwise.
     */
    public ResCancelReasonModel(String reason) {
        this(reason,false);
    }

    public ResCancelReasonModel(String reason, boolean isSel) {
        this.reason = reason;
        this.isSel = isSel;
    }
}
