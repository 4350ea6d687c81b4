/*
 * Covers the car jobs end to end: adding a car through the brand, model, city and plate pickers
 * with a licence photo, then editing and deleting it. It also covers the home card that follows
 * the default car's audit status, the expiry-date editor and the quote screen's car picker. The
 * tests act through the UI and check StubServer's car records, which serverCar finds by plate,
 * along with the home tab's licence-state fragment that state returns. The static helpers at the
 * end lay out lists, tap rows after checking their text, type key by key and pick dates.
 */
package com.xk.ddcx.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.HomeFragment;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.CarCenterActivity;
import com.xk.ddcx.ui.activity.InsCarCenterActivity;
import com.xk.ddcx.ui.activity.ModExpireDateFragmentActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.ui.fragment.DrivingLicenseAuthenticationFailedFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseAuthenticationingFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseAuthentionSuccessFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseInvalidFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseNoCommitFragment;
import com.xk.ddcx.ui.fragment.UserHasNoCarFragment;
import com.xk.ddcx.ui.fragment.UserNotLoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.StubServer;

public class CarJobsTest extends AppTest {

    @Test
    public void addCarThroughThePickersWithALicencePhotoAndMakeItDefault() throws Exception {
        MainActivity main = startApp();
        // the seeded car is another user's for a while, so that the car added is the user's first
        UserCarDto seeded = serverCar("京A12345");
        seeded.setCarUserId("another");
        signIn(main);
        // only the app's own reload after the car is saved may bring it into the list
        UserManager.getInstance().stopAuditPolling();
        CarCenterActivity centre = carCentre(main);
        shadowOf(centre).clickMenuItem(100);
        AddOrEditCarActivity add = next(centre, AddOrEditCarActivity.class);
        // Saving is refused field by field, each time with its own message: first with no brand,
        // then with a series but no model, then with no plate, then with a short plate.
        refused(add, R.id.btn_save_car_info, "品牌车系不能为空");
        click(add, R.id.ll_car_model_info);
        assertEquals("请先选择车系", ShadowToast.getTextOfLatestToast());

        click(add, R.id.ll_car_brand_info);
        SelectCarBrandActivity brands = next(add, SelectCarBrandActivity.class);
        // The stub offers three brands.
        waitFor(() -> list(brands, R.id.recycler_car_select_brand).getAdapter().getItemCount() == 3);
        // on a short screen the letter index brings the brands of F (丰田) into view
        layout(brands, 160);
        // The brand screen is laid out at height 160, the index is touched at its lowest pixel
        // row, and the list is laid out again so that the scrolled rows become its attached
        // children.
        View index = brands.findViewById(R.id.index_view);
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() - 1, 0));
        layout(brands, 160);
        RecyclerView brandList = list(brands, R.id.recycler_car_select_brand);
        // After the jump, the brand wanted is the last row attached.
        View toyota = brandList.getChildAt(brandList.getChildCount() - 1);
        assertEquals("丰田", text(toyota, R.id.tv_car_brand_name));
        toyota.performClick();
        waitFor(() -> list(brands, R.id.recycler_car_select_brand1).getAdapter().getItemCount() > 0);
        tap(brands, R.id.recycler_car_select_brand1, 0, "卡罗拉");
        returnTo(add, brands);
        refused(add, R.id.btn_save_car_info, "车型不能为空");

        click(add, R.id.ll_car_model_info);
        SelectCarModelActivity models = next(add, SelectCarModelActivity.class);
        waitFor(() -> list(models, R.id.list).getAdapter() != null);
        tap(models, R.id.list, 0, "2016款 1.2T CVT GL");
        returnTo(add, models);

        click(add, R.id.ll_car_city_info);
        SelectCityActivity cities = next(add, SelectCityActivity.class);
        waitFor(() -> list(cities, R.id.list).getAdapter() != null);
        tap(cities, R.id.list, 1, "上海 (已开通)");
        returnTo(add, cities);

        click(add, R.id.tv_plate_number_prefix);
        SelectPlateNumberActivity prefixes = next(add, SelectPlateNumberActivity.class);
        tap(prefixes, R.id.recycler_car_select_plate_number, 1, "沪 (上海)");
        tap(prefixes, R.id.recycler_car_select_plate_number_character, 2, "沪C");
        returnTo(add, prefixes);

        // the plate field upper-cases what is typed and takes no more than 6 characters
        EditText plate = (EditText) add.findViewById(R.id.et_plate_number);
        refused(add, R.id.btn_save_car_info, "车牌号码不能为空");
        // Typing 8k8k gives four characters, which is too few. Adding 8 and the 学 key makes
        // 8K8K8学, six characters, so the 9 typed next is dropped.
        type(plate, "8k8k");
        refused(add, R.id.btn_save_car_info, "请输入完整的车牌号");
        type(plate, "8");
        click(add, R.id.addcar_num_xue);
        type(plate, "9");
        assertEquals("8K8K8学", plate.getText().toString());

        // the gallery answers with the file of the picture picked
        click(add, R.id.ll_upload_id);
        pickFromGallery(add, photo(new File(Environment.getExternalStorageDirectory(), "licence.jpg")));

        click(add, R.id.btn_save_car_info);
        waitFor(add::isFinishing);
        UserCarDto car = serverCar("沪C8K8K8学");
        // The plate is the prefix 沪C joined to the typed 8K8K8学. The new car is stored with status
        // 2, which homeShowsTheLicenceStateOfTheDefaultCar maps to the success fragment.
        assertEquals(2, car.getAuditStatus());
        assertEquals("2016款 1.2T CVT GL 上海", car.getCarModelName() + " " + car.getCityName());
        // The stored image name ends in licence_s.jpg, which is derived from the licence.jpg
        // picked from the gallery.
        assertTrue(car.getCarLiscenseImg().endsWith("licence_s.jpg"));
        // the buy bar of home's card opens the plans of the first car right away
        waitFor(() -> UserManager.getInstance().getCarList() != null && !UserManager.getInstance().getCarList().isEmpty());
        SelectInsuranceActivity plans = openPlans(main);
        // The seeded car still belongs to another user, so the new car is the first car, and its
        // id is the carId extra.
        assertEquals(car.getCarId(), plans.getIntent().getStringExtra("carId"));
        waitFor(() -> plans.fragments.size() == 4);
        // Giving the seeded car back to user 10001 makes it show at the next reload, so the centre
        // lists two cars.
        seeded.setCarUserId("10001");

        returnTo(centre, add);
        waitFor(() -> list(centre, R.id.list).getAdapter().getItemCount() == 2);
        // Row 1 is the new car: ticking its box sets its default flag to 1 on the server, and
        // home's card then shows its plate.
        row(centre, R.id.list, 1).findViewById(R.id.cb_select_status).performClick();
        waitFor(() -> serverCar("沪C8K8K8学").getCarDefault() == 1);
        waitFor(() -> state(main) instanceof DrivingLicenseAuthentionSuccessFragment
                && "沪C8K8K8学".equals(text(state(main).getView(), R.id.tv_car_number)));
    }

    @Test
    public void thePlatePickerReopensOnThePrefixPicked() throws Exception {
        MainActivity main = signedIn();
        CarCenterActivity centre = carCentre(main);
        shadowOf(centre).clickMenuItem(100);
        AddOrEditCarActivity add = next(centre, AddOrEditCarActivity.class);
        click(add, R.id.tv_plate_number_prefix);
        SelectPlateNumberActivity picker = next(add, SelectPlateNumberActivity.class);
        tap(picker, R.id.recycler_car_select_plate_number, 19, "宁 (宁夏)");
        tap(picker, R.id.recycler_car_select_plate_number_character, 1, "宁B");
        returnTo(add, picker);
        // 宁 is also in 辽宁's name, an earlier entry; the letters offered again are 宁's
        click(add, R.id.tv_plate_number_prefix);
        SelectPlateNumberActivity again = next(add, SelectPlateNumberActivity.class);
        // Row 0 of the letter list reads 宁A, which shows the picker reopened on 宁 itself.
        assertEquals("宁A", ((TextView) row(again, R.id.recycler_car_select_plate_number_character, 0)).getText().toString());
    }

    @Test
    public void editTheIdNumberThenDeleteTheCar() throws Exception {
        MainActivity main = signedIn();
        CarCenterActivity centre = carCentre(main);
        tap(centre, R.id.list, 0, "京A12345");
        AddOrEditCarActivity edit = next(centre, AddOrEditCarActivity.class);

        // a wrong check digit or an impossible birth date is refused without a word
        EditText id = (EditText) edit.findViewById(R.id.et_identity_number);
        // The first number differs from the stored one only in its last digit, and the second's
        // date part reads 19900230.
        for (String wrong : new String[]{"110101199001011238", "110101199002301236"}) {
            id.setText(wrong);
            click(edit, R.id.btn_save_car_info);
            // The pause gives any save request time to land, so the unchanged number on the server
            // shows that none was sent.
            Thread.sleep(300);
            idle();
            assertFalse(edit.isFinishing());
            assertEquals("110101199001011237", serverCar("京A12345").getIdcardNo());
        }
        id.setText("310101198506120028");
        click(edit, R.id.btn_save_car_info);
        waitFor(edit::isFinishing);
        assertEquals("310101198506120028", serverCar("京A12345").getIdcardNo());
        returnTo(centre, edit);

        tap(centre, R.id.list, 0, "京A12345");
        AddOrEditCarActivity again = next(centre, AddOrEditCarActivity.class);
        shadowOf(again).clickMenuItem(100);
        // The positive button of the delete dialog confirms the deletion, which removes the car
        // from the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        assertTrue(StubServer.cars().stream().noneMatch(c -> c.getCarUserId().equals("10001")));
        returnTo(centre, again);
        waitFor(() -> list(centre, R.id.list).getAdapter().getItemCount() == 0);
        // With no car left, home shows UserHasNoCarFragment, and its entry opens the add screen.
        waitFor(() -> state(main) instanceof UserHasNoCarFragment);
        state(main).getView().findViewById(R.id.iv_login_entry).performClick();
        next(main, AddOrEditCarActivity.class);
    }

    @Test
    public void homeShowsTheLicenceStateOfTheDefaultCar() throws Exception {
        MainActivity main = signedIn();
        UserCarDto car = serverCar("京A12345");
        car.setFailReason("行驶证照片模糊");
        Class<?>[] states = {DrivingLicenseNoCommitFragment.class, DrivingLicenseAuthenticationingFragment.class,
                DrivingLicenseAuthentionSuccessFragment.class, DrivingLicenseAuthenticationFailedFragment.class,
                DrivingLicenseInvalidFragment.class};
        // the car centre reloads the cars, and home follows the default car's audit status
        for (int status : new int[]{0, 1, 3, 4, 2}) {
            car.setAuditStatus(status);
            carCentre(main).finish();
            // states is indexed by the status itself: 0 DrivingLicenseNoCommitFragment, 1
            // DrivingLicenseAuthenticationingFragment, 2 DrivingLicenseAuthentionSuccessFragment,
            // 3 DrivingLicenseAuthenticationFailedFragment, 4 DrivingLicenseInvalidFragment. The
            // loop ends on 2, which leaves home in the success state that signedIn waited for.
            waitFor(() -> states[status].isInstance(state(main)));
            assertEquals("京A12345", text(state(main).getView(), R.id.tv_car_number));
            // Only the failed state's fragment has the cause view, so the reason set above is
            // checked for status 3 alone.
            if (status == 3) {
                assertEquals("行驶证照片模糊", text(state(main).getView(), R.id.tv_authentication_failed_cause));
            }
        }
    }

    @Test
    public void theCarsAreStillPolledAfterTheScreenTurns() throws Exception {
        MainActivity main = signedIn();
        // the only screen is made anew for the new orientation; the 2 s poll started at sign-in goes on
        main.recreate();
        // The change comes after recreate, so only a poll that is still running can carry it into
        // the car list.
        serverCar("京A12345").setAuditStatus(3);
        waitFor(() -> UserManager.getInstance().getCarList().get(0).getAuditStatus() == 3);
    }

    @Test
    public void changeTheExpiryDatesFromTheHomeCard() throws Exception {
        MainActivity main = signedIn();
        state(main).getView().findViewById(R.id.tv_insurance_time_modify).performClick();
        ModExpireDateFragmentActivity editor = next(main, ModExpireDateFragmentActivity.class);
        assertEquals("京A12345", text(editor.getWindow().getDecorView(), R.id.tv_plate_number));
        // DatePicker months count from 0, so month 5 is June and month 4 is May, which gives
        // 2031-06-01 and 2031-05-20.
        pickDate(editor, R.id.rl_mod_commercialExpireDate, 2031, 5, 1);
        pickDate(editor, R.id.rl_mod_mandatoryExpireDate, 2031, 4, 20);
        assertEquals("2031-06-01", text(editor.getWindow().getDecorView(), R.id.tv_commercialExpireDate));
        assertEquals("2031-05-20", text(editor.getWindow().getDecorView(), R.id.tv_mandatoryExpireDate));
        click(editor, R.id.btn_confirm_date);
        waitFor(editor::isFinishing);
        UserCarDto car = serverCar("京A12345");
        // The server keeps dates in seconds. Multiplying by 1000 gives milliseconds, which %tF
        // prints as year-month-day in the default time zone.
        assertEquals("2031-06-01", String.format("%tF", car.getCommercialExpireDateSec() * 1000L));
        assertEquals("2031-05-20", String.format("%tF", car.getMandatoryExpireDateSec() * 1000L));

        // back on home, the card shows the new end date
        getInstrumentation().callActivityOnPause(main);
        // Pausing and resuming MainActivity by hand makes home load the car again, and the card
        // then shows the mandatory expiry date entered.
        getInstrumentation().callActivityOnResume(main);
        waitFor(() -> "2031-05-20".equals(text(state(main).getView(), R.id.tv_insurance_end_time)));
    }

    @Test
    public void pickTheCarToQuoteFromTheQuoteScreen() throws Exception {
        MainActivity main = signedIn();
        SelectInsuranceActivity quote = openPlans(main);
        shadowOf(quote).clickMenuItem(100);
        InsCarCenterActivity picker = next(quote, InsCarCenterActivity.class);
        waitFor(() -> list(picker, R.id.recycler_ins_car_center).getAdapter() != null);
        tap(picker, R.id.recycler_ins_car_center, 0, "京A12345");
        assertTrue(picker.isFinishing());
        assertTrue(quote.isFinishing());
        SelectInsuranceActivity again = next(picker, SelectInsuranceActivity.class);
        // Picking a car finishes both the picker and the quote screen and starts a fresh quote
        // screen; 20001 is the id of the car tapped, 京A12345.
        assertEquals("20001", again.getIntent().getStringExtra("carId"));
        // its plans load before the test ends, not into the next test
        waitFor(() -> again.fragments.size() == 4);
    }

    /** Starts the app and signs in from home's login card as the seeded user, whose audited car home then shows. */
    static MainActivity signedIn() throws Exception {
        MainActivity main = startApp();
        // Waiting for the not-logged-in card first makes sure home has loaded before signIn runs.
        waitFor(() -> state(main) instanceof UserNotLoginFragment);
        signIn(main);
        waitFor(() -> state(main) instanceof DrivingLicenseAuthentionSuccessFragment);
        return main;
    }

    /** Opens the car centre from the mine tab, waits for its list and goes back to the home tab. */
    static CarCenterActivity carCentre(MainActivity main) throws Exception {
        mineRow(main, 1).performClick();
        CarCenterActivity centre = next(main, CarCenterActivity.class);
        // The adapter is set once the car list has loaded, so callers get a centre with its list
        // in place.
        waitFor(() -> list(centre, R.id.list).getAdapter() != null);
        click(main, R.id.tab_rb_a);
        return centre;
    }

    /** The home tab's licence-state fragment. */
    static Fragment state(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // The licence-state fragment is a child of HomeFragment, held in the
                // fragment_home_user_status_fragment container.
                return f.getChildFragmentManager().findFragmentById(R.id.fragment_home_user_status_fragment);
            }
        }
        // The method returns null when no HomeFragment is attached, so an instanceof check inside
        // a wait simply stays false.
        return null;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(EditText field, String keys) {
        // Appending one character at a time passes each one through the field's filters, as typing
        // would, so the plate's upper-casing and length limit apply to each key.
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    static void pickDate(Activity screen, int rowId, int year, int month, int day) {
        screen.findViewById(rowId).performClick();
        // The test searches the dialog's view tree for the DatePicker and gives updateDate a month
        // that counts from 0.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.DatePicker) find(picker, v -> v instanceof android.widget.DatePicker)).updateDate(year, month, day);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
    }

    static UserCarDto serverCar(String plate) {
        // get() throws NoSuchElementException when no car has the plate, which fails the test at
        // this call.
        return StubServer.cars().stream().filter(c -> plate.equals(c.getCarNum())).findFirst().get();
    }

    static RecyclerView list(Activity screen, int id) {
        // The RecyclerView is searched for starting from the view with that id, which may wrap it.
        return (RecyclerView) find(screen.findViewById(id), v -> v instanceof RecyclerView);
    }

    /** Taps the row shown at index of a list, after checking that it shows the text. */
    static void tap(Activity screen, int listId, int index, String text) {
        View row = row(screen, listId, index);
        // The first TextView found in the row must show the text, so a wrong row fails the test
        // before it is tapped.
        assertEquals(text, ((TextView) find(row, v -> v instanceof TextView)).getText().toString());
        row.performClick();
    }

    /** Lays the screen out and returns the row shown at index. */
    static View row(Activity screen, int listId, int index) {
        // Laying out at height 800 first attaches the rows. getChildAt counts the rows on screen,
        // not adapter positions, and returns null past the last row shown.
        layout(screen, 800);
        return list(screen, listId).getChildAt(index);
    }
}
