/*
 * A broadcast receiver whose onReceive takes the context and intent and returns without doing
 * anything.
 */
package com.xk.ddcx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
