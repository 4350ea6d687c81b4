/*
 * Handler for MainActivity that, on message 10, loads the city from the location helper's latitude
 * and longitude; other codes are ignored.
 */
package com.xk.ddcx.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

     /**
      * The implicit no-argument Handler constructor binds to the creating thread's Looper, so this
      * must be built on a thread that has one, such as the main thread.
      */
     MainHandler(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;

     @Override
     public void handleMessage(Message msg) {
         switch (msg.what) {
             case 10:
                 activity.loadCity(activity.locationHelper.getLatitude(), activity.locationHelper.getLongitude());
                 break;
         }
         
     }
}
