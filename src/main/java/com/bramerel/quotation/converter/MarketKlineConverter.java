/*
 * Converts "REAL_MARKET" messages into ResKLineWSPushModel through the shared Gson instance. The
 * action match is exact and case-sensitive, bodies are not cached, and dispatch accepts any
 * filter.
 */
package com.bramerel.quotation.converter;

import android.text.TextUtils;

import com.bramerel.quotation.base.IActionDispatch;
import com.bramerel.quotation.base.QuotationFilter;
import com.google.gson.Gson;
import com.syritix.guess.sdk.AppGson;
import com.mivano.module_baibeibase.model.ResKLineWSPushModel;

public class MarketKlineConverter implements IActionDispatch<ResKLineWSPushModel> {


    @Override
    public ResKLineWSPushModel convert(String json) throws Exception {
        Gson gson = AppGson.getGson();
        // Gson throws on malformed JSON; the client catches this separately for each dispatcher
        // and moves on.
        return gson.fromJson(json, ResKLineWSPushModel.class);
    }

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "REAL_MARKET");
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
