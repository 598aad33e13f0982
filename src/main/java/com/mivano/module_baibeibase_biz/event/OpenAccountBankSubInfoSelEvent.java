/*
 * Holds one bank sub-info model; the no-argument constructor leaves mInfo null for events that
 * carry nothing.
 */
package com.mivano.module_baibeibase_biz.event;

import com.mivano.module_baibeibase.model.ResOpenAccountBankSubInfoModel;

public class OpenAccountBankSubInfoSelEvent {

    public ResOpenAccountBankSubInfoModel mInfo;

    public OpenAccountBankSubInfoSelEvent() {
    }

    public OpenAccountBankSubInfoSelEvent(ResOpenAccountBankSubInfoModel mInfo) {
        this.mInfo = mInfo;
    }
}
