/*
 * Settings screen that shows app info text from AppUtils.getAppInfo and handles two clicks bound
 * with XKOnClick. The about item opens AboutXiaoKaActivity, and the clear-cache item shows a
 * success toast.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.util.AppUtils;
import com.xk.ddcx.util.ToastUtil;

@XKLayout(R.layout.activity_setting)
public class SettingXiaoKaActivity extends BaseActivity {

    @XKView(R.id.tv_about_app_info)
    private TextView appInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appInfoView is filled only after super.onCreate, because the annotated view binding must
        // have set the field by then.
        appInfoView.setText(AppUtils.getAppInfo(this));
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingXiaoKaActivity.class));
    }

    @XKOnClick({R.id.ll_about_layout_item, R.id.tv_about_layout_clear_cache})
    public void onClick(View view) {
        // Reports the click to the tracing agent, then dispatches on the view id; ids other than
        // the two bound ones fall through and do nothing.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_about_layout_item:
                AboutXiaoKaActivity.launch(this);
                break;
            case R.id.tv_about_layout_clear_cache:
                ToastUtil.show("缓存清除成功");
                break;
        }
    }
}
