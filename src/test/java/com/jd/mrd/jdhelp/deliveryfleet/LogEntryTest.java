package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.LogEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 日志录入, as the ongoing task opens it: the cost type chosen shows its own fields, and only those are checked and sent. */
@RunWith(RobolectricTestRunner.class)
public class LogEntryTest {

    @Test
    public void aFuelCostShowsTheFuelFieldsAndIsSentWithItsTotal() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        LogEntryActivity screen = Robolectric.buildActivity(LogEntryActivity.class,
                new Intent().putExtra("transWorkCode", "TWF001")).setup().get();
        screen.findViewById(R.id.tv_select_type).performClick();
        choose(2); // 燃油费
        assertTrue(screen.findViewById(R.id.et_oil_price).isShown());
        assertFalse(screen.findViewById(R.id.tv_parking_select_pay_type).isShown());

        screen.findViewById(R.id.tv_select_oil_type).performClick();
        choose(0);
        ((EditText) screen.findViewById(R.id.et_oil_price)).setText("7.5");
        ((EditText) screen.findViewById(R.id.et_oil_volume)).setText("40");
        assertEquals("300.0", ((TextView) screen.findViewById(R.id.tv_oil_total_cost)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_oil_place)).setText("示例加油站");
        // no mileage yet: refused
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写里程数", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_oil_mileage)).setText("1200");
        screen.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        JSONObject sent = TestSupport.lastArgs("doTransWorkCosts").getJSONObject(0);
        assertEquals("TWF001", sent.getString("transWorkCode"));
        assertEquals(3, sent.getIntValue("costType"));
        assertEquals(300.0, sent.getDoubleValue("totalMoney"), 0);
    }

    /** Picks an entry of the dictionary dialog the screen opens once the backend has answered. */
    private static void choose(int item) throws Exception {
        TestSupport.waitUntil(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof AlertDialog && shown.isShowing() && ((AlertDialog) shown).getListView() != null;
        });
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        entries.performItemClick(entries.getAdapter().getView(item, null, entries), item, item);
    }
}
