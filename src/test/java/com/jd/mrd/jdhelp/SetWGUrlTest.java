/*
 * Robolectric tests of the gateway settings screen. Choosing the test gateway with a typed URL
 * saves the trimmed URL through PreferenceHelper, makes it the live gateway and closes the screen.
 * A development URL that is saved and selected gets its radio button checked on the next visit.
 */
package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetWGUrlTest {

    @After
    public void restoreGateway() {
        // gatewayUrl is static and outlives the activity, so without this reset a chosen gateway
        // would carry into later tests.
        ApiConstants.gatewayUrl = ApiConstants.DEFAULT_GATEWAY_URL;
    }

    @Test
    public void chosenGatewayIsSavedAndUsedAtOnce() {
        SetWGUrlActivity screen = Robolectric.setupActivity(SetWGUrlActivity.class);
        ((RadioGroup) screen.findViewById(R.id.set_url_rgp)).check(R.id.test_wg_rbt);
        ((EditText) screen.findViewById(R.id.test_wg_et)).setText(" http://127.0.0.1:9/gw ");
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();

        assertEquals("http://127.0.0.1:9/gw", PreferenceHelper.getSelectedUrl());
        assertEquals("http://127.0.0.1:9/gw", ApiConstants.gatewayUrl);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedDevelopmentUrlIsCheckedOnNextVisit() {
        // Both values are set, so the saved selection matches the development URL.
        PreferenceHelper.setDevelopmentUrl("http://127.0.0.1:9/dev");
        PreferenceHelper.setSelectedUrl("http://127.0.0.1:9/dev");
        SetWGUrlActivity screen = Robolectric.setupActivity(SetWGUrlActivity.class);
        assertEquals(R.id.development_wg_rbt, ((RadioGroup) screen.findViewById(R.id.set_url_rgp)).getCheckedRadioButtonId());
    }
}
