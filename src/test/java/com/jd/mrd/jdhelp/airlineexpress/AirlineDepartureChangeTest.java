package com.jd.mrd.jdhelp.airlineexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterDetailEditActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.view.flowlayout.ChooseFlowDialog;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Airline express departure history: change a departed master bill's departure (出港修改) and add waybills to it (补录). */
@RunWith(RobolectricTestRunner.class)
public class AirlineDepartureChangeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        AirlineUser.signIn();
    }

    /** The history of a master bill (what 发货历史 opens), once its detail and whether it may change have come. */
    private static SendGoodsRegisterHistoryDetailActivity history(String code) throws Exception {
        SendGoodsRegisterHistoryDetailActivity screen = Robolectric.buildActivity(SendGoodsRegisterHistoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGoodsRegisterHistoryDetailActivity.class).putExtra("billCode", code)).setup().get();
        // Both conditions must hold: the change check has been sent, and the detail has filled the
        // remarks.
        TestSupport.waitUntil(() -> AirlineReceiveConnectTest.lastCall("checkDepartInfoUpdatable") != null
                && ((TextView) screen.findViewById(R.id.tv_remarks)).length() > 0);
        // One more idle runs whatever the last answer posted, such as setting the change button's
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aChangedDepartureShowsInItsHistoryUnderItsNewCode() throws Exception {
        SendGoodsRegisterHistoryDetailActivity screen = history("784-00000011");
        // For this bill the change button is expected to be visible; it starts the edit screen for
        // a result.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_update_transbill).getVisibility());
        screen.findViewById(R.id.btn_update_transbill).performClick();
        // The edit screen is started for a result, so the same intent is later given to
        // receiveResult to route the answer back.
        Intent toEdit = shadowOf(screen).getNextStartedActivityForResult().intent;
        SendGoodsRegisterDetailEditActivity edit = Robolectric.buildActivity(SendGoodsRegisterDetailEditActivity.class, toEdit).setup().get();
        TextView airports = (TextView) edit.findViewById(R.id.tv_flight_airport);
        // Waiting for the flight's airports confirms that the edit screen has loaded the bill
        // before any field is changed.
        TestSupport.waitUntil(() -> "首都机场-虹桥机场".equals(airports.getText().toString()));
        // 货物类型, tapped once the flight's airports (the pair 确认 sends) have been answered
        TestSupport.waitForAnswers();
        edit.findViewById(R.id.rv_goods_type_select).performClick();
        // The wait is for the latest dialog to be a showing ChooseFlowDialog, so the pick never
        // lands on another dialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseFlowDialog && ShadowDialog.getLatestDialog().isShowing());
        // Picks the second entry; the history screen later shows it as 鲜活.
        shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_choose)).performItemClick(1);
        ((TextView) edit.findViewById(R.id.tv_takeoff_time)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ((EditText) edit.findViewById(R.id.et_sendgoods_num)).setText("7");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("改配");
        // a new number whose check digit is not its serial's remainder by 7
        ((EditText) edit.findViewById(R.id.et_main_transbill_no)).setText("784-76543210");
        edit.findViewById(R.id.btn_confirm).performClick();
        // Checked straight after the click with no wait, so the number is refused on the screen
        // itself, before any request.
        assertEquals("主运单号格式有误", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_main_transbill_no)).setText("784-76543213");
        // 784-76543213 passes: the serial 7654321 leaves a remainder of 3 when divided by 7 (7 ×
        // 1093474 = 7654318), and 3 is its last digit, while 784-76543210 ends in 0; likewise
        // 784-00000011 has serial 1 and check digit 1.
        edit.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm dialog's positive button sends the change, and the edit screen finishes
        // after its answer.
        TestSupport.waitUntil(edit::isFinishing);
        // Copies the finished edit screen's result code and intent into the history screen, as the
        // system would for a started-for-result activity.
        shadowOf(screen).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TextView goods = (TextView) screen.findViewById(R.id.tv_goods_num);
        // The piece count typed as 7 is shown as 7件; waiting for it shows that the history has
        // been reloaded.
        TestSupport.waitUntil(() -> "7件".equals(goods.getText().toString()));
        String shown = TestSupport.texts(screen.getWindow().getDecorView());
        // The whole window's texts are searched because the values sit in different views; on
        // failure the message is that text.
        assertTrue(shown, shown.contains("784-76543213") && shown.contains("改配") && shown.contains("鲜活") && shown.contains("AB101"));
        // The take-off date set on the edit screen comes back as the planned take-off time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) screen.findViewById(R.id.tv_plan_takeoff_time)).getText().toString());
    }

    @Test
    public void aReceivedWaybillAddedToADepartedMasterBillShowsInItsHistory() throws Exception {
        SendGoodsRegisterHistoryDetailActivity screen = history("784-00000022");
        // This bill starts with one waybill, so a count of 2 later shows the addition.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_sendgoods_transbill_num)).getText().toString());
        screen.findViewById(R.id.btn_add_transbill).performClick();
        // The add button starts the scan screen without asking for a result; building it from that
        // intent gives it whatever the history screen passed.
        SendGoodsRegisterActivity scan = Robolectric.buildActivity(SendGoodsRegisterActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) scan.findViewById(R.id.stubs_capture_code)).setText("AB012");
        scan.findViewById(R.id.stubs_capture_ok).performClick();
        // A count of 1 shows the typed code was accepted as a waybill to add.
        TestSupport.waitUntil(() -> "1".equals(((TextView) scan.findViewById(R.id.tv_confirm_total)).getText().toString()));
        // Confirming sends the added waybill for this master bill, and the screen finishes after
        // the answer.
        scan.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(scan::isFinishing);

        // The history is opened again rather than refreshed, so its count and waybills come from
        // the backend again.
        screen = history("784-00000022");
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_sendgoods_transbill_num)).getText().toString());
        assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("AB012"));
        assertEquals(0, BackendStub.stored("AirTplBill").size());
    }
}
