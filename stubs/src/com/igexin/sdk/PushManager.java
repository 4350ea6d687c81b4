// Stand-in for the push service SDK (com.igexin.sdk): a client id per install, messages delivered as broadcasts.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Talks to the app through broadcasts of ACTION inside the app's own package: extra "action" is
 * ACTION_GET_CLIENTID with "clientid", or ACTION_GET_MSG_DATA with "payload" (bytes), "taskid" and
 * "messageid". The app's receiver declares ACTION in its intent filter.
 */
public class PushManager {

    public static final String ACTION = "com.igexin.sdk.action.PUSH_MESSAGE";
    public static final int ACTION_GET_MSG_DATA = 10001;
    public static final int ACTION_GET_CLIENTID = 10002;

    private static PushManager instance;

    private Context context;
    private final Set<String> delivered = new HashSet<String>();

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Starts the service: gives this install its client id (made once, then kept) and tells the app.
     */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).commit();
        }
        Intent intent = newIntent(ACTION_GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        this.context.sendBroadcast(intent);
    }

    /**
     * Delivers a pass-through message to the app, as the service does when one arrives; false before
     * initialize.
     */
    public synchronized boolean deliverMessage(String taskId, String messageId, byte[] payload) {
        if (context == null) {
            return false;
        }
        delivered.add(taskId + "/" + messageId);
        Intent intent = newIntent(ACTION_GET_MSG_DATA);
        intent.putExtra("taskid", taskId);
        intent.putExtra("messageid", messageId);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Acknowledges a message; true only for a message this service delivered.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return delivered.contains(taskId + "/" + messageId);
    }

    private Intent newIntent(int action) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", action);
        return intent;
    }
}
