/*
 * Lets the user add a new car or edit an existing one by collecting brand and series, model, city,
 * plate prefix and number and, in edit mode, an ID number and ID and license images. A null
 * "usercar" extra means add mode and a non-null one means edit mode; in edit mode the car's audit
 * status decides which fields stay editable. Each selector screen and image picker returns through
 * onActivityResult under its request code, which writes the shared id, text and image-path fields.
 * Saving runs validateInput, then fillAuditBean, then uploads a newly picked license image and
 * then ID image one after the other, and finally posts the audit request.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.postmodel.LicenseAuditPostBean;
import com.xk.ddcx.ui.activity.PictureBaseActivity;
import com.xk.ddcx.util.ImageUploader;
import com.xk.ddcx.util.IdCardValidator;
import com.xk.ddcx.util.LocationHelper;
import com.xk.ddcx.util.ProvinceAbbrev;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.widget.ResizeLayout;

/**
 * The XKView fields are used right after super.onCreate, so they must already be bound by then.
 */
@XKLayout(R.layout.activity_car_add_or_edit_layout)
public class AddOrEditCarActivity extends PictureBaseActivity{

    @XKView(R.id.ll_car_model_info)
    private LinearLayout modelInfoLayout;
    @XKView(R.id.ll_car_city_info)
    private LinearLayout cityInfoLayout;
    @XKView(R.id.ll_upload_id)
    private RelativeLayout uploadIdLayout;
    /**
     * Remote image stored on the car being edited; sent only when no new local license image was
     * picked.
     */
    private String licenseImgUrl;
    /**
     * Remote ID image of the car being edited; used in uploadImagesAndAudit when idcardImgPath is
     * empty.
     */
    private String idcardImgUrl;
    @XKView(R.id.layout)
    ResizeLayout resizeLayout;
    @XKView(R.id.addcar_bottom)
    LinearLayout bottomLayout;
    @XKView(R.id.tv_car_brand_info)
    private TextView brandText;
    @XKView(R.id.tv_car_model_info)
    private TextView modelText;
    @XKView(R.id.tv_car_city_info)
    private TextView cityText;
    @XKView(R.id.iv_upload_pic)
    private ImageView uploadPicView;
    @XKView(R.id.et_plate_number)
    EditText plateNumberEdit;
    @XKView(R.id.btn_save_car_info)
    private Button saveButton;

    @XKView(R.id.tv_plate_number_prefix)
    private TextView platePrefixText;
    @XKView(R.id.iv_arrow_car_modle)
    private ImageView modelArrow;
    @XKView(R.id.iv_arrow_carbrand)
    private ImageView brandArrow;
    @XKView(R.id.arrow_city)
    private ImageView cityArrow;
    @XKView(R.id.arrow_license)
    private ImageView licenseArrow;
    @XKView(R.id.et_identity_number)
    private EditText identityEdit;
    @XKView(R.id.iv_insure_identity)
    private ImageView identityImageView;


    /**
     * Null in add mode; in edit mode it supplies the car id for the audit bean and for deletion.
     */
    private UserCarDto carDto;
    /**
     * Along with the series, model and city ids below, 0 means unset, which is the rule isIdUnset
     * checks.
     */
    private int carBrandId;
    private int carSeriesId;
    private int carModelId;
    private int cityId;
    private Context context;

    Menu menu;

    @XKView(R.id.ll_car_brand_info)
    private LinearLayout brandInfoLayout;//品牌车系

    /**
     * In add mode the plate prefix starts as this province's abbreviation followed by "A".
     */
    private String defaultProvince = "浙江省";

    /**
     * @param carDto  cardDto的内容非空时，则启动编辑模式，否则启动新增模式
     */
   public static void start(Activity activity, int requestCode, UserCarDto carDto,boolean hasDisplayDeleteButton) {
       // The car and the delete-button flag travel as extras, and the result comes back to the
       // caller under requestCode.
       Intent intent = new Intent(activity, AddOrEditCarActivity.class);
       intent.putExtra("usercar", carDto);
       intent.putExtra("hasDisplayDeleteButton", hasDisplayDeleteButton);
       activity.startActivityForResult(intent, requestCode);
   }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // The delete item is shown when the extra is missing, because the default is true.
        if(getIntent().getBooleanExtra("hasDisplayDeleteButton",true)) {
            // Id 100 is the value onOptionsItemSelected matches to open the delete confirmation.
            MenuItem menuItem = menu.add(Menu.NONE, 100, Menu.NONE, "删除");
            MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==100){
            // Deletion only runs after the user confirms in this dialog; cancelling goes to
            // EmptyDialogClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("是否删除此车辆?");
            builder.setPositiveButton("删除", new ConfirmDialogListener(
                    this));
            builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the delayed ClearTask; onDestroy clears it so the task cannot run after the
     * activity is gone.
     */
    Handler handler = new VisibilityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The filter and key listener limit what can be typed into the plate number field.
        InputFilter[] filters = {new PlateInputFilter(this)};
        plateNumberEdit.setFilters(filters);
        plateNumberEdit.setKeyListener(new PlateKeyListener(this));


        resizeLayout.setOnResizeListener(new KeyboardResizeListener(this));
        carDto = (UserCarDto) getIntent().getSerializableExtra("usercar");
        if (carDto == null) {// 判断用户是新增车辆还是编辑车辆
            // 设置车牌号的默认第一项
            // 设置车牌号默认第二项：A
            platePrefixText.setText(ProvinceAbbrev.getAbbreviation(defaultProvince) + "A");
            // ClearTask runs 100 ms later on this handler; onDestroy removes it if the activity
            // closes first.
            handler.postDelayed(new ClearTask(this),100);
            //获取默认城市信息
            LocationHelper locationHelper=new LocationHelper(this);
            // The city id is kept only when it is non-zero, so an unknown location leaves cityId
            // at 0.
            if (!isIdUnset(locationHelper.getCityId())) {
                cityId=locationHelper.getCityId();
            }
            if (!TextUtils.isEmpty(locationHelper.getCityName())) {
                cityText.setText(locationHelper.getCityName());
            }

            // Add mode hides both ID rows; fillAuditBean also sends the ID number only when carDto
            // is set.
            findViewById(R.id.rl_identity_number).setVisibility(View.GONE);
            findViewById(R.id.rl_insure_manager_upload_identity).setVisibility(View.GONE);
                    // Add mode resizes the window for the keyboard, while edit mode pans it
                    // instead.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams
                            .SOFT_INPUT_STATE_HIDDEN);
        } else {// 填充数据
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            populateCarInfo();
        }

    }




    /**
     * Fills the form from carDto and locks fields by audit status; carDto must be non-null.
     */
    private void populateCarInfo() {

        saveButton.setText("重新提交");
        if (!TextUtils.isEmpty(carDto.getCarLiscenseImg())) {
            licenseImgUrl=carDto.getCarLiscenseImg();
        }
        if (!TextUtils.isEmpty(carDto.getIdcardImg())) {
            idcardImgUrl=carDto.getIdcardImg();
        }
        String brand = carDto.getCarBrandName() + " " + carDto.getCarSeriesName();// 品牌_车系名称
        // carNum must have at least two characters; for example "XY12345" gives prefix "XY" and
        // number "12345".
        String platePrefix = carDto.getCarNum().substring(0, 2);
        String plateNumber = carDto.getCarNum().substring(2, carDto.getCarNum().length());
        carBrandId = carDto.getCarBrand();
        carSeriesId = carDto.getCarSeries();

        brandText.setText(brand);
        platePrefixText.setText(platePrefix);
        plateNumberEdit.setText(plateNumber);


        saveButton.setVisibility(View.VISIBLE);

        cityId = carDto.getCityId();
        cityText.setText(carDto.getCityName());

        carSeriesId = carDto.getCarSeries();
        modelText.setText(carDto.getCarModelName());
        carModelId = carDto.getCarModel();

        if (!TextUtils.isEmpty(carDto.getCarLiscenseImg())) {
            Picasso.with(this).load(carDto.getCarLiscenseImg()).placeholder(R.mipmap.ic_license_default).error(R.mipmap.ic_license_default).into(uploadPicView);
        }

        // Statuses 0, 2, 3 and 4 lock the brand and plate number; status 1 also locks model, city
        // and license and hides the save button; any other value leaves the form editable.
        int auditeStatus = carDto.getAuditStatus();
        if(auditeStatus == 2 || auditeStatus == 0
                || auditeStatus == 4 || auditeStatus == 3){
            brandInfoLayout.setClickable(false);
            brandArrow.setVisibility(View.GONE);
            plateNumberEdit.setEnabled(false);
            // The model row stays editable when the car has no model yet, so one can still be
            // picked.
            if(!isIdUnset(carModelId)){
                modelInfoLayout.setClickable(false);
                modelArrow.setVisibility(View.GONE);
            }
            if(!isIdUnset(carModelId)){
                platePrefixText.setClickable(false);
            }

        }else if(auditeStatus == 1){
            brandInfoLayout.setClickable(false);
            modelInfoLayout.setClickable(false);
            plateNumberEdit.setEnabled(false);
            brandArrow.setVisibility(View.GONE);
            modelArrow.setVisibility(View.GONE);
            if(!isIdUnset(carModelId)){
                platePrefixText.setClickable(false);
            }
            cityInfoLayout.setClickable(false);
            uploadIdLayout.setClickable(false);
            cityArrow.setVisibility(View.GONE);
            licenseArrow.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        }
        // An ID row is hidden when the car has no stored ID image or number to show.
        if (!TextUtils.isEmpty(carDto.getIdcardImg())) {
            Picasso.with(this).load(carDto.getIdcardImg()).into(identityImageView);
        } else {
            findViewById(R.id.rl_insure_manager_upload_identity).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(carDto.getIdcardNo())) {
            identityEdit.setText(carDto.getIdcardNo());
        } else {
            findViewById(R.id.rl_identity_number).setVisibility(View.GONE);
        }

    }

    /**
     * 0 is the only value treated as unset.
     */
    public boolean isIdUnset(int id){
        return id == 0;
    }

    @XKOnClick({R.id.tv_plate_number_prefix, R.id.ll_car_brand_info, R.id.ll_car_model_info, R.id.btn_save_car_info,
            R.id.ll_car_city_info, R.id.ll_upload_id, R.id.addcar_num_gang, R.id.addcar_num_ao, R.id.addcar_num_xue,
            R.id.addcar_num_jing, R.id.addcar_num_ling, R.id.rl_insure_manager_upload_identity})
    public void onClick(View view) {
        // The click is reported to event tracing before it is dispatched.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_car_city_info:
                openCitySelector();
                break;
            case R.id.tv_plate_number_prefix:
                openPlateSelector();
                break;
            case R.id.ll_car_brand_info:
                openBrandSelector();
                break;
            case R.id.ll_car_model_info:
                openModelSelector();
                break;
            case R.id.rl_insure_manager_upload_identity:
                // The two request codes return to onActivityResult: 13 reads the photo file and 14
                // reads the returned intent.
                showDialog(13, 14, PictureBaseActivity.DIALOG_TYPE.IDENTITY);
                break;

            case R.id.ll_upload_id:
                showDialog(11, 12, PictureBaseActivity.DIALOG_TYPE.DRIVING_LICENSE);
                break;
            case R.id.btn_save_car_info:
                // Both branches go to submitAudit; add mode passes true and edit mode passes
                // false.
                if (carDto == null) { // 新增车辆
                    saveCar();
                } else { // 编辑车辆
                    submitAudit(false);
                }
                break;
            case R.id.addcar_num_xue:
                // A suffix character is appended only while the number has fewer than 6
                // characters, the upper limit validateInput allows; for example "1234" becomes
                // "1234学" and the cursor moves to the end.
                if (plateNumberEdit.getText().toString().length() < 6) {
                    plateNumberEdit.setText(plateNumberEdit.getText() + "学");
                    plateNumberEdit.setSelection(plateNumberEdit.getText().length());
                }
                break;
            case R.id.addcar_num_ao:
                if (plateNumberEdit.getText().toString().length() < 6) {
                    plateNumberEdit.setText(plateNumberEdit.getText() + "澳");
                    plateNumberEdit.setSelection(plateNumberEdit.getText().length());
                }
                break;
            case R.id.addcar_num_gang:
                if (plateNumberEdit.getText().toString().length() < 6) {
                    plateNumberEdit.setText(plateNumberEdit.getText() + "港");
                    plateNumberEdit.setSelection(plateNumberEdit.getText().length());
                }
                break;
            case R.id.addcar_num_jing:
                if (plateNumberEdit.getText().toString().length() < 6) {
                    plateNumberEdit.setText(plateNumberEdit.getText() + "警");
                    plateNumberEdit.setSelection(plateNumberEdit.getText().length());
                }
                break;
            case R.id.addcar_num_ling:
                if (plateNumberEdit.getText().toString().length() < 6) {
                    plateNumberEdit.setText(plateNumberEdit.getText() + "领");
                    plateNumberEdit.setSelection(plateNumberEdit.getText().length());
                }
                break;
        }
    }

    /**
     * Runs nothing unless validateInput passes; the bean is filled once and then carried through
     * every upload step.
     */
    private void submitAudit(boolean isSubmit) {
        if (validateInput()) {
            LicenseAuditPostBean bean = new LicenseAuditPostBean();
            fillAuditBean(bean);


            // 点击保存按钮后的上传分为两次：
            // 先上传驾驶证，成功后再上传身份证
            if (!TextUtils.isEmpty(licenseImgPath)) {
                showLoadingDialog();
                ImageUploader.upload(licenseImgPath, new LicenseUploadCallback(this,bean,isSubmit));
            } else {
                // With no new local license image, the stored URL is sent so the existing image is
                // kept.
                if (!TextUtils.isEmpty(licenseImgUrl)) {
                    bean.setLicenseImg(licenseImgUrl);
                }
                uploadImagesAndAudit(bean,isSubmit);
            }

        }
    }

     /**
      * The ID image step: it uploads a new local image if there is one, otherwise sends the stored
      * URL, otherwise posts without an ID image.
      */
     void uploadImagesAndAudit( LicenseAuditPostBean bean,boolean isSubmit) {
         if (!TextUtils.isEmpty(idcardImgPath)) {
             showLoadingDialog();
             ImageUploader.upload(idcardImgPath, new IdcardUploadCallback(this,bean,isSubmit));
         } else if (!TextUtils.isEmpty(idcardImgUrl)) {
             bean.setIdcardImg(idcardImgUrl);
             postAudit(bean,isSubmit);
         } else {
             postAudit(bean,isSubmit);
         }
     }


     /**
      * This is the final request. UserCarCallback handles the response and receives the activity and
      * its context.
      */
     final void postAudit(LicenseAuditPostBean bean, final boolean isSubmit) {

         // UserCarCallback handles the server's reply to the audit request.
         XKApplication.getRestClient().getCarService().auditLicense(bean, new UserCarCallback( this,context));
     }

    public void fillAuditBean(LicenseAuditPostBean bean) {
        // Joins prefix and number, the reverse of the split in populateCarInfo: "XY" + "12345"
        // gives "XY12345".
        String plateNum=platePrefixText.getText().toString() + plateNumberEdit.getText().toString();
        if (carDto != null) {
            // The car id is set only in edit mode, so in add mode the bean carries no car id.
            bean.setCarId(carDto.getCarId());
        }
        bean.setCarBrandId(carBrandId);
        bean.setCarModelId(carModelId);
        bean.setCarSeriesId(carSeriesId);
        bean.setCarNum(plateNum);
        bean.setCityId(cityId);
        bean.setUserId(UserManager.getInstance().getUserId());
        // 身份证号码
        if (carDto != null) {
            bean.setIdcardNo(identityEdit.getText().toString());
        }

    }


    public void saveCar() {

        // 新增车辆信息
        submitAudit(true);


    }




    final void deleteCar() {
        // carDto must be non-null here because its car id identifies the car; AddCarCallback
        // handles the reply.
        showLoadingDialog();
        XKApplication.getRestClient().getCarService().deleteCar(UserManager.getInstance().getUserId(), carDto.getCarId(), new AddCarCallback(this,context));
    }

    private boolean validateInput() {
        // Each check shows a toast for the first field that fails and stops there. A number such
        // as "1234" (length 4) gets the "incomplete" message, and only lengths 5 to 6 get through.
        boolean valid = false;
        if (TextUtils.isEmpty(brandText.getText().toString())) {
            ToastUtil.show("品牌车系不能为空");
        } else if (TextUtils.isEmpty(modelText.getText().toString())) {
            ToastUtil.show("车型不能为空");
        } else if (TextUtils.isEmpty(platePrefixText.getText().toString())) {
            ToastUtil.show("车牌号码不能为空");
        } else if (TextUtils.isEmpty(plateNumberEdit.getText().toString())) {
            ToastUtil.show("车牌号码不能为空");
        } else if (plateNumberEdit.getText().length()<5) {
            ToastUtil.show("请输入完整的车牌号");
        } else if (plateNumberEdit.getText().length()>6) {
            ToastUtil.show("请输入正确的车牌号");
        } else if (carDto==null||TextUtils.isEmpty(carDto.getIdcardNo())||IdCardValidator.isValid(identityEdit.getText().toString())) {
            valid = true;
        }
        return valid;
    }

    private void openBrandSelector() {
        SelectCarBrandActivity.start(this, 3);
    }

    private void openModelSelector() {
        // Models are listed per series, so a series must be chosen first.
        if(!isIdUnset(carSeriesId)){
            SelectCarModelActivity.start(this, String.valueOf(carSeriesId), 4);
        }else{
            ToastUtil.show("请先选择车系");
        }
    }

    private void openCitySelector() {
        SelectCityActivity.start(this, 5);
    }

    private void openPlateSelector() {
        SelectPlateNumberActivity.start(this, 2, platePrefixText.getText().toString());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://车牌号缩写
                    platePrefixText.setText(data.getStringExtra("result_plate_number_prefix"));
                    break;
                case 3:
                    carBrandId = data.getIntExtra("result_brand_ID", 0);
                    carSeriesId = data.getIntExtra("result_series_ID", 0);
                    String brandAndSeries = data.getStringExtra("result_brand") + "  " + data.getStringExtra("result_series");
                    brandText.setText(brandAndSeries);
                    // A new brand or series makes the old model invalid, so the model is cleared
                    // and validateInput forces a new pick.
                    carModelId=0;
                    modelText.setText("");
                    break;
                case 4:
                    // These extra keys say "brand", but here they carry the chosen model's id and
                    // name.
                    carModelId = data.getIntExtra("result_brand_id", 0);
                    modelText.setText(data.getStringExtra("result_brand_name"));
                    break;
                case 5:
                    cityId = data.getIntExtra("result_city_id", 0);
                    cityText.setText(data.getStringExtra("result_city_name"));
                    break;
                case 11:
                    // Camera results read only photoFile, not data; an empty or missing file
                    // leaves the previous path untouched.
                    if (photoFile != null && photoFile.length() > 0) {
                        licenseImgPath = getCapturedImagePath(uploadPicView);
                    }
                    break;
                case 12:
                    // Gallery pick: the path is read from the returned intent and shown in the
                    // license view.
                    licenseImgPath = getPathFromIntent(uploadPicView, data);
                    break;
                case 13:
                    if (photoFile != null && photoFile.length() > 0) {
                        idcardImgPath = getCapturedImagePath(identityImageView);
                    }
                    break;
                case 14:
                    idcardImgPath = getPathFromIntent(identityImageView, data);
                    break;
                case 33:
                    // Request 33 gives a bitmap in the intent, which is saved into the license
                    // view.
                    if (data != null) {
                        saveBitmapFromIntent(data, uploadPicView);
                    }
                    break;
            }

        }
    }

    /**
     * Local image paths stay null until an image is picked; when set they take priority over the
     * stored URLs at upload time.
     */
    private String licenseImgPath = null;
    private String idcardImgPath = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending ClearTask and any other queued messages so nothing touches views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
