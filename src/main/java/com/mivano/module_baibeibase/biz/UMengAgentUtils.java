/*
 * Parses a JSON command string and forwards it to the Umeng analytics agent. The method "event"
 * logs params.eventId, while "beginLogPageView" and "endLogPageView" start and end page tracking
 * for params.pageName. Method names match regardless of case, and any other method does nothing.
 */
package com.mivano.module_baibeibase.biz;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class UMengAgentUtils {

    public static void umeng(Context context, String methodJson) {
        if (context == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(methodJson);
            String method = json.optString("method");

            // A missing params object throws a JSONException, which is printed and swallowed. A
            // missing eventId or pageName becomes "" through optString.
            if ("event".equalsIgnoreCase(method)) {
                JSONObject subJson = json.getJSONObject("params");
                String eventId = subJson.optString("eventId");
                // The application context is passed, so the event is not tied to the calling
                // activity's lifetime.
                MobclickAgent.onEvent(context.getApplicationContext(), eventId);
            } else if ("beginLogPageView".equalsIgnoreCase(method)) {
                JSONObject subJson = json.getJSONObject("params");
                String pageName = subJson.optString("pageName");
                MobclickAgent.onPageStart(pageName);
            }
            if ("endLogPageView".equalsIgnoreCase(method)) {
                JSONObject subJson = json.getJSONObject("params");
                String pageName = subJson.optString("pageName");
                MobclickAgent.onPageEnd(pageName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
