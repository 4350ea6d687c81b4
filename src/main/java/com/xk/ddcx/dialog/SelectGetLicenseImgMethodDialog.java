/*
 * Offers three choices for getting a license or ID image in a bottom dialog: take a photo, pick
 * from the gallery, or cancel. The first show builds the dialog; every show then replaces the
 * listener and the sample image, so one instance can serve both image types. Photo and gallery
 * call the listener when it is set and then dismiss; cancel only dismisses. Touching outside does
 * not close the dialog.
 */
package com.xk.ddcx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKViewUtils;
import com.chediandian.core.view.dialog.XKDialog;
import com.xk.ddcx.R;
import com.xk.ddcx.ui.activity.PictureBaseActivity;

public class SelectGetLicenseImgMethodDialog {
    private Context mContext;
    private XKDialog mXKDialog;
    private ActionListener listener;

    /**
     * Found with findViewById in show rather than by injection, because initUI needs it on every
     * call.
     */
    public ImageView mImageViewSample;

    @XKOnClick({R.id.btn_take_photo ,R.id.btn_call_gallery,R.id.btn_cancel})
    public void processClick(View view){
        switch (view.getId()){
            case R.id.btn_take_photo:
                //拍照
                if(listener!=null){
                    listener.onTakePhoto();
                }
                // Dismisses even when no listener is set, so the button still closes the dialog.
                mXKDialog.dismiss();
                break;
            case R.id.btn_call_gallery:
                //调用系统相册
                if(listener!=null){
                    listener.onCallGallery();
                }
                mXKDialog.dismiss();
                break;
            case R.id.btn_cancel:
                mXKDialog.dismiss();
                break;
        }
    }

    private String[] array;

    public void show(Context context,ActionListener listener,PictureBaseActivity.DIALOG_TYPE dialog_type) {
        if(mXKDialog==null){
            mContext = context;
            mXKDialog = new XKDialog(context);
            mXKDialog.setGravity(Gravity.BOTTOM);
            mXKDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_phtoto_method, null);
            mXKDialog.setContentView(view);
            mXKDialog.setCanceledOnTouchOutside(false);
            mXKDialog.setAnimationStyle(0);
            mImageViewSample = (ImageView) view.findViewById(R.id.iv_icon_sample);
            XKViewUtils.inject(this, view);


        }
        // Set on every show, so only the most recent caller's listener receives the choice.
        this.listener = listener;

        initUI(context,dialog_type);
        mXKDialog.show();
    }

    private void initUI(Context context, PictureBaseActivity.DIALOG_TYPE dialog_type) {
        // IDENTITY shows the ID card sample; any other type shows the license sample.
        if(dialog_type == PictureBaseActivity.DIALOG_TYPE.IDENTITY){
            mImageViewSample.setImageResource(R.mipmap.id_card);
        }else{
            mImageViewSample.setImageResource(R.mipmap.license);
        }

    }

    public interface ActionListener{
        /**
         * 调用摄像头
         */
        public void onTakePhoto();
        public void onCallGallery();
    }




}
