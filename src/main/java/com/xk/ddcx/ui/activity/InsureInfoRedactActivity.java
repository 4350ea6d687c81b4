package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DialogUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.util.ImageUploader;

/**
 * 修改或删除被保人. 换了身份证照片时先上传, 再保存.
 */
@XKLayout(R.layout.activity_insure_info_layout)
public class InsureInfoRedactActivity extends PictureBaseActivity {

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

    InsuredInfo insuredInfo;
    Context context;
    private String identityImgPath;

    public static void start(Activity activity, InsuredInfo info, int requestCode) {
        Intent intent = new Intent(activity, InsureInfoRedactActivity.class);
        intent.putExtra("insuredInfo", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        insuredInfo = (InsuredInfo) getIntent().getSerializableExtra("insuredInfo");
        nameEdit.setText(insuredInfo.getInsured());
        genderGroup.check(insuredInfo.getGender() == InsuredInfo.SEX_WOMAN ? R.id.rb_female : R.id.rb_male);
        phoneEdit.setText(insuredInfo.getPhone());
        idcardEdit.setText(insuredInfo.getIdcardNo());
        if (!TextUtils.isEmpty(insuredInfo.getIdcardImg())) {
            uploadStateText.setText("已上传");
            Picasso.with(this).load(insuredInfo.getIdcardImg()).into(identityImageView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem delete = menu.add(Menu.NONE, 101, Menu.NONE, "删除");
        MenuItemCompat.setShowAsAction(delete, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 101) {
            DialogUtil.showDialog(this, "提示", "是否删除此被保人?", "取消", "删除", new InsureInfoDeleteListener(this, item));
        }
        return super.onOptionsItemSelected(item);
    }

    @XKOnClick({R.id.rl_upload_identity, R.id.btn_save_insured})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.rl_upload_identity) {
            showDialog(13, 14, PictureBaseActivity.DIALOG_TYPE.IDENTITY);
        } else {
            insuredInfo.setInsured(nameEdit.getText().toString());
            insuredInfo.setGender(genderGroup.getCheckedRadioButtonId() == R.id.rb_female ? InsuredInfo.SEX_WOMAN : InsuredInfo.SEX_MAIN);
            insuredInfo.setPhone(phoneEdit.getText().toString());
            insuredInfo.setIdcardNo(idcardEdit.getText().toString());
            showLoadingDialog();
            if (TextUtils.isEmpty(identityImgPath)) {
                saveInsuredInfo(this, insuredInfo);
            } else {
                ImageUploader.upload(identityImgPath, new InsureImageUploadCallback(this));
            }
        }
    }

    static void saveInsuredInfo(InsureInfoRedactActivity activity, InsuredInfo info) {
        XKApplication.getRestClient().getInsuredAddressService()
                .saveInsuredInfo(info, new InsureInfoSaveCallback(activity, activity.context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 13) {
            identityImgPath = getCapturedImagePath(identityImageView);
        } else if (requestCode == 14) {
            identityImgPath = getPathFromIntent(identityImageView, data);
        }
        if (!TextUtils.isEmpty(identityImgPath)) {
            uploadStateText.setText("待上传");
        }
    }
}
