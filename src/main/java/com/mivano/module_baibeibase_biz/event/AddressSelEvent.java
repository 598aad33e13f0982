/*
 * Wraps one address model in a public field set at construction.
 */
package com.mivano.module_baibeibase_biz.event;

import com.mivano.module_baibeibase.model.ResAddrssModel;

public class AddressSelEvent {

    public ResAddrssModel addr;

    public AddressSelEvent(ResAddrssModel addr) {
        this.addr = addr;
    }
}
