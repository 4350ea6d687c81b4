/*
 * Receives broadcasts from the push SDK and acts on the action code in the extras. For payload
 * messages it sends a delivery receipt, parses the JSON, may refresh the user info, and posts a
 * notification that opens MainActivity. For client-ID messages it registers that ID with the
 * server along with the current user ID, the OS version and the device model.
 */
package com.xk.ddcx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.PushBean;
import com.xk.ddcx.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // Unknown action values do nothing.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                // The receipt above is sent even when the payload is null; its result is only
                // printed.
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    handlePushPayload(context, data);
                }

                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.d("GetuiCID", "CID:" + cid);
                String userId = UserManager.getInstance().getUserId();

                // The literal "2", the OS release and the device model are sent with the cid and
                // the stored user ID; PushIdCallback ignores the reply.
                XKApplication.getRestClient().getCommonService().bindPush(cid, userId, "2", Build.VERSION.RELEASE, Build.MODEL, new PushIdCallback(this,context));
                break;
            default:
                break;
        }
    }

    /**
     * Missing keys keep their defaults: targetType 0, empty title and msg, null userCarId.
     * Malformed JSON, or a value that can't be read as the requested type, throws JSONException;
     * that is only printed, so no notification is shown.
     */
    private void handlePushPayload(Context context, String data) {
        PushBean customMsg = new PushBean();
        try {
            JSONObject customMsgJson = NBSJSONObjectInstrumentation.init(data);
            int targetType = 0;
            String title = "";
            String msg = "";
            String userCarId = null;
            if (customMsgJson.has("targetType")) {
                targetType = customMsgJson.getInt("targetType");
            }

            if (customMsgJson.has("title")) {
                title = customMsgJson.getString("title");
            }
            if (customMsgJson.has("msg")) {
                msg = customMsgJson.getString("msg");
            }
            customMsg.setMsg(msg);

            if (customMsgJson.has("userCarId")) {
                userCarId = customMsgJson.getString("userCarId");
            }

            // Only 9001 through 9007 inclusive refresh the user info, e.g. 9004 does and 9008 does
            // not; the notification is posted either way.
            if (targetType>=9001&&targetType<=9007){
                UserManager.getInstance().refreshUserInfo();
            }
            // 将跳转目标对象对象传入
            Intent intent = buildIntent(context, 2, null, null,userCarId);
            showNotification(intent, title, msg,context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Only type 2 sets a target class; any other type returns an empty Intent. arg1, objId and
     * userCarId don't affect the result.
     */
    public Intent buildIntent(Context context,int targetType, String arg1, String objId,String userCarId) {
        Intent mIntent = new Intent();

        switch (targetType) {
            case 2:
                mIntent.setClass(context, MainActivity.class);
                break;
            default:
                break;
        }
        return mIntent;

    }

    /**
     * The request code and notification ID are both 15551, so each new push replaces the previous
     * notification, and FLAG_UPDATE_CURRENT swaps in the latest intent.
     */
    private void showNotification(Intent intent, String title, String content,Context context) {
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotification = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(content)
                .setContentIntent(PendingIntent.getActivity(context, 15551, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();

        // 设置图标，提示文字，提示方式等属性
        mNotification.icon = R.mipmap.ic_launcher; // 通知的图标
        mNotification.tickerText = title; // 提示文字
        // Adds sound to the builder's defaults; the auto-cancel flag below removes the
        // notification when it is tapped.
        mNotification.defaults |= Notification.DEFAULT_SOUND;

        mNotification.flags |= Notification.FLAG_AUTO_CANCEL; // 通知标识

        mNotifyManager.notify(15551, mNotification);
    }

}
