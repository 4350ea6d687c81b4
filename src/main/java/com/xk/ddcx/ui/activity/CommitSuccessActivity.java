package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.rest.model.GiftBagInfo;

/**
 * 下单/支付成功页: 带支付结果时为支付成功, 否则为订单提交成功
 */
@XKLayout(R.layout.activity_commit_success_layout)
public class CommitSuccessActivity extends BaseActivity {
    @XKView(R.id.tv_commit_success)
    private TextView successText;

    public static void launch(Context context, int orderStatus) {
        launch(context, orderStatus, null);
    }

    public static void launch(Context context, int orderStatus, GiftBagInfo payResult) {
        Intent intent = new Intent(context, CommitSuccessActivity.class);
        intent.putExtra("payResult", payResult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        successText.setText(getIntent().getSerializableExtra("payResult") == null ? R.string.commit_success : R.string.pay_success);
    }
}
