/*
 * Robolectric tests of the departure form for a received railway bill. Each test starts the stub
 * backend and signs in the railway carrier. It then opens SGRDetailActivity for a bill code and
 * waits for the bill's train to fill the form. After submitting, it reads back the last
 * submitRailDepartInfo request. The first test also reopens the bill in SGRHistoryDetailActivity
 * to see the submitted values come back. The second test checks the form's refusal toasts before
 * any request goes out, then shows that vehicle type 6 passes without a main waybill.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import static com.jd.mrd.jdhelp.railwayexpress.RailwayExpressTest.calls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.railwayexpress.activity.SGRDetailActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.SGRHistoryDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** Railway express 发货登记: register the departure of a received bill (main waybill, train number, date). */
@RunWith(RobolectricTestRunner.class)
public class RailwaySendRegisterTest {

    @Before
    public void setUp() throws Exception {
        // The backend has to be up before the sign-in and before open(), which waits for the
        // bill's data to come from it.
        TestSupport.startBackend();
        RailwayUser.signIn();
    }

    /** A received bill of railway01: RB003 goes by a train (vehicle type 1), RB004 by vehicle type 6. */
    private SGRDetailActivity open(String code) throws Exception {
        // open() finishes only when the train field reads K101, so a test always edits a form the
        // loaded bill has already filled.
        SGRDetailActivity form = Robolectric.buildActivity(SGRDetailActivity.class,
                SGRDetailActivity.createIntent(RuntimeEnvironment.getApplication(), code)).setup().get();
        EditText train = (EditText) form.findViewById(R.id.rsd_input_car_num_et);
        TestSupport.waitUntil(() -> "K101".equals(train.getText().toString()));
        return form;
    }

    private static JSONObject submit(SGRDetailActivity form) throws Exception {
        // Precondition: the form must pass its checks, so that the latest dialog is the
        // confirmation this helper presses; on a refused form no such dialog is shown.
        form.findViewById(R.id.rsd_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishes after the server accepts the submission, so once this wait returns
        // the request has been recorded.
        TestSupport.waitUntil(form::isFinishing);
        // size() - 1 picks the most recent submitRailDepartInfo call, so earlier calls in the same
        // test do not affect the result; the request carries its data as a JSON array in the
        // "param" form field, and element 0 is this bill.
        return JSON.parseArray(calls("submitRailDepartInfo").get(calls("submitRailDepartInfo").size() - 1).form.get("param")).getJSONObject(0);
    }

    @Test
    public void departureIsRegisteredWithMainWaybillTrainAndDateAndShownInItsHistory() throws Exception {
        SGRDetailActivity form = open("RB003");
        ((EditText) form.findViewById(R.id.rsd_input_main_order_num_et)).setText("TPL01");
        ((EditText) form.findViewById(R.id.rsd_input_remark_et)).setText("加急");
        JSONObject sent = submit(form);
        // The train number was never typed by the test: it is the value the bill's own data put
        // into the field.
        assertEquals("K101", sent.getString("trainNumber"));
        // the train of the bill's plan: tomorrow's K101
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), new SimpleDateFormat("yyyy-MM-dd").format(sent.getDate("vehicleDate")));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // A new history screen for the same bill reads the registration back from the backend, so
        // the values checked below are the submitted ones, not the form's fields.
        Activity history = Robolectric.buildActivity(SGRHistoryDetailActivity.class,
                SGRHistoryDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB003")).setup().get();
        TextView mainOrder = (TextView) history.findViewById(R.id.rshd_table_main_order_num_tv);
        TestSupport.waitUntil(() -> "TPL01".equals(mainOrder.getText().toString()));
        assertEquals("加急", ((TextView) history.findViewById(R.id.rshd_remark_tv)).getText().toString());
        // The deliverer name is not entered on the form; it comes with the signed-in carrier.
        assertEquals("中铁货运员", ((TextView) history.findViewById(R.id.rshd_deliver_name_tv)).getText().toString());
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), ((TextView) history.findViewById(R.id.tv_vehicle_date)).getText().toString());
    }

    @Test
    public void mainWaybillIsRequiredExceptForVehicleType6() throws Exception {
        SGRDetailActivity form = open("RB003");
        form.findViewById(R.id.rsd_submit_btn).performClick();
        // Running the main looper lets the toast posted by the click appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主运单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.rsd_input_main_order_num_et)).setText("TPL01");
        ((EditText) form.findViewById(R.id.rsd_input_car_num_et)).setText("");
        // With the main waybill now filled but the train cleared, the earlier rule passes and the
        // completeness check refuses instead.
        form.findViewById(R.id.rsd_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        // Neither refused click reached the backend.
        assertEquals(0, calls("submitRailDepartInfo").size());

        // RB004 has vehicle type 6, so submit() gets through with the main waybill left empty and
        // sends tplBillCode as an empty string.
        assertEquals("", submit(open("RB004")).getString("tplBillCode"));
    }
}
