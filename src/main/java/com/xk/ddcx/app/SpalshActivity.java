/*
 * Starts the city-list request, then posts navigation on its own handler one second later. That
 * delay runs on its own and does not wait for the reply.
 */
package com.xk.ddcx.app;

import android.os.Bundle;
import android.os.Handler;

import com.chediandian.core.ui.XKLayout;
import com.xk.ddcx.R;

/**
 * The launcher: loads the insured cities, then opens the main screen.
 */
@XKLayout(R.layout.activity_splash)
public class SpalshActivity extends BaseActivity {
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XKApplication.getRestClient().getCarService().listCities(new CityListCallback(this, this));
        handler.postDelayed(new SplashNavigationRunnable(this), 1000);
    }
}
