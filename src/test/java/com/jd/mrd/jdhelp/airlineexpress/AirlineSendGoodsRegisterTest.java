/*
 * Drives 发货登记. Codes are typed into the scan screen's capture row, and the screen totals the
 * accepted waybills. Confirming sends them to the detail form, where a master bill number, cargo
 * type and counts are registered. setUp builds a fresh scan screen for each test and keeps its
 * total label. The scan helper returns as soon as a new backend call is recorded, so tests then
 * wait on the total or on a toast for the outcome. After registering, the test checks that the new
 * master bill appears on the pick-up registration list and on its departure history detail.
 */
package com.jd.mrd.jdhelp.airlineexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.view.flowlayout.ChooseFlowDialog;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Airline express 发货登记: scan the waybills to ship together, then register their departure in a master bill. */
@RunWith(RobolectricTestRunner.class)
public class AirlineSendGoodsRegisterTest {

    /**
     * The scan screen is rebuilt in setUp after sign-in for each test.
     */
    private SendGoodsRegisterActivity screen;
    /**
     * Label holding the number of accepted waybills, read as text such as "1".
     */
    private TextView total;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        AirlineUser.signIn();
        screen = Robolectric.buildActivity(SendGoodsRegisterActivity.class).setup().get();
        total = (TextView) screen.findViewById(R.id.tv_confirm_total);
    }

    /** Reads a code the way the scan screen does (its input row stands in for the camera). */
    private void scan(String code) throws Exception {
        // Snapshots the call count so the wait below ends on the lookup this scan triggers, not on
        // an earlier call.
        int before = BackendStub.calls().size();
        ((EditText) screen.findViewById(R.id.stubs_capture_code)).setText(code);
        screen.findViewById(R.id.stubs_capture_ok).performClick();
        TestSupport.waitUntil(() -> BackendStub.calls().size() > before);
    }

    @Test
    public void scannedBillsDepartInANewMasterBillThatThenWaitsForPickUp() throws Exception {
        scan("AB011");
        TestSupport.waitUntil(() -> "1".equals(total.getText().toString()));
        // The second code is also accepted, so the total becomes 2.
        scan("SOAB012");
        TestSupport.waitUntil(() -> "2".equals(total.getText().toString()));
        screen.findViewById(R.id.tv_confirm).performClick();
        // This is read without waiting, because the detail form is expected to start directly from
        // the click.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendGoodsRegisterDetailActivity.class.getName(), details.getComponent().getClassName());

        SendGoodsRegisterDetailActivity form = Robolectric.buildActivity(SendGoodsRegisterDetailActivity.class, details).setup().get();
        // The form looks up its flight's airports. The test waits for that request to be sent
        // before waiting for the answers.
        TestSupport.waitUntil(() -> AirlineReceiveConnectTest.lastCall("getAirPortListByFlightNumber") != null);
        // 货物类型, tapped once the flight's airports (the pair 确认 sends) have been answered
        TestSupport.waitForAnswers();
        form.findViewById(R.id.rv_goods_type_select).performClick();
        // The cargo-type chooser opens as a dialog. The test waits until the latest dialog is that
        // chooser and is showing.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseFlowDialog && ShadowDialog.getLatestDialog().isShowing());
        // Picking the chooser's first entry sets the form's type to 普货.
        shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_choose)).performItemClick(0);
        assertEquals("普货", ((TextView) form.findViewById(R.id.tv_good_type)).getText().toString());
        ((EditText) form.findViewById(R.id.et_main_transbill_no)).setText("784-12345675");
        ((EditText) form.findViewById(R.id.et_sendgoods_num)).setText("3");
        ((EditText) form.findViewById(R.id.et_sendgoods_weight)).setText("30");
        ((EditText) form.findViewById(R.id.et_charging_goods_weight)).setText("32");
        // The confirmation dialog's positive button registers the master bill, and the form
        // finishes once that is done.
        form.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(form::isFinishing);

        // the new master bill waits for pick-up with the two waybills
        Activity list = Robolectric.buildActivity(PickUpRegisterListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // The pick-up registration list now has three rows, and the new master bill is expected at
        // index 2.
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        String shown = TestSupport.texts(rows.getAdapter().getView(2, null, rows));
        // on the flight's plan (the waybills' CA1501 of tomorrow, as the form took it, at its time of day)
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so planned is tomorrow's date, a space
        // and 08:30.
        String planned = tomorrow + " 08:30";
        assertTrue(shown, shown.contains("主运单号：784-12345675") && shown.contains("发货3件") && shown.contains(planned));

        // its departure history names its cargo type
        Activity history = Robolectric.buildActivity(SendGoodsRegisterHistoryDetailActivity.class,
                new Intent(list, SendGoodsRegisterHistoryDetailActivity.class).putExtra("billCode", "784-12345675")).setup().get();
        // The departure history detail is opened by the new master bill number.
        TextView type = (TextView) history.findViewById(R.id.tv_goods_type);
        TestSupport.waitUntil(() -> "普货".equals(type.getText().toString()));
        // The history shows the planned takeoff as the date alone, without the time of day.
        assertEquals(tomorrow, ((TextView) history.findViewById(R.id.tv_plan_takeoff_time)).getText().toString());
    }

    @Test
    public void leavingTheCollapsedFormHandsBackEveryBill() throws Exception {
        // Builds three waybills that share one flight and one route, with one piece each, and
        // hands them to the form as the scan screen would.
        ArrayList<AirTransportBillDto> bills = new ArrayList<>();
        for (String code : new String[]{"AB011", "AB012", "AB015"}) {
            AirTransportBillDto bill = new AirTransportBillDto();
            bill.setTransbillCode(code);
            bill.setFlightNumber("CA1501");
            bill.setBeginNodeCode("PEK");
            bill.setEndNodeCode("SHA");
            bill.setReceiveCargoAmount(1);
            bills.add(bill);
        }
        Intent details = new Intent(screen, SendGoodsRegisterDetailActivity.class).putParcelableArrayListExtra("transList", bills);
        SendGoodsRegisterDetailActivity form = Robolectric.buildActivity(SendGoodsRegisterDetailActivity.class, details).setup().get();
        TestSupport.waitForAnswers();
        // the form shows two of the three, and back hands the scan list all three again
        form.onBackPressed();
        // Back sets a result Intent carrying transList, and the shadow exposes it without a caller
        // activity.
        List<AirTransportBillDto> back = shadowOf(form).getResultIntent().getParcelableArrayListExtra("transList");
        assertEquals(3, back.size());
    }

    /**
     * Confirming with nothing scanned is refused with a toast. After one accepted scan, five
     * rejected codes each show their own toast, and the total stays at 1.
     */
    @Test
    public void billsThatCannotShipTogetherAreRefused() throws Exception {
        screen.findViewById(R.id.tv_confirm).performClick();
        // This toast is read right after the click, with no wait.
        assertEquals("请扫描运单号、商家单号或包裹号", ShadowToast.getTextOfLatestToast());
        scan("AB011");
        TestSupport.waitUntil(() -> "1".equals(total.getText().toString()));

        // airline01's other bills: AB013 flies another route, AB014 is another shipper's, AB001 is not received yet
        String[][] cases = {
                {"ab011", "该运单已扫描过！"},
                {"AB013", "多个运单合并发货必须流向一致！"},
                {"AB014", "非京东物流运单无法与京东物流运单合并发货"},
                {"AB001", "运单AB001不是待发货状态"},
                {"AB999", "运单AB999不存在"}};
        for (String[] c : cases) {
            scan(c[0]);
            // The lambda captures the current case, so each wait looks for that case's own
            // message.
            TestSupport.waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the rejected codes was added to the total.
        assertEquals("1", total.getText().toString());
    }
}
