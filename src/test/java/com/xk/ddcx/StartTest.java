/*
 * Robolectric checks of what the app does at start. After startApp brings up MainActivity, the
 * first test checks the start data and the home tab: the city list, the pay amounts and the coupon
 * rules. The second test feeds a simulated location fix to the LocationManager and checks that the
 * city saved in the default preferences follows it.
 */
package com.xk.ddcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.ui.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherLoadsCitiesAndShowsTheMainTabs() throws Exception {
        MainActivity main = startApp();
        assertTrue(PayDataCache.getInstance().getCityList().size() > 0);
        assertEquals("首页", ((RadioButton) main.findViewById(R.id.tab_rb_a)).getText().toString());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_a)).isChecked());
        waitFor(() -> main.findViewById(R.id.single_user_login) != null);
        // the invalid-pay info (50000 fen, cached in yuan) and the coupon rules come with the start
        waitFor(() -> XKApplication.getInstance().getInvalidPayInfo() != null && PayDataCache.getInstance().getCouponFunc() != null);
        // The 50000 fen of the start data divided by 100 gives the 500 yuan that the cache
        // reports.
        assertEquals(500, PayDataCache.getInstance().getPrePayAmount());
    }

    @Test
    public void reportedLocationBecomesTheCity() throws Exception {
        MainActivity main = startApp();
        Location shanghai = new Location(LocationManager.NETWORK_PROVIDER);
        shanghai.setLatitude(31.23);
        shanghai.setLongitude(121.47);
        shanghai.setTime(System.currentTimeMillis());
        // Robolectric's shadow of the system LocationManager hands the fix at 31.23 N, 121.47 E to
        // the app as if the network provider had reported it.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(shanghai);
        waitFor(() -> "上海".equals(PreferenceManager.getDefaultSharedPreferences(main).getString("cityname", "")));
        // The city id is read only after the name has arrived, with 0 as the default, so a missing
        // key fails the check.
        assertEquals(310100, PreferenceManager.getDefaultSharedPreferences(main).getInt("cityid", 0));
    }
}
