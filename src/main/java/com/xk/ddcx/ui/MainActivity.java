/*
 * Hosts the three main tabs, home, order list and mine, which a FragmentTabController switches
 * over the radio group. On creation it starts location updates that report to a MainHandler,
 * checks the app version, posts an init task to that handler and starts a heartbeat task every
 * minute. REST calls go through XKApplication's client, with callbacks built around this activity.
 * onDestroy stops the heartbeat timer and the location updates that onCreate started.
 */
package com.xk.ddcx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.ui.fragment.OrderListFragment;
import com.xk.ddcx.util.AppUtils;
import com.xk.ddcx.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The main screen: home, order list and mine tabs. It locates the city, checks the version and
 * loads the invalid-pay info and coupon rules.
 */
@XKLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @XKView(R.id.main_tab_group)
    private RadioGroup tabGroup;

    /**
     * Created with the activity; the location updates and the posted init task both go through
     * this handler.
     */
    MainHandler handler = new MainHandler(this);
    LocationHelper locationHelper;
    boolean cityLoaded;
    /**
     * One timer per activity instance; once it is cancelled in onDestroy, it cannot schedule any
     * more tasks.
     */
    private Timer heartbeatTimer = new Timer();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Brings the main screen back to the top from any context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a context that is not an Activity start this screen, and CLEAR_TOP closes
        // the screens above an existing MainActivity instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new HomeFragment());
        fragments.add(new OrderListFragment());
        fragments.add(new MineFragment());
        FragmentTabController tabController = new FragmentTabController(this, fragments, R.id.main_content, tabGroup);
        tabController.setTabChangeListener(new MainTabChangeListener(this));

        // onDestroy calls stopLocation on this helper, so it must be created here before anything
        // can destroy the activity.
        locationHelper = new LocationHelper(this);
        locationHelper.startLocation(handler);
        checkVersion();
        // Posting the task defers the init work until onCreate has returned and the message queue
        // reaches it.
        handler.post(new InitRunnable(this));
        // The first heartbeat comes after 60 seconds and then every 60 seconds, running on the
        // timer's own thread rather than the main thread.
        heartbeatTimer.schedule(new HeartbeatTask(this), 60 * 1000, 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops any further heartbeats from firing for an activity that
        // is being destroyed.
        heartbeatTimer.cancel();
        locationHelper.stopLocation();
        super.onDestroy();
    }

    void loadCity(String latitude, String longitude) {
        XKApplication.getRestClient().getCarService().locateCity(latitude, longitude, new CityCallback(this, this));
    }

    void checkVersion() {
        XKApplication.getRestClient().getCommonService().getAppVersion("2", AppUtils.getVersionName(this), new VersionCallback(this, this));
    }

    void loadInvalidPayInfo() {
        XKApplication.getRestClient().getCommonService().getInvalidPayInfo(new InvalidPayCallback(this, this));
    }
}
