/*
 * Sends bind and unbind requests for one product code through the QuotationManager singleton,
 * using text formatted by QuotationDataFormat.
 */
package com.bramerel.quotation.biz;

import android.text.TextUtils;

import com.bramerel.quotation.QuotationManager;

public class QuotationMsgSender {
    public static void bind(String code) {
        // A null or empty code sends nothing.
        if (!TextUtils.isEmpty(code)) {
            String data = QuotationDataFormat.getBindMarketSendData(code);
            QuotationManager.getInstance().send(data);
        }
    }

    public static void unbind(String code) {
        if (!TextUtils.isEmpty(code)) {
            String data = QuotationDataFormat.getUnBindMarketSendData(code);
            QuotationManager.getInstance().send(data);
        }
    }


}
