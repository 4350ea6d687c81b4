/*
 * Drives the app end to end under Robolectric against a stub server. It covers confirming an order
 * with a picked insured person, addressee and dates, then adding that person's ID photo and
 * modifying the order. It also covers managing insured persons and addresses from the mine tab.
 * The static helpers walk the window's view tree depth-first to find views by type and text, so
 * tests reach list rows, dialog pickers and spinner entries without ids. Each test starts the app
 * and signs in, then moves screen to screen and checks what StubServer recorded. Spinner selection
 * is switched to device behaviour in a class-level setup that runs before any of the tests.
 */
package com.xk.ddcx.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.ui.activity.AddListActivity;
import com.xk.ddcx.ui.activity.AddOrEditAddressActivity;
import com.xk.ddcx.ui.activity.AddresseeManagerActivity;
import com.xk.ddcx.ui.activity.CommitIdentityActivity;
import com.xk.ddcx.ui.activity.ConfirmOrderActivity;
import com.xk.ddcx.ui.activity.InsDetailActivity;
import com.xk.ddcx.ui.activity.InsureInfoAddActivity;
import com.xk.ddcx.ui.activity.InsureInfoRedactActivity;
import com.xk.ddcx.ui.activity.InsureListActivity;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.ui.activity.PayActivity;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

import backend.Store;
import backend.StubServer;

public class ConfirmJobsTest extends AppTest {

    /** A spinner reports a pick once, as on a device (Robolectric's spinner shadow reports it twice). */
    @BeforeClass
    public static void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** The first view of the type under root whose text contains the given one (any when null). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // A match needs the type and, when text is given, a substring hit. Because of the cast, a
        // non-null text only works for TextView types; any other type would throw
        // ClassCastException here.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return type.cast(root);
        }
        // Depth-first, with children in index order, so the root is checked before its children
        // and the first match is the earliest in layout order. A non-ViewGroup root ends the loop
        // at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        // Null means nothing in the subtree matched; shown and delete use that to test for
        // absence.
        return null;
    }

    static View shown(Activity activity, String text) {
        // Searches the whole activity window from its decor view, toolbar included, but only views
        // currently attached; rows scrolled off or not yet bound are not found.
        return find(activity.getWindow().getDecorView(), TextView.class, text);
    }

    /** The list item that shows the text, once the list has it. */
    static View row(Activity activity, String text) throws Exception {
        // The list is filled after the screen opens, so the text is awaited before item turns the
        // matched text view into the row that callers click.
        waitFor(() -> shown(activity, text) != null);
        return item(shown(activity, text));
    }

    /** Scrolls the screen's list to its end, where the plan screens keep their button, and clicks it. */
    static void clickAtEnd(Activity activity, int buttonId) throws Exception {
        // The first RecyclerView in depth-first order is the one scrolled, so on a screen with
        // several lists only the first moves.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
        // Waits for at least one item, since with zero items getItemCount() - 1 would be -1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The button is looked up by id only after the scroll, because it exists once the last row
        // is laid out.
        waitFor(() -> activity.findViewById(buttonId) != null);
        activity.findViewById(buttonId).performClick();
    }

    /**
     * setText sends no key events, but any TextWatcher on the field still fires.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Moves the row's date picker (titled, open at the row's date) on by the days; answers the date the row shows then. */
    static String pickDate(ConfirmOrderActivity confirm, int rowId, int dateId, String title, int days) {
        // Clicking the row opens a date dialog; the title check makes sure the latest dialog is
        // this row's picker and not the other one.
        confirm.findViewById(rowId).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, TextView.class, title) != null);
        DatePicker picker = find(dialog, DatePicker.class, null);
        // Copies the picker's date into a Calendar so its %tF form (yyyy-MM-dd) can be compared
        // with the row's text, proving the picker opened at the row's current date.
        Calendar day = Calendar.getInstance();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        assertEquals(text(confirm, dateId), String.format("%tF", day));
        // Calendar.add carries across month and year ends, so the 25th of a 31-day month plus 10
        // days gives the 4th of the next month.
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming with 确定 hands the new date back; the next check requires the row to show it
        // in the same yyyy-MM-dd form.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(String.format("%tF", day), text(confirm, dateId));
        return text(confirm, dateId);
    }

    @Test
    public void confirmsAnOrderWithPickedInsuredAndDatesThenTakesTheIdPhotoAndModifiesIt() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        SelectInsuranceActivity select = openPlans(main);
        // fragments is read straight off the activity; four entries are awaited before confirming,
        // here and again in the modify flow below.
        waitFor(() -> select.fragments.size() == 4);
        clickAtEnd(select, R.id.btn_confirm);
        ConfirmOrderActivity confirm = next(select, ConfirmOrderActivity.class);
        // The defaults come from the stub data: the insured line joins name and gender with two
        // spaces, the addressee line shows the name alone.
        waitFor(() -> text(confirm, R.id.tv_insured_name).equals("张三  男") && text(confirm, R.id.tv_addressee_name).equals("张三"));

        // each picker opens at its own date and sets only that one
        String end = text(confirm, R.id.tv_end_date);
        String start = pickDate(confirm, R.id.rl_start_date, R.id.tv_start_date, "交强险生效日期", 10);
        assertEquals(end, text(confirm, R.id.tv_end_date));
        // The commercial date moves 40 days, a different offset from the mandatory 10, so swapped
        // fields would show as a mismatch.
        end = pickDate(confirm, R.id.rl_end_date, R.id.tv_end_date, "商业险生效日期", 40);
        assertEquals(start, text(confirm, R.id.tv_start_date));

        confirm.findViewById(R.id.ll_insured).performClick();
        InsureListActivity insureds = next(confirm, InsureListActivity.class);
        row(insureds, "张三");
        // Menu item 100 on the insured list opens the add screen, as next confirms.
        shadowOf(insureds).clickMenuItem(100);
        InsureInfoAddActivity add = next(insureds, InsureInfoAddActivity.class);
        type(add, R.id.et_insured_name, "李四");
        add.findViewById(R.id.rb_female).performClick();
        type(add, R.id.et_insured_phone, "13900139000");
        type(add, R.id.et_insured_idcard, "110101199001011237");
        add.findViewById(R.id.btn_save_insured).performClick();
        returnTo(insureds, add);
        // Opened from the order, a row click picks that person and goes back to the order; from
        // the mine tab the same click opens the editor.
        row(insureds, "李四").performClick();
        returnTo(confirm, insureds);
        // 女 follows from the rb_female click above.
        assertEquals("李四  女", text(confirm, R.id.tv_insured_name));
        confirm.findViewById(R.id.ll_addressee).performClick();
        AddListActivity addressees = next(confirm, AddListActivity.class);
        row(addressees, "张三").performClick();
        returnTo(confirm, addressees);

        confirm.findViewById(R.id.btn_submit_order).performClick();
        started(confirm, PayActivity.class);
        // Only one order exists in this test, so the iterator's first element is the one just
        // submitted.
        Store.Order order = StubServer.orders().iterator().next();
        assertEquals("李四", order.insured.getInsured());
        assertEquals("40001", order.address.getId());
        // Effect dates are sent in seconds and multiplied by 1000 into milliseconds, so %tF can
        // compare them with the picked yyyy-MM-dd texts.
        assertEquals(start, String.format("%tF", order.param.getPolicy().getMandatoryEffectDate() * 1000));
        assertEquals(end, String.format("%tF", order.param.getPolicy().getCommercialEffectDate() * 1000));

        // paying from the order list asks for the ID photo of the insured, who has none
        main.findViewById(R.id.tab_rb_b).performClick();
        // The pay button sits in a row of the order list, which loads after the tab switch.
        waitFor(() -> main.findViewById(R.id.bttton_pay_operation) != null);
        main.findViewById(R.id.bttton_pay_operation).performClick();
        CommitIdentityActivity identity = started(main, CommitIdentityActivity.class);
        // The owner's photo row stays hidden; only the insured person's photo is asked for.
        assertEquals(View.GONE, identity.findViewById(R.id.rl_owner_identity).getVisibility());
        identity.findViewById(R.id.rl_insured_identity).performClick();
        pickFromGallery(identity, photo(File.createTempFile("gallery", ".png")));
        identity.findViewById(R.id.btn_commit_identity).performClick();
        returnTo(main, identity);
        // After the commit the app goes on to payment, and the stored order now carries the
        // uploaded image.
        started(main, PayActivity.class);
        assertTrue(order.insuredImg != null);

        // the order is changed through its plan from the order detail (modifyOrder), which shows again
        item(main.findViewById(R.id.bttton_pay_operation)).performClick();
        OrderDetailActivity detail = started(main, OrderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.content_loading_view).getVisibility() == View.GONE);
        detail.findViewById(R.id.layout_order_detail_insurance_scheme).performClick();
        InsDetailActivity plan = started(detail, InsDetailActivity.class);
        clickAtEnd(plan, R.id.btn_mod);
        SelectInsuranceActivity change = started(plan, SelectInsuranceActivity.class);
        waitFor(() -> change.fragments.size() == 4);
        clickAtEnd(change, R.id.btn_confirm);
        // starting only reads the intent, so the detail already open is reused rather than a new
        // one being built.
        Intent back = starting(change, OrderDetailActivity.class);
        // The mask checks that CLEAR_TOP is among the flags, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Delivers the intent to the open detail, as CLEAR_TOP would on a device; the 修改订单 record
        // is checked after it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(detail, back);
        assertEquals("修改订单", order.records.get(0).getEventName());
        // a bought order stays one: the change keeps its type
        assertEquals(6, order.status);
    }

    /** Confirms the 删除 of the screen's menu in its dialog, and hands the closed screen back to the list. */
    static void delete(Activity list, Activity screen, String text) throws Exception {
        // Menu item 101 on an edit screen asks to delete; the dialog's 删除 button confirms.
        shadowOf(screen).clickMenuItem(101);
        clickButton(ShadowDialog.getLatestDialog(), "删除");
        returnTo(list, screen);
        // Waiting for the text to vanish shows that the list reloaded without the deleted entry.
        waitFor(() -> shown(list, text) == null);
    }

    @Test
    public void insuredPersonsAreAddedWithAnIdPhotoSetDefaultEditedAndDeletedFromMine() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        // tab_rb_c is the mine tab, whose rows are found by their labels.
        main.findViewById(R.id.tab_rb_c).performClick();
        row(main, "被保险人").performClick();
        InsureListActivity insureds = started(main, InsureListActivity.class);
        // Waiting for the existing 张三 row ensures the list has loaded before its menu is used.
        row(insureds, "张三");
        shadowOf(insureds).clickMenuItem(100);
        InsureInfoAddActivity add = next(insureds, InsureInfoAddActivity.class);
        type(add, R.id.et_insured_name, "李四");
        type(add, R.id.et_insured_phone, "13900139000");
        type(add, R.id.et_insured_idcard, "110101199001011237");
        add.findViewById(R.id.rl_upload_identity).performClick();
        pickFromGallery(add, photo(File.createTempFile("gallery", ".png")));
        // Save is pressed only once the label reads 已上传, since the upload finishes later than the
        // gallery pick.
        waitFor(() -> "已上传".equals(text(add, R.id.tv_upload_identity)));
        add.findViewById(R.id.btn_save_insured).performClick();
        returnTo(insureds, add);

        // iv_status marks the default; the row is looked up again inside the wait because the list
        // rebinds its rows after the change.
        row(insureds, "李四").findViewById(R.id.iv_status).performClick();
        waitFor(() -> row(insureds, "李四").findViewById(R.id.tv_item_add_default_text).getVisibility() == View.VISIBLE);
        row(insureds, "李四").performClick();
        InsureInfoRedactActivity edit = next(insureds, InsureInfoRedactActivity.class);
        // The editor shows the photo uploaded for this person as already present.
        assertEquals("已上传", text(edit, R.id.tv_upload_identity));
        type(edit, R.id.et_insured_name, "李小四");
        edit.findViewById(R.id.btn_save_insured).performClick();
        returnTo(insureds, edit);
        row(insureds, "李小四").performClick();
        delete(insureds, next(insureds, InsureInfoRedactActivity.class), "李小四");
        // One insured person is left once 李小四 is deleted.
        assertEquals(1, StubServer.insuredInfos().size());
    }

    /** Picks the item once the spinner lists it (a spinner loads when the one above it is picked). */
    static void select(Activity activity, int spinnerId, String name) throws Exception {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        // A spinner's adapter may be missing or empty until the level above is picked, so the
        // item's position is awaited.
        waitFor(() -> position(spinner, name) >= 0);
        spinner.setSelection(position(spinner, name));
        waitFor(() -> name.equals(selected(activity, spinnerId)));
    }

    static int position(Spinner spinner, String name) {
        // Counts down from the last item; a null adapter gives 0, so the loop ends at once with
        // -1.
        int i = spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
        // getView builds an item view for each index to read its text; the loop stops at the
        // highest matching index, or -1 when none matches.
        while (--i >= 0 && find(spinner.getAdapter().getView(i, null, spinner), TextView.class, name) == null) {
        }
        return i;
    }

    static String selected(Activity activity, int spinnerId) {
        View view = ((Spinner) activity.findViewById(spinnerId)).getSelectedView();
        // Null when nothing is selected yet, which keeps select's equals false and the wait going;
        // otherwise the first TextView's text.
        return view == null ? null : find(view, TextView.class, null).getText().toString();
    }

    @Test
    public void addressesAreAddedWithTheirRegionEditedSetDefaultAndDeletedFromMine() throws Exception {
        MainActivity main = startApp();
        signIn(main);
        main.findViewById(R.id.tab_rb_c).performClick();
        row(main, "收件地址").performClick();
        AddListActivity addressees = started(main, AddListActivity.class);
        row(addressees, "张三");
        shadowOf(addressees).clickMenuItem(100);
        AddOrEditAddressActivity add = next(addressees, AddOrEditAddressActivity.class);
        // each list is awaited before the next pick
        select(add, R.id.sp_district, "东城区");
        select(add, R.id.sp_province, "浙江省");
        select(add, R.id.sp_district, "上城区");
        select(add, R.id.sp_city, "宁波市");
        select(add, R.id.sp_district, "鄞州区");
        type(add, R.id.et_addressee_name, "王五");
        type(add, R.id.et_addressee_phone, "13700137000");
        type(add, R.id.et_detail_address, "天童南路1号");
        add.findViewById(R.id.btn_save_address).performClick();
        returnTo(addressees, add);

        row(addressees, "王五").performClick();
        AddresseeManagerActivity edit = next(addressees, AddresseeManagerActivity.class);
        // The editor fills its spinners level by level, so the lowest one, the district, is
        // awaited before the others are read.
        waitFor(() -> "鄞州区".equals(selected(edit, R.id.sp_district)));
        assertEquals("浙江省", selected(edit, R.id.sp_province));
        assertEquals("宁波市", selected(edit, R.id.sp_city));
        type(edit, R.id.et_detail_address, "天童南路2号");
        edit.findViewById(R.id.btn_save_address).performClick();
        returnTo(addressees, edit);
        // The edited address is found by its new detail text.
        row(addressees, "天童南路2号").findViewById(R.id.iv_status).performClick();
        waitFor(() -> row(addressees, "天童南路2号").findViewById(R.id.tv_item_add_default_text).getVisibility() == View.VISIBLE);
        row(addressees, "张三").performClick();
        delete(addressees, next(addressees, AddresseeManagerActivity.class), "张三");
        // After 张三 is deleted the one address left is 王五's, and it is the default set above.
        assertTrue(StubServer.addresses().size() == 1 && StubServer.addresses().iterator().next().getIsDefault());
    }
}
