/*
 * Collects a phone number in a themed dialog and hands it to a callback. onCreate inflates the
 * layout, then initUI wires both buttons to this class's onClick and forces the soft keyboard open
 * when the number field gains focus. Only the right button reads the field; it passes the number
 * on and closes the dialog only when the number validates and a listener is set, otherwise it
 * shows a toast and stays open.
 */
package com.xk.ddcx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.util.IdCardValidator;
import com.xk.ddcx.util.ToastUtil;

public class CouponInfoModifyDialog extends Dialog implements View.OnClickListener
{

    private AlertDailogCallBack mListener;
    private EditText mEditTextPhoneNumber;

    public CouponInfoModifyDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * Applies couponDialogStyle and stores the callback; with the theme-only constructor mListener
     * stays null, so the right button can only ever show the toast.
     */
    public CouponInfoModifyDialog(Context context, AlertDailogCallBack l)
    {
        super(context, R.style.couponDialogStyle);
        this.mListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_modify_phone);
        initUI();
    }

    private void initUI()
    {
        findViewById(R.id.tv_dialog_coupon_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_coupon_right).setOnClickListener(this);
        mEditTextPhoneNumber = (EditText) findViewById(R.id.et_coupon_modify_phone_number);
        // Keeps the soft keyboard visible as soon as the field takes focus, so the user can type
        // without tapping the field again.
        mEditTextPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.tv_dialog_coupon_right) {
            // Trimming lets input with stray leading or trailing spaces still pass the
            // phone-number check.
            String number = mEditTextPhoneNumber.getText().toString().trim();
            if (IdCardValidator.isPhoneNumber(number) && mListener != null) {
                mListener.positiveButtonClick(number);
                dismiss();
            } else {
                ToastUtil.show("请输入正确手机号码");
            }
        } else {
            // The left button closes the dialog without notifying the listener.
            dismiss();
        }

    }


    public interface AlertDailogCallBack {

        public void positiveButtonClick(String code);

        public void negativeButtonClick();
    }
}
