/*
 * Builds outgoing WebSocket text as a JSON object with "type" and "data" fields. bind and unbind
 * wrap one code, and getMarketSendData joins several codes.
 */
package com.bramerel.quotation.biz;

import org.json.JSONException;
import org.json.JSONObject;

public class QuotationDataFormat {
    public static String getBindMarketSendData(String code) {
        String type = "WS_RSP_TYPE_BINDPRODUCT";
        return getSendData(type, code);
    }

    public static String getUnBindMarketSendData(String code) {
        String type = "WS_RSP_TYPE_UNTYINGPRODUCT";
        return getSendData(type, code);
    }

    /**
     * 发送数据
     */
    public static String getMarketSendData(String type, String... codes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < codes.length; i++) {
            sb.append(codes[i]).append(",");
        }
        // Example: codes "A","B" build "A,B," and the trailing comma is cut, giving "A,B"; no
        // codes give an empty string.
        return getSendData(type, sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
    }

    public static String getSendData(String type, String code) {
        JSONObject sendData = new JSONObject();
        try {
            // putOpt skips a null name or value, so a null type or code leaves that key out of the
            // output.
            sendData.putOpt("type", type);
            sendData.putOpt("data", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendData.toString();
    }
}
