package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.InsuredInfoCheckResp;
import com.xk.ddcx.rest.model.UploadIdentityInfoReq;
import com.xk.ddcx.util.ImageUploader;

/**
 * 实名认证: 上传车主和/或被保人的身份证照片, 再把照片地址交给订单. getInsuredInfoCheck 的 type
 * 说要哪些照片: 1 车主的, 2 被保人的, 3 两张都要. 成功时以 RESULT_OK 返回.
 */
@XKLayout(R.layout.activity_commit_identity_layout)
public class CommitIdentityActivity extends PictureBaseActivity {

    @XKView(R.id.rl_owner_identity)
    View ownerLayout;
    @XKView(R.id.iv_owner_identity)
    ImageView ownerImageView;
    @XKView(R.id.rl_insured_identity)
    View insuredLayout;
    @XKView(R.id.iv_insured_identity)
    ImageView insuredImageView;

    private int type;
    private int orderId;
    private String ownerImgPath;
    private String insuredImgPath;

    public static void start(Activity activity, InsuredInfoCheckResp resp, int orderId) {
        activity.startActivityForResult(buildIntent(activity, resp, orderId), 30);
    }

    public static void start(Fragment fragment, InsuredInfoCheckResp resp, int orderId) {
        fragment.startActivityForResult(buildIntent(fragment.getActivity(), resp, orderId), 30);
    }

    private static Intent buildIntent(Activity activity, InsuredInfoCheckResp resp, int orderId) {
        Intent intent = new Intent(activity, CommitIdentityActivity.class);
        intent.putExtra("type", resp.getType());
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 3);
        orderId = getIntent().getIntExtra("orderId", 0);
        ownerLayout.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        insuredLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @XKOnClick({R.id.rl_owner_identity, R.id.rl_insured_identity, R.id.btn_commit_identity})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_owner_identity:
                showDialog(21, 22, PictureBaseActivity.DIALOG_TYPE.IDENTITY);
                break;
            case R.id.rl_insured_identity:
                showDialog(23, 24, PictureBaseActivity.DIALOG_TYPE.IDENTITY);
                break;
            case R.id.btn_commit_identity:
                commit();
                break;
        }
    }

    /**
     * 车主的照片先传, 被保人的后传, 都传完才提交
     */
    private void commit() {
        if ((type == 2 || !TextUtils.isEmpty(ownerImgPath)) && (type == 1 || !TextUtils.isEmpty(insuredImgPath))) {
            UploadIdentityInfoReq request = new UploadIdentityInfoReq();
            showLoadingDialog();
            if (type == 1) {
                ImageUploader.upload(ownerImgPath, new OwnerUploadCallback(this, request));
            } else if (type == 2) {
                submitIdentityInfo(this, insuredImgPath, request);
            } else {
                ImageUploader.upload(ownerImgPath, new CommitIdentityUploadCallback(this, request, insuredImgPath));
            }
        }
    }

    /**
     * 上传被保人的照片, 然后提交
     */
    static void submitIdentityInfo(CommitIdentityActivity activity, String insuredImgPath, UploadIdentityInfoReq request) {
        ImageUploader.upload(insuredImgPath, new IdentityUploadCallback(activity, request));
    }

    void uploadIdentityInfo(UploadIdentityInfoReq request) {
        showLoadingDialog();
        request.setOrderId(orderId);
        XKApplication.getRestClient().getOrderService().uploadIdentityInfo(request, new CommitIdentityCallback(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 21:
                ownerImgPath = getCapturedImagePath(ownerImageView);
                break;
            case 22:
                ownerImgPath = getPathFromIntent(ownerImageView, data);
                break;
            case 23:
                insuredImgPath = getCapturedImagePath(insuredImageView);
                break;
            case 24:
                insuredImgPath = getPathFromIntent(insuredImageView, data);
                break;
        }
    }
}
