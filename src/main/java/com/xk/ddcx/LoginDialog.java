/*
 * Shows one reused login dialog where the user enters a phone number, requests an SMS code and
 * logs in. show() creates the view and injects it on first use or after a context change, and the
 * helper listeners, callbacks and timer in this package read and write its package-private fields
 * directly. processClick routes the taps: getCode starts a 30-second countdown plus the code
 * request, and doLogin validates the input and hands off to UserManager, whose result goes to
 * LoginResultHandler. Dismissal resets the fields and the timer through
 * LoginDialogDismissListener.
 */
package com.xk.ddcx;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chediandian.core.ui.XKInjector;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.widget.dialog.XKDialog;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserInfo;
import com.xk.ddcx.ui.activity.ServiceProtocolActivity;
import com.xk.ddcx.util.NetworkUtils;
import com.xk.ddcx.util.ToastUtil;

public class LoginDialog {
    /**
     * Null until show() builds it. It is set back to null by the back tap, after a successful
     * login, or when the context changes, and each of these forces a rebuild.
     */
    XKDialog mXKDialog;

    @XKView(R.id.iv_login_dialog_clause)
    private ImageView mImageViewClause;

    @XKView(R.id.cb_login_dialog_is_read)
    private CheckBox mCheckBoxIsRead;

    @XKView(R.id.toolbar)
    private Toolbar mToolBar;

    /**
     * Bound by XKInjector.inject from the inflated layout and null until the first show(), so
     * processClick, judgeIsLogin and the timer must not run before then.
     */
    @XKView(R.id.et_phone)
    EditText mPhone;
    @XKView(R.id.et_code)
    EditText mCode;
    @XKView(R.id.btn_get_code)
    Button mGetCode;
    @XKView(R.id.btn_login)
    Button btnLogin;
    Context mContext;

    CodeCountDownTimer mTime;
    /**
     * Tick threshold: when the countdown has 28 whole seconds left, onTick asks for the soft
     * keyboard.
     */
    private static final int MAX_MS = 28000;
    private Handler handler = new LoginHandler(this);

    private TextView notReceivedCode;

    /**
     * Created lazily on the first getInstance call without synchronization; the same object and
     * its views are reused across shows.
     */
    private static LoginDialog mLoginDialog;

    public static LoginDialog getInstance() {
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog();
        }

        return mLoginDialog;
    }

    private LoginDialog() {

    }

    public interface LoginSuccessCallback {
        public void onLoginConfirmed();
    }

    public interface LoginResultListener {
        public void onLoginSuccess(UserInfo userInfo);
        public void onLoginFailed(Object message);
    }

    LoginSuccessCallback mCallback;
    boolean isNeedForceJumpToAddCar;

    public void show(final Context context, LoginSuccessCallback callback, boolean isNeedForceJumpToAddCar) {

        //如果当前的context与之前的context不一致的话，需要重置mXKdialog
        if(mContext!=null && mContext != context){
            // The context changed, so the old dialog is dropped and a new one is built against the
            // new context below; this check must run before mContext is overwritten.
            if (mXKDialog!=null){
                if(mXKDialog.isShowing()){
                    mXKDialog.dismiss();
                    mXKDialog.cancel();
                }
                mXKDialog=null;
            }
        }
        mContext = context;
        mCallback = callback;
        this.isNeedForceJumpToAddCar = isNeedForceJumpToAddCar;
        if (mXKDialog == null) {
            mXKDialog = new XKDialog(context);
            mXKDialog.setAnimationStyle(R.style.XK_Animation_Dialog_InToUp_OutToBottom);
            mXKDialog.setOnDismissListener(new LoginDialogDismissListener(this));
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_layout, null);
            mXKDialog.setContentView(inflate);
            // Binds the @XKView fields and the @XKOnClick handler to the inflated view; the
            // toolbar and watcher setup below depends on those fields.
            XKInjector.inject(LoginDialog.this, inflate);

            mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            mToolBar.setBackgroundColor(Color.parseColor("#FF5400"));
            mToolBar.setTitle("用户登录");
            mToolBar.setNavigationOnClickListener(new BackClickListener(this));

            mPhone.addTextChangedListener(new PhoneTextWatcher(this));
            mCode.addTextChangedListener(new CodeTextWatcher(this));
        }

        // Runs on every show, so the saved phone number is prefilled and the cursor is placed at
        // its end.
        mPhone.setText(UserManager.getInstance().getPhone());
        mPhone.setSelection(mPhone.getText().length());
        mXKDialog.show();
        // The keyboard toggle runs 500 ms later, after the dialog is up; posted runnables run even
        // though LoginHandler ignores messages.
        handler.postDelayed(new ShowKeyboardTask(this), 500);
    }

    /**
     * True only for exactly 11 phone characters and at least 4 code characters, e.g. 13800000000
     * with 123 gives false.
     */
    public boolean judgeIsLogin() {
        return mPhone.getText().length() == 11 && mCode.getText().length() > 3;
    }

    @XKOnClick({R.id.btn_get_code, R.id.btn_login,R.id.iv_login_dialog_clause})
    public void processClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.btn_get_code:
                // A network type of 0 leads to the no-network toast and no request.
                if (NetworkUtils.getNetworkType(mContext) == 0) {
                    ToastUtil.show(R.string.no_network);
                    return;
                }

                getCode();
                break;
            case R.id.iv_login_dialog_clause:
                ServiceProtocolActivity.launch(mContext);
                break;
            case R.id.btn_login:
                if (!mCheckBoxIsRead.isChecked()){
                    ToastUtil.show("请查看安行车险服务条款");
                    return;
                }
                doLogin();
                break;
            default:
        }
    }

    public void getCode() {
        String phone = mPhone.getText().toString();

        // The phone must be nonempty and be 11 digits starting 13, 14, 15, 17 or 18: 15012345678
        // passes, 16012345678 fails.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请填写手机号");
        } else if (!phone.matches("13\\d{9}|14\\d{9}|15\\d{9}|17\\d{9}|18\\d{9}")) {
            ToastUtil.show("手机号格式错误");
        } else {
            // The button is disabled before the request, so it can't be tapped again until
            // onFinish re-enables it.
            mGetCode.setEnabled(false);
            startTimeKick();
            realGetCode(phone);
            // 让验证码输入框获取焦点
            mCode.requestFocus();
            mCode.setSelection(mCode.getText().length());
        }
    }

    public void realGetCode(String phoneValid) {
        XKApplication.getRestClient().getUserService().getVerificationCode(phoneValid, new GetCodeCallback(this, mContext));
    }

    /**
     * Any running countdown is cancelled first, so only one timer drives the button; the new one
     * runs 30 s with 1 s ticks.
     */
    private void startTimeKick() {
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
        mTime = new CodeCountDownTimer(30000, 1000);
        mTime.start();
    }

    /**
     * An inner class, so it reaches the dialog's mGetCode and mContext. onTick keeps the button
     * disabled and shows the seconds left; onFinish restores the label and re-enables the button.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mGetCode.setText(R.string.login_get_code);
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mGetCode.isEnabled()) {
                mGetCode.setEnabled(false);
            }

            // Integer division means only a tick with 28000 to 28999 ms remaining requests the
            // keyboard.
            if (millisUntilFinished / 1000 == MAX_MS / 1000) {
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(LoginDialog.this.mGetCode, 0);
            }

            // The seconds left are formatted into how_many_seconds_again, e.g. 17450 ms shows 17.
            String format = String.format(LoginDialog.this.mContext.getResources().getString(R.string.how_many_seconds_again), millisUntilFinished / 1000);
            mGetCode.setText(format);
        }
    }


    Dialog mLoadingDialog;

    /**
     * Checks run in order: empty phone, then 11 digits starting with 1, then empty code, then
     * network. The first failure shows a toast and stops; otherwise realLogin gets the trimmed
     * values.
     */
    public void doLogin() {
        String pho = mPhone.getText().toString().trim();
        String cod = mCode.getText().toString().trim();

        boolean isCorrect = false;

        if (TextUtils.isEmpty(pho)) {
            ToastUtil.show("请填写手机号");
        } else if (!pho.matches("^1[0-9]{10}$")) {
            ToastUtil.show("手机号格式错误");
        } else if (TextUtils.isEmpty(cod)) {
            ToastUtil.show("请填写验证码");
        } else {
            if (NetworkUtils.getNetworkType(mContext) == 0) {
                ToastUtil.show(R.string.no_network);
                return;
            }

            isCorrect = true;
        }

        if (isCorrect) {
            realLogin(pho, cod);
        }
    }

    /**
     * Fires the city-list and login requests without waiting on each other. The city result goes
     * only to PayDataCache; the login outcome reaches LoginResultHandler.
     */
    public void realLogin(String pho, String cod) {
        XKApplication.getInstance();
        XKApplication.getRestClient().getCarService().listCities(new CityListCallback(this, mContext));

        UserManager.getInstance().login(pho, cod, mContext, new LoginResultHandler(this));
    }

}
