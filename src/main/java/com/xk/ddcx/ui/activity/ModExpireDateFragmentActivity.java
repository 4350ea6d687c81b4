package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.xk.ddcx.app.DefaultInitFragmentActivity;
import com.xk.ddcx.ui.fragment.ModExpireDateFragment;

/**
 * Hosts ModExpireDateFragment for one car, whose id comes in the "carId" extra.
 */
public class ModExpireDateFragmentActivity extends DefaultInitFragmentActivity {

    public static void start(Context context, String carId) {
        Intent intent = new Intent(context, ModExpireDateFragmentActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return ModExpireDateFragment.newInstance(getIntent().getStringExtra("carId"));
    }
}
