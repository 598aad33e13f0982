/*
 * Turns WebSocket messages of type "winning" into LotteryInfo objects using the shared Gson
 * instance. Their bodies are never cached.
 */
package com.bramerel.quotation.converter;

import android.text.TextUtils;

import com.bramerel.quotation.base.IActionDispatch;
import com.bramerel.quotation.base.QuotationFilter;
import com.bramerel.quotation.model.LotteryInfo;
import com.google.gson.Gson;
import com.syritix.guess.sdk.AppGson;

public class LotteryInfoConverter implements IActionDispatch<LotteryInfo> {

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "winning");
    }

    @Override
    public LotteryInfo convert(String json) throws Exception {
        Gson gson = AppGson.getGson();
        return gson.fromJson(json, LotteryInfo.class);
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
