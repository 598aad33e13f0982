/*
 * Maps "toUser" messages to OrderWinInfo using the shared Gson. Nothing is cached, and dispatch
 * always returns true, so a registered filter with this action makes the client's callback return
 * false.
 */
package com.bramerel.quotation.converter;

import android.text.TextUtils;

import com.bramerel.quotation.base.IActionDispatch;
import com.bramerel.quotation.base.QuotationFilter;
import com.bramerel.quotation.model.OrderWinInfo;
import com.google.gson.Gson;
import com.syritix.guess.sdk.AppGson;

public class OrderWinConverter implements IActionDispatch<OrderWinInfo> {

    @Override
    public OrderWinInfo convert(String json) throws Exception {
        Gson gson = AppGson.getGson();
        return gson.fromJson(json, OrderWinInfo.class);
    }

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "toUser");
    }

    @Override
    public boolean canCache() {
        return false;
    }

    @Override
    public boolean dispatch(QuotationFilter filter, Object messageObj) {
        return true;
    }

}
