package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.InsCarCenterAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the car to quote for: lists the user's audited cars; InsCarCenterCallback handles a tap.
 */
@XKLayout(R.layout.activity_ins_car_center_layout)
public class InsCarCenterActivity extends BaseActivity {

    @XKView(R.id.recycler_ins_car_center)
    RecyclerView recyclerView;
    InsCarCenterAdapter adapter;
    List<UserCarDto> carList = new ArrayList<UserCarDto>();
    Context context;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InsCarCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        XKApplication.getRestClient().getCarService().listUserCars(UserManager.getInstance().getUserId(),
                new InsCarCenterCallback(this, context));
    }
}
