/*
 * Holds the logged-in user and their cars through one shared instance, and loads the saved user
 * from UserPrefs when the instance is created. login goes through UserLoginCallback, which fills
 * userInfo, saves the cars through handleCarList and starts audit polling. logout wipes prefs
 * except the phone and stops polling. Polling uses a Timer whose task posts to UserHandler, which
 * calls refreshUserInfo. setDefaultCar keeps the default car in memory and prefs, and also writes
 * its car id, order id, coupon id and dates under separate keys that the getters here read back.
 */
package com.xk.ddcx.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xk.ddcx.LoginDialog;
import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.model.UserInfo;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.util.UserPrefs;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserManager {
    private static UserManager instance;
    /**
     * Created with the instance, so it binds to the Looper of the thread that first calls
     * getInstance; timer ticks are delivered there.
     */
    private Handler handler = new UserHandler(this);
    private UserCarDto defaultCar;
    private List<UserCarDto> carList;
    private CarAuditTimerTask auditTask;
    private Timer timer;

    UserInfo userInfo;
    Gson gson = new Gson();

    private UserManager() {
        loadUserInfo();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void login(String phone, String code, Context context, LoginDialog.LoginResultListener listener) {
        XKApplication.getRestClient().getUserService().login(phone, code,
                new UserLoginCallback(this, context, listener));
    }

    public void logout() {
        clearUserData();
        stopAuditPolling();
        LoginStateNotifier.getInstance().notifyLogout();
    }

    /**
     * The phone is read before prefs are cleared and written back afterwards, so it survives the
     * clear. saveUserInfo("") stores no phone here, because userInfo is already null.
     */
    public void clearUserData() {
        userInfo = null;
        saveUserInfo("");
        String phone = getInstance().getPhone();
        UserPrefs.getPrefs(XKApplication.getInstance()).edit().clear().commit();
        defaultCar = null;
        carList = null;
        getInstance().savePhone(phone);
    }

    /**
     * A null or empty list changes nothing. Each car's dates and audit status are stored under its
     * own id. If several cars are flagged default, the last one wins. If none is flagged, an
     * earlier defaultCar is kept, or the first car is used when there is none.
     */
    void handleCarList(List<UserCarDto> carList) {
        if (carList != null && carList.size() > 0) {
            saveCarList(carList);
            for (UserCarDto car : carList) {
                saveCommercialDate(car.getCarId(), car.getCommercialExpireDateSec());
                saveMandatoryDate(car.getCarId(), car.getMandatoryExpireDateSec());
                saveAuditStatus(car.getCarId(), car.getAuditStatus());
                if (car.getCarDefault() == 1) {
                    defaultCar = car;
                }
            }
            if (defaultCar == null) {
                // this.carList was just set by saveCarList, so this is the first car of the given
                // list.
                defaultCar = this.carList.get(0);
            }
            setDefaultCar(defaultCar);
        }
    }

    /**
     * Any running task is cancelled first, so one poll runs at a time. The first refresh comes 2
     * seconds after the call, then every 120 seconds. The Timer thread is kept and reused.
     */
    public void startAuditPolling() {
        stopAuditPolling();
        if (timer == null) {
            timer = new Timer();
        }
        auditTask = new CarAuditTimerTask();
        timer.schedule(auditTask, 2000, 120 * 1000);//2分钟轮询
    }

    /**
     * Cancels only the task; the Timer thread stays for the next start.
     */
    public void stopAuditPolling() {
        if (auditTask != null) {
            auditTask.cancel();
            auditTask = null;
        }
    }

    class CarAuditTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = Message.obtain();
            handler.sendMessage(message);
        }
    }


    public void refreshUserInfo() {
        // Uses the current user id, which is "" when nobody is logged in.
        XKApplication.getRestClient().getCarService().listUserCars(getInstance().getUserId(), new UserCarListCallback(this, null));
    }

    /**
     * Also stores userInfo's phone when userInfo is set, so callers must assign userInfo first.
     */
    public void saveUserInfo(String uinfo) {
        UserPrefs.putString(XKApplication.getInstance(), "userdata", uinfo);
        if (userInfo != null) {
            savePhone(userInfo.getPhone());
        }
    }

    public void loadUserInfo() {
        String data = UserPrefs.getString(XKApplication.getInstance(), "userdata");
        if (!TextUtils.isEmpty(data)) {
            userInfo = gson.fromJson(data, UserInfo.class);
        }
    }

    public String getUserId() {
        if (userInfo == null) return "";
        return userInfo.getUserId();
    }

    public int getOrderId() {
        return UserPrefs.getInt(XKApplication.getInstance(), "orderId");
    }

    public int getCouponId() {
        return UserPrefs.getInt(XKApplication.getInstance(), "couponId");
    }

    private void savePhone(String phone) {
        UserPrefs.putString(XKApplication.getInstance(), "phone", phone);
    }

    public String getPhone() {
        return UserPrefs.getString(XKApplication.getInstance(), "phone");
    }

    public boolean isLogin() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            return true;
        }
        return false;
    }

    public String getToken() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            return userInfo.getToken();
        }
        return "";
    }

    /**
     * Memory comes first, then the JSON saved by setDefaultCar; after setDefaultCar(null) stores
     * "", this returns null.
     */
    public UserCarDto getDefaultCar() {
        if (defaultCar != null) {
            return defaultCar;
        }
        String carInfo = UserPrefs.getString(XKApplication.getInstance(), "defaultcar");
        if (!TextUtils.isEmpty(carInfo)) {
            defaultCar = gson.fromJson(carInfo, UserCarDto.class);
        }
        return defaultCar;

    }


    /**
     * Each call overwrites the shared carid, couponId (taken from giftBagId) and orderId keys that
     * getCarId, getCouponId and getOrderId read.
     */
    public void setDefaultCar(UserCarDto car) {
        if (car == null) {
            defaultCar = null;
            UserPrefs.putString(XKApplication.getInstance(), "defaultcar", "");
            return;
        }
        defaultCar = car;
        saveCarId(defaultCar.getCarId());
        saveCouponId(defaultCar.getGiftBagId());
        saveOrderId(defaultCar.getOrderId());
        saveMandatoryDate(defaultCar.getCarId(), defaultCar.getMandatoryExpireDateSec());
        saveCommercialDate(defaultCar.getCarId(), defaultCar.getCommercialExpireDateSec());

        UserPrefs.putString(XKApplication.getInstance(), "defaultcar", gson.toJson(car));
    }

    /**
     * Whole days left before the mandatory date beyond the given margin, or 0 when fewer than days
     * remain. Example: 40.5 days left with days = 30 gives 3499200 / 86400 = 40, minus 30 = 10.
     */
    public long getRemainDaysOf(int days) {
        long mandatoryDate = getMandatoryDate(getCarId());
        long now = System.currentTimeMillis() / 1000;
        long remain = mandatoryDate - now;
        long thalf = days * 24 * 3600L;
        if (remain < thalf) {
            return 0;
        }
        return remain / (24 * 3600) - days;
    }

    public long getRemainDays() {
        long mandatoryDate = getMandatoryDate(getCarId());
        long now = System.currentTimeMillis() / 1000;
        long remain = mandatoryDate - now;
        // Integer division truncates toward zero, so 1.5 days past the date (-129600 s) gives -1,
        // and 0.5 days left gives 0.
        return remain / 60 / 60 / 24;
    }

    public String getCarNum() {
        return getDefaultCar() == null ? "" : getDefaultCar().getCarNum();
    }

    public String getFailReason() {
        return getDefaultCar() == null ? "" : getDefaultCar().getFailReason();
    }

    public int getCityId() {
        UserCarDto car = getDefaultCar();
        if (car == null) return 0;
        return car.getCityId();
    }

    private void saveCarId(String carId) {
        UserPrefs.putString(XKApplication.getInstance(), "carid", carId);
    }

    public String getCarId() {
        return UserPrefs.getString(XKApplication.getInstance(), "carid");
    }


    public void saveOrderId(int orderId) {
        UserPrefs.putInt(XKApplication.getInstance(), "orderId", orderId);
    }

    public void saveCouponId(int couponId) {
        UserPrefs.putInt(XKApplication.getInstance(), "couponId", couponId);
    }

    /**
     * The per-car keys append the car id, so each car's dates are stored apart.
     */
    public void saveMandatoryDate(String carId, long mandatoryDate) {
        UserPrefs.putLong(XKApplication.getInstance(), "mandatorydate" + carId, mandatoryDate);
    }

    public long getMandatoryDate(String carId) {
        return UserPrefs.getLong(XKApplication.getInstance(), "mandatorydate" + carId);
    }

    public void saveCommercialDate(String carId, long commercialDate) {
        UserPrefs.putLong(XKApplication.getInstance(), "commercialdate" + carId, commercialDate);
    }

    public long getCommercialDate(String carId) {
        return UserPrefs.getLong(XKApplication.getInstance(), "commercialdate" + carId);
    }

    public void saveCarList(List<UserCarDto> list) {
        if (list != null) {
            carList = list;
            UserPrefs.putString(XKApplication.getInstance(), "carlist", gson.toJson(list));
        }
    }

    /**
     * Prefs are read only while the field is null; the JSON is parsed with the type from
     * UserCarListTypeToken.
     */
    public List<UserCarDto> getCarList() {
        if (carList == null) {
            String listJson = UserPrefs.getString(XKApplication.getInstance(), "carlist");
            if (!TextUtils.isEmpty(listJson)) {
                carList = gson.fromJson(listJson, new UserCarListTypeToken(this).getType());
            }
        }
        return carList;
    }

    public void saveAuditStatus(String carId, int status) {
        // The key text must match the one read in isAuditPassed.
        UserPrefs.putInt(XKApplication.getInstance(), "auditStauts" + carId, status);
    }

    /**
     * Returns true only for status 2. Statuses 0, 1, 3 and 4 each show their own toast before
     * returning false, and any other value returns false without a toast.
     */
    public boolean isAuditPassed(String carId) {
        int status = UserPrefs.getInt(XKApplication.getInstance(), "auditStauts" + carId);
        switch (status) {
            case 0:
                ToastUtil.show("行驶证未认证");
                break;
            case 1:
                ToastUtil.show("行驶证认证中");
                break;
            case 3:

                ToastUtil.show("行驶证认证失败");
                break;
            case 4:
                ToastUtil.show("行驶证失效");
                break;
            default:
        }
        return status == 2;
    }


}
