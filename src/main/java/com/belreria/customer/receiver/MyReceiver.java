/*
 * Receives push-service broadcasts and acts on the action string. A registration only logs the id.
 * A custom message or a received notification goes to processCustomMessage, which may show a local
 * notification. An opened notification starts StartActivity with the same extras, and any other
 * action is only logged. printBundle formats the extras for the log line, and every exception in
 * onReceive is caught and logged.
 */
package com.belreria.customer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.StartActivity;
import com.belreria.library.model.PushExtraRes;
import com.belreria.library.utils.NotifycationUtils;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.DataHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag used by every log call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";
    Ringtone ringtone=null;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Each branch compares its constant against the action, so a null action falls through
            // to the unhandled branch without throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent, so a notification without an id
                // logs 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Received notifications take the same path as custom messages, so both can
                // produce a local notification.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // 打开自定义的Activity
                Intent i = new Intent(context, StartActivity.class);
                // All push extras are copied so StartActivity can read the payload. NEW_TASK is
                // needed because a receiver's context is not an Activity, and CLEAR_TOP reuses an
                // existing StartActivity and drops any activities above it.
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // The broadcast never fails outward; any error from reading the extras or starting the
            // activity ends here.
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key, using a typed getter for the notification id and
        // connection keys and generic get for the rest.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extra string adds no line and only logs an info message.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The extra is read as a JSON object and each top-level key adds its own line;
                    // {"a":1,"b":"x"} gives two lines, "[a - 1]" and "[b - x]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra logs an error and the loop moves on to the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 开启了活动推送且通知权限打开时，显示本地通知
    private void processCustomMessage(Context context, Bundle bundle) {
        // Nothing is shown unless the activity-push setting is on and the system allows this app's
        // notifications.
        if(DataHelper.getInstance().getActivityPush() && NotifycationUtils.isNotificationEnabled(context)){
            String title=bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            String alert = bundle.getString("cn.jpush.android.ALERT");

            PushExtraRes pushExtraRes=null;
            try {
                Gson gson = new Gson();
                // A null or malformed extra leaves pushExtraRes null, because the exception is
                // caught, so the title falls back to the app name.
                pushExtraRes=gson.fromJson(extra,PushExtraRes.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
           // The second text is the extra's title, or the app name when the extra is null or has
           // an empty title. A custom message has no notification title: that text heads it and
           // the message itself is shown below it.
           String second = pushExtraRes==null || TextUtils.isEmpty(pushExtraRes.getTitle()) ?context.getString(R.string.app_name):pushExtraRes.getTitle();
           // Example: a notification titled "T" with no message shows "T" over the fallback text;
           // a custom message "M" whose extra title is "E" shows "E" over "M". R.raw.notification
           // is passed as the raw resource.
           AppHelper.showNotification(context, TextUtils.isEmpty(message) ? title : second, TextUtils.isEmpty(message) ? second : message, R.raw.notification);
        }
    }
}
