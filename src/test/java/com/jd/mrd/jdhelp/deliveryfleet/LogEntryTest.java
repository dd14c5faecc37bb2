/*
 * Each test starts the stubbed backend and signs the fleet user in, then builds the cost-entry
 * screen with a transWorkCode extra. The first test reaches that screen from the task's log: it
 * takes the intent the log started for a result and builds the screen from it. It then fills the
 * fuel fields, checks the refused submit and reads the arguments recorded for doTransWorkCosts. It
 * hands that same intent back to the log with RESULT_OK and checks the log's list. The second test
 * builds the screen directly. choose waits for the asynchronous dictionary dialog before clicking
 * its entries.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.LogEntryActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.TaskLogDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 日志录入, as a task's log (行车日志) opens it: the cost type chosen shows its own fields, and only those are checked and sent;
 *  the log then lists the cost. */
@RunWith(RobolectricTestRunner.class)
public class LogEntryTest {

    @Test
    public void aFuelCostShowsTheFuelFieldsAndIsSentWithItsTotal() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskLogDetailActivity log = Robolectric.buildActivity(TaskLogDetailActivity.class,
                new Intent().putExtra("transWorkCode", "TWF001")).setup().get();
        // The entry button is waited for rather than clicked at once, since the log shows it only
        // once its task has been loaded.
        TestSupport.waitUntil(() -> log.findViewById(R.id.btn_log_entry).getVisibility() == View.VISIBLE);
        log.findViewById(R.id.btn_log_entry).performClick();
        // Peeking first leaves the started intent in place, so the for-result call below can take
        // it along with its request.
        TestSupport.waitUntil(() -> shadowOf(log).peekNextStartedActivity() != null);
        // The intent is kept so that the result given at the end is matched to this same request.
        Intent entry = shadowOf(log).getNextStartedActivityForResult().intent;
        LogEntryActivity screen = Robolectric.buildActivity(LogEntryActivity.class, entry).setup().get();
        screen.findViewById(R.id.tv_select_type).performClick();
        // Position 2 of the dialog is picked, yet costType 3 is expected in what is sent, so list
        // position and cost code differ.
        choose(2); // 燃油费
        assertTrue(screen.findViewById(R.id.et_oil_price).isShown());
        assertFalse(screen.findViewById(R.id.tv_parking_select_pay_type).isShown());

        screen.findViewById(R.id.tv_select_oil_type).performClick();
        choose(0);
        ((EditText) screen.findViewById(R.id.et_oil_price)).setText("7.5");
        ((EditText) screen.findViewById(R.id.et_oil_volume)).setText("40");
        // The total follows the two fields: 7.5 × 40 = 300, shown as a double, "300.0".
        assertEquals("300.0", ((TextView) screen.findViewById(R.id.tv_oil_total_cost)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_oil_place)).setText("示例加油站");
        // no mileage yet: refused
        screen.findViewById(R.id.btn_submit).performClick();
        // With mileage still empty, submit only shows the toast and the screen stays open for the
        // next try.
        assertEquals("请填写里程数", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_oil_mileage)).setText("1200");
        screen.findViewById(R.id.btn_submit).performClick();
        // Finishing is taken as the sign that the submit went through.
        TestSupport.waitUntil(screen::isFinishing);
        JSONObject sent = TestSupport.lastArgs("doTransWorkCosts").getJSONObject(0);
        assertEquals("TWF001", sent.getString("transWorkCode"));
        assertEquals(3, sent.getIntValue("costType"));
        // A delta of 0 demands exactly 300.0, the same product as shown on screen.
        assertEquals(300.0, sent.getDoubleValue("totalMoney"), 0);

        // Only after this result does the log list the new cost, so the count of 1 is waited for.
        shadowOf(log).receiveResult(entry, Activity.RESULT_OK, null);
        ListView costs = (ListView) log.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> costs.getAdapter().getCount() == 1);
        String row = TestSupport.texts(costs.getAdapter().getView(0, null, costs));
        assertTrue(row, row.contains("费用类型：燃油费\n") && row.contains("总金额(元):300.0"));
        assertTrue(TestSupport.texts(log.getWindow().getDecorView()).contains("\n300.0元\n"));
    }

    /** A point typed first into the oil price, the volume already filled, reads as "0." and totals 0. */
    @Test
    public void aPointTypedFirstIntoTheOilPriceReadsAsZero() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        LogEntryActivity screen = Robolectric.buildActivity(LogEntryActivity.class,
                new Intent().putExtra("transWorkCode", "TWF001")).setup().get();
        screen.findViewById(R.id.tv_select_type).performClick();
        choose(2); // 燃油费
        ((EditText) screen.findViewById(R.id.et_oil_volume)).setText("40");
        ((EditText) screen.findViewById(R.id.et_oil_price)).setText(".");
        // The field turns a leading "." into "0.", so the price parses as 0 and the total is 0 ×
        // 40 = 0.0.
        assertEquals("0.", ((EditText) screen.findViewById(R.id.et_oil_price)).getText().toString());
        assertEquals("0.0", ((TextView) screen.findViewById(R.id.tv_oil_total_cost)).getText().toString());
    }

    /** Picks an entry of the dictionary dialog the screen opens once the backend has answered. */
    private static void choose(int item) throws Exception {
        // The dictionary comes from the backend, so the dialog may appear after this call; the
        // loop polls until it does.
        TestSupport.waitUntil(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // A non-null list view tells the dictionary's list dialog apart from an AlertDialog
            // that shows only a message.
            return shown instanceof AlertDialog && shown.isShowing() && ((AlertDialog) shown).getListView() != null;
        });
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is built from the adapter so the click carries a view, with position and id
        // both set to the index.
        entries.performItemClick(entries.getAdapter().getView(item, null, entries), item, item);
    }
}
