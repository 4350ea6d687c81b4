package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.util.DialogUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;

/**
 * 关于：联系客服、服务条款、常见问题
 */
@XKLayout(R.layout.activity_about)
public class AboutXiaoKaActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutXiaoKaActivity.class));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    static void dialContact(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @XKOnClick({R.id.ll_about_contact, R.id.tv_about_service_protocol, R.id.tv_about_common_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_about_contact:
                DialogUtil.showDialog(this, "联系客服", getString(R.string.contact_text), "取消", "呼叫",
                        new AboutContactDialogListener(this));
                break;
            case R.id.tv_about_service_protocol:
                ServiceProtocolActivity.launch(this);
                break;
            case R.id.tv_about_common_question:
                CommonQuestionActivity.launch(this);
                break;
        }
    }
}
