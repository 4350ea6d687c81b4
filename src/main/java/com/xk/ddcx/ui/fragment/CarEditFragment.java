/*
 * Fragment titled "车辆详情" that, once its view exists, uses Picasso to load a picture into the
 * ImageView from its layout.
 */
package com.xk.ddcx.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chediandian.core.ui.XKLayout;
import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.config.AppConfig;

@XKLayout(R.layout.fragment_car_edit)
public class CarEditFragment extends BaseFragment {
    /**
     * Takes no arguments, so every instance starts out the same.
     */
    public  static CarEditFragment newInstance() {
        return new CarEditFragment();
    }

    private ImageView picView;

    @Override
    public String getTitle() {
        return "车辆详情";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is looked up in onViewCreated, so picView stays null until the view is created.
        picView = (ImageView) view.findViewById(R.id.iv_pic);
        // The picture always comes from one path on the configured server, whatever the car.
        Picasso.with(getActivity()).load(AppConfig.BASE_URL + "11.jpg").into(picView);
    }
}
