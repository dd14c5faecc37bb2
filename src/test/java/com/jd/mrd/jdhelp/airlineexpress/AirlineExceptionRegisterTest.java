package com.jd.mrd.jdhelp.airlineexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.ExcepetionRegisterActivity;
import com.jd.mrd.jdhelp.airlineexpress.view.flowlayout.ChooseFlowDialog;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Airline express 异常登记: look up a waybill's flight, pick process, type, reason and result, report it. */
@RunWith(RobolectricTestRunner.class)
public class AirlineExceptionRegisterTest {

    /**
     * Built afresh in setUp for each test, after the sign-in, so every test starts from an empty
     * form.
     */
    private ExcepetionRegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        AirlineUser.signIn();
        screen = Robolectric.buildActivity(ExcepetionRegisterActivity.class).setup().get();
    }

    /** Taps a pick field and chooses the entry at that place in the dictionary dialog it opens (a pick closes it). */
    private void choose(int field, int entry) throws Exception {
        screen.findViewById(field).performClick();
        // Waiting for a showing ChooseFlowDialog keeps the click off the confirm dialog and off a
        // pick dialog that has already closed.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseFlowDialog && ShadowDialog.getLatestDialog().isShowing());
        // Entries count from 0; in the first test the result pick at 1 shows as 退回.
        shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_choose)).performItemClick(entry);
    }

    @Test
    public void anAbnormalityOfAWaybillIsReportedWithItsFlightAndChosenCodes() throws Exception {
        screen.findViewById(R.id.btn_confirm).performClick();
        // With no number typed, confirm is refused at once with a toast, before any request is
        // sent.
        assertEquals("请输入单号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_transbillCode)).setText("AB999");
        screen.findViewById(R.id.btn_query).performClick();
        // An unknown number is answered with a toast that names it.
        TestSupport.waitUntil(() -> "单号AB999不存在".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.et_transbillCode)).setText("AB011");
        screen.findViewById(R.id.btn_query).performClick();
        TextView flight = (TextView) screen.findViewById(R.id.tv_airline_no);
        // The flight number and the end airport come from the query's answer for AB011.
        TestSupport.waitUntil(() -> "CA1501".equals(flight.getText().toString()));
        assertEquals("虹桥机场", ((TextView) screen.findViewById(R.id.tv_endAirportName)).getText().toString());
        choose(R.id.tv_abnormalProcess, 0);
        choose(R.id.tv_abnormalType, 0);
        choose(R.id.tv_abnormalReason, 0);
        choose(R.id.tv_abnormalResult, 1);
        // The picks are shown by name, while their codes are what gets stored.
        assertEquals("发货异常", ((TextView) screen.findViewById(R.id.tv_abnormalProcess)).getText().toString());
        assertEquals("退回", ((TextView) screen.findViewById(R.id.tv_abnormalResult)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_abnormalDesc)).setText("外箱压坏");

        screen.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm dialog's positive button sends the report, and the screen finishes after its
        // answer.
        TestSupport.waitUntil(screen::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject kept = (JSONObject) BackendStub.stored("AirAbnormal").get(0);
        assertEquals("AB011", kept.getString("transbillCode"));
        // billType 1 marks a waybill number; the master bill case below stores 2.
        assertEquals(1, kept.getIntValue("billType"));
        // Worked case: process 发货异常 at entry 0 is stored as 41, and each later pick's code begins
        // with the one before (411, 4111, then 41112 for the result at entry 1); PEK and SHA are
        // stored as the begin and end node codes.
        assertEquals("41 411 4111 41112 PEK SHA", kept.getString("abnormalProcess") + " " + kept.getString("abnormalType") + " "
                + kept.getString("abnormalReason") + " " + kept.getString("abnormalResult") + " " + kept.getString("beginNodeCode")
                + " " + kept.getString("endNodeCode"));
        assertEquals("外箱压坏", kept.getString("abnormalDesc"));
    }

    @Test
    public void aDashTypedAtTheEndOfAMasterBillNumberIsDropped() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_tplBillCode)).setChecked(true);
        EditText number = (EditText) screen.findViewById(R.id.et_transbillCode);
        // Digits go in one at a time, as typing would, so the field inserts its dash after the
        // third digit: 7840 becomes 784-0.
        for (String key : new String[]{"7", "8", "4", "0"}) {
            number.append(key);
        }
        assertEquals("784-0", number.getText().toString());
        number.append("-");
        // A dash typed at the end is removed, and the cursor stays at 5, the end of 784-0.
        assertEquals("784-0", number.getText().toString());
        assertEquals(5, number.getSelectionStart());
    }

    @Test
    public void anAbnormalityOfAMasterBillIsReportedByItsNumber() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_tplBillCode)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_transbillCode)).setText("784-00000011");
        screen.findViewById(R.id.btn_query).performClick();
        TextView flight = (TextView) screen.findViewById(R.id.tv_airline_no);
        TestSupport.waitUntil(() -> "CA1501".equals(flight.getText().toString()));
        // All four picks take entry 0; only the number and its bill type differ from the waybill
        // case.
        for (int field : new int[]{R.id.tv_abnormalProcess, R.id.tv_abnormalType, R.id.tv_abnormalReason, R.id.tv_abnormalResult}) {
            choose(field, 0);
        }
        screen.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        JSONObject kept = (JSONObject) BackendStub.stored("AirAbnormal").get(0);
        // The master bill number is stored as typed, with billType 2.
        assertEquals("784-00000011 2", kept.getString("transbillCode") + " " + kept.getIntValue("billType"));
    }
}
