/*
 * Receives JPush broadcasts, logs each one with a dump of its extras, then dispatches on the
 * action. Most actions are only logged. An opened notification is the one case with an effect:
 * openNotification reads the EXTRA JSON and hands its imgUrl to AppRouter. printBundle only builds
 * log text, and the catch in onReceive keeps any exception from escaping the receiver.
 */
package com.mivano.module_baibeibase.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_base.utils.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BramerelJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The extras dump runs before the action check, so it is logged for every action,
            // including unhandled ones.
            Logger.d(TAG, "[BramerelJPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[BramerelJPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[BramerelJPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[BramerelJPushReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the ID key is absent, so a missing ID logs as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[BramerelJPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[BramerelJPushReceiver] 用户点击打开了通知");

                // This is the only branch that acts; the whole bundle is passed so
                // openNotification can read EXTRA.
                openNotification(context,bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[BramerelJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent rather than the bundle; false is reported when the extra is
                // absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[BramerelJPushReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[BramerelJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Catching Exception also covers failures inside printBundle or any branch, such as a
            // lookup on an absent bundle, so onReceive returns normally after logging.
            Log.e(TAG, "[BramerelJPushReceiver] onReceive failed for " + intent.getAction(), e);

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed line per extra; keys known to hold an int or a boolean use
        // the typed getter, and all others go through get().
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A null or empty EXTRA adds no line at all, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each JSON key becomes its own line, e.g. {"imgUrl":"a"} yields
                    // key:cn.jpush.android.EXTRA, value: [imgUrl - a]; if the text is not valid
                    // JSON, nothing is appended for this key and the loop goes on.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Parses EXTRA as JSON and routes to its imgUrl; a missing imgUrl key or malformed JSON throws
     * JSONException, whose stack trace is printed, and no route is taken.
     */
    private void openNotification(Context context,Bundle bundle){
        String myValue = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(myValue);
            String imgUrl = extrasJson.getString("imgUrl");
            Logger.i(TAG,"imgUrl = "+imgUrl);
            AppRouter.route(context,imgUrl,true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
