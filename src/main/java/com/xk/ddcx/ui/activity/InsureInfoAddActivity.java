package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.postmodel.InsuredInfoRequestMode;
import com.xk.ddcx.util.ImageUploader;

/**
 * 新增被保人. 选好的身份证照片立即上传, 保存时带上它的地址.
 */
@XKLayout(R.layout.activity_insure_info_layout)
public class InsureInfoAddActivity extends PictureBaseActivity {

    @XKView(R.id.et_insured_name)
    EditText nameEdit;
    @XKView(R.id.rg_gender)
    RadioGroup genderGroup;
    @XKView(R.id.et_insured_phone)
    EditText phoneEdit;
    @XKView(R.id.et_insured_idcard)
    EditText idcardEdit;
    @XKView(R.id.iv_insure_identity)
    ImageView identityImageView;
    @XKView(R.id.tv_upload_identity)
    TextView uploadStateText;

    InsuredInfoRequestMode insuredInfo = new InsuredInfoRequestMode();

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InsureInfoAddActivity.class), requestCode);
    }

    @XKOnClick({R.id.rl_upload_identity, R.id.btn_save_insured})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.rl_upload_identity) {
            showDialog(13, 14, PictureBaseActivity.DIALOG_TYPE.IDENTITY);
        } else {
            insuredInfo.setUserId(UserManager.getInstance().getUserId());
            insuredInfo.setInsured(nameEdit.getText().toString().trim());
            insuredInfo.setGender(genderGroup.getCheckedRadioButtonId() == R.id.rb_female ? InsuredInfo.SEX_WOMAN : InsuredInfo.SEX_MAIN);
            insuredInfo.setPhone(phoneEdit.getText().toString().trim());
            insuredInfo.setIdcardNo(idcardEdit.getText().toString().trim());
            showLoadingDialog();
            XKApplication.getRestClient().getInsuredAddressService()
                    .saveInsuredInfo(insuredInfo, new InsuredInfoSaveCallback(this, this, insuredInfo));
        }
    }

    /**
     * 照片上传后显示它的状态
     */
    void refreshInsuredInfo(InsuredInfoRequestMode info) {
        dimissLoadingDialog();
        uploadStateText.setText(TextUtils.isEmpty(info.getUserIdentityIconPath()) ? "未上传" : "已上传");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == 13) {
            path = getCapturedImagePath(identityImageView);
        } else if (requestCode == 14) {
            path = getPathFromIntent(identityImageView, data);
        }
        if (!TextUtils.isEmpty(path)) {
            showLoadingDialog();
            ImageUploader.upload(path, new InsureInfoUploadCallback(this));
        }
    }
}
