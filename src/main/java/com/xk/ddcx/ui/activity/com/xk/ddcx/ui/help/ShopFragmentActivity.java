/*
 * Hosts a ShopFragment built from the cityId and carId intent extras; a missing extra reaches the
 * fragment as null.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.xk.ddcx.app.DefaultInitFragmentActivity;
import com.xk.ddcx.ui.ShopFragment;

public class ShopFragmentActivity extends DefaultInitFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        return ShopFragment.newInstance(intent.getStringExtra("cityId"), intent.getStringExtra("carId"));
    }
}
