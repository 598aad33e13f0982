/*
 * Carries an address model and a type tag; the one-argument constructor sets the tag to
 * "type_address_add".
 */
package com.mivano.module_baibeibase_biz.event;

import com.mivano.module_baibeibase.model.ResAddrssModel;

public class AddressSaveSuccessEvent {

    public ResAddrssModel addrssModel;
    public String type;

    public AddressSaveSuccessEvent(ResAddrssModel addrssModel) {
        this(addrssModel, "type_address_add");
    }
    public AddressSaveSuccessEvent( ResAddrssModel addrssModel, String type) {
        this.addrssModel = addrssModel;
        this.type = type;
    }
}
