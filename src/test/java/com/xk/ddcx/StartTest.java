package com.xk.ddcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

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
    }
}
