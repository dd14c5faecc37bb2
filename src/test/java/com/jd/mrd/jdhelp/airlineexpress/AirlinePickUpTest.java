/*
 * Drives the airline pick-up screens under Robolectric against the backend that TestSupport
 * starts, signed in as the seed's airline agent. Each test opens a list screen and reads its rows.
 * It checks the page query the list sent, then follows a tapped row to its detail screen through
 * the Intent the row starts. The forms are filled and confirmed, and the test checks both the
 * request that reached the backend and what the history screens show afterwards. The helpers
 * openList, open, confirm, sent and shown are shared by the tests, and lastCall from
 * AirlineReceiveConnectTest returns the most recent recorded call for a method.
 */
package com.jd.mrd.jdhelp.airlineexpress;

import static com.jd.mrd.jdhelp.airlineexpress.AirlineReceiveConnectTest.lastCall;
import static com.jd.mrd.jdhelp.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveHistoryListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterHistoryListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Airline express pick-up: 提货登记 of a master bill at the airport and 提货签收 of a transport bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AirlinePickUpTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the backend is started before the agent's pin and authority
        // data are put in place.
        TestSupport.startBackend();
        // Reads airline01 straight from the seed file and saves its pin and module authority data,
        // as the login screen would.
        AirlineUser.signIn();
    }

    /**
     * The activity goes out through opened[0] and the ListView is the return value, so the caller
     * gets both. A caller that passes the same array twice ends up holding only the second
     * activity.
     */
    private static ListView openList(Class<? extends Activity> screen, Activity[] opened, int count) throws Exception {
        opened[0] = Robolectric.buildActivity(screen).setup().get();
        ListView rows = (ListView) opened[0].findViewById(R.id.listview);
        // the rows are on screen, not only in the adapter
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count && rows.getChildCount() > 0);
        // Rows come back only once the adapter holds exactly count items and at least one row view
        // is laid out.
        return rows;
    }

    /**
     * The recorded params of a call are a JSONArray whose first element is the request object.
     * When the method was never called, lastCall returns null and reading .params throws a
     * NullPointerException.
     */
    private static JSONObject sent(String method) {
        return ((JSONArray) lastCall(method).params).getJSONObject(0);
    }

    /**
     * This only suits input that passes the form's checks, because it expects a confirmation
     * dialog to be the latest dialog. It returns once the form finishes after the positive answer.
     */
    private static void confirm(Activity form) throws Exception {
        form.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(form::isFinishing);
    }

    /**
     * Returns the current text of the TextView with that id, as a String.
     */
    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row and follows it to the screen it starts, with the bill code it passes. */
    private static Activity open(ListView rows, Activity list, int row, Class<? extends Activity> screen, String code) throws Exception {
        // The click alone does not show the next screen. The started Intent is recorded on the
        // list activity and then replayed into a real activity.
        shadowOf(rows).performItemClick(row);
        // The start can follow a backend answer, so the test peeks without consuming until an
        // Intent appears, and only then takes it.
        TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Both the target class and the billCode extra must match what the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(code, intent.getStringExtra("billCode"));
        // The target is built from the very Intent the list started, so it receives the same
        // billCode.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Two master bills wait for registration. Tapping the second one opens its form, which loads
     * that bill's shipped count of 2.
     */
    @Test
    public void registrationListShowsDepartedMasterBillsAndOpensOneStillWaiting() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpRegisterListActivity.class, list, 2);

        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("主运单号：784-00000011") && first.contains("发货6件") && first.contains("发货备注：易碎"));
        // Both this line and the next read the same last page request, which carries queryType 3
        // and dataType 1 for the waiting list.
        assertEquals(3, sent("selectAirTplBillDtoPage").getIntValue("queryType"));
        assertEquals(1, sent("selectAirTplBillDtoPage").getIntValue("dataType"));
        Activity form = open(rows, list[0], 1, PickUpRegisterDetailActivity.class, "784-00000022");
        EditText count = (EditText) form.findViewById(R.id.et_receiveCargoAmount);
        // The count field fills only after the detail answer arrives, so the test waits on its
        // text instead of reading it at once.
        TestSupport.waitUntil(() -> "2".equals(count.getText().toString()));
    }

    /**
     * Opens the registration form for 784-00000011 directly, without the list. It returns once the
     * received-count field shows 6, the bill's shipped count.
     */
    private PickUpRegisterDetailActivity openRegistration() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpRegisterDetailActivity.class)
                .putExtra("billCode", "784-00000011");
        PickUpRegisterDetailActivity form = Robolectric.buildActivity(PickUpRegisterDetailActivity.class, intent).setup().get();
        EditText count = (EditText) form.findViewById(R.id.et_receiveCargoAmount);
        TestSupport.waitUntil(() -> "6".equals(count.getText().toString()));
        return form;
    }

    /**
     * The test registers 5 of the 6 pieces with a package number and a remark. It then checks
     * three things: the bill's waybill appears in the signing list, the bill appears in the
     * registration history, and its history detail shows the registered values.
     */
    @Test
    public void aRegisteredMasterBillWaitsForSigningAndItsHistoryShowsTheRegistration() throws Exception {
        PickUpRegisterDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.et_receiveCargoAmount)).setText("5");
        ((EditText) form.findViewById(R.id.et_packageNum)).setText("PK001");
        ((EditText) form.findViewById(R.id.et_remark)).setText("少一件");
        // The package number typed above is required, since without it confirm would get no
        // dialog.
        confirm(form);
        assertEquals("PK001", sent("submitAirArriveInfo").getString("packageCode"));

        // its waybill AB101 now waits for signing, with the count picked up
        Activity[] list = new Activity[1];
        // The list array is reused, and the openList call at 121 overwrites list[0] with the
        // history list. That is why the open call at 124 starts from the history screen.
        ListView receipts = openList(PickUpReceiveListActivity.class, list, 2);
        String first = texts(receipts.getAdapter().getView(0, null, receipts));
        assertTrue(first, first.contains("运单号：AB101") && first.contains("提货5件"));
        ListView rows = openList(PickUpRegisterHistoryListActivity.class, list, 2);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("提货5件"));
        // The history list's query sends dataType 2, where the waiting list sends 1.
        assertEquals(2, sent("selectAirTplBillDtoPage").getIntValue("dataType"));
        Activity detail = open(rows, list[0], 0, PickUpRegisterHistoryDetailActivity.class, "784-00000011");
        // History shows the count as the number, a space and 件, so the 5 typed above reads "5 件".
        TestSupport.waitUntil(() -> "5 件".equals(shown(detail, R.id.tv_arriveCargoAmount)));
        assertEquals("少一件", shown(detail, R.id.tv_arriveRemark));
        assertEquals("航空代理员", shown(detail, R.id.tv_arriveUserName));
    }

    /**
     * Confirming with an empty package number shows a toast and sends nothing.
     */
    @Test
    public void registrationNeedsAPackageNumber() throws Exception {
        PickUpRegisterDetailActivity form = openRegistration();
        form.findViewById(R.id.btn_confirm).performClick();
        // Runs the main looper's pending work so the toast raised by the click is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入包裹号", ShadowToast.getTextOfLatestToast());
        // lastCall gives null only when no submitAirArriveInfo call was recorded at all.
        assertEquals(null, lastCall("submitAirArriveInfo"));
    }

    /**
     * Opens the signing list with its one transport bill and checks the row and the queryType 4
     * query. It follows the row to the signing form and returns once that form loads the picked-up
     * count of 5.
     */
    private PickUpReceiveDetailActivity openReceipt() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpReceiveListActivity.class, list, 1);
        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("运单号：AB201") && first.contains("主运单号：784-00000033") && first.contains("提货5件"));
        assertEquals(4, sent("selectAirTransportBillDtoPage").getIntValue("queryType"));
        // The cast is needed because open returns a plain Activity.
        PickUpReceiveDetailActivity form = (PickUpReceiveDetailActivity) open(rows, list[0], 0, PickUpReceiveDetailActivity.class, "AB201");
        EditText count = (EditText) form.findViewById(R.id.et_deliveryCargoAmount);
        TestSupport.waitUntil(() -> "5".equals(count.getText().toString()));
        return form;
    }

    /**
     * The test signs for 4 of the 5 pieces with a receiver and a remark. It then expects one row
     * in the signing history, and that row's detail shows the count, the remark and the agent as
     * the signing user.
     */
    @Test
    public void aSignedBillShowsInTheHistoryWithTheCountAndReceiver() throws Exception {
        PickUpReceiveDetailActivity form = openReceipt();
        ((EditText) form.findViewById(R.id.et_deliveryCargoAmount)).setText("4");
        ((EditText) form.findViewById(R.id.et_deliveryReceiverName)).setText("钱收货");
        ((EditText) form.findViewById(R.id.et_remark)).setText("已签收");
        confirm(form);
        assertEquals("钱收货", sent("submitAirDeliveryInfo").getString("deliveryReceiverName"));

        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpReceiveHistoryListActivity.class, list, 1);
        // The history query sends dataType 2, the same value the registration history uses.
        assertEquals(2, sent("selectAirTransportBillDtoPage").getIntValue("dataType"));
        Activity detail = open(rows, list[0], 0, PickUpReceiveHistoryDetailActivity.class, "AB201");
        TestSupport.waitUntil(() -> "4 件".equals(shown(detail, R.id.tv_deliveryCargoAmount)));
        assertEquals("已签收", shown(detail, R.id.tv_deliveryRemark));
        assertEquals("航空代理员", shown(detail, R.id.tv_deliveryUserName));
    }

    /**
     * The count is typed as "4 " with a trailing space. The request still carries 4 as
     * deliveryCargoAmount.
     */
    @Test
    public void aCountTypedWithATrailingSpaceIsSignedFor() throws Exception {
        PickUpReceiveDetailActivity form = openReceipt();
        ((EditText) form.findViewById(R.id.et_deliveryCargoAmount)).setText("4 ");
        ((EditText) form.findViewById(R.id.et_deliveryReceiverName)).setText("钱收货");
        confirm(form);
        assertEquals(4, sent("submitAirDeliveryInfo").getIntValue("deliveryCargoAmount"));
    }

    /**
     * Two checks run in turn on one form. First, the receiver is missing while the count is still
     * the loaded 5. Second, a receiver is given but the count is 0. Each check shows its toast,
     * and no submit is sent.
     */
    @Test
    public void receiptNeedsAReceiverAndANonZeroCount() throws Exception {
        PickUpReceiveDetailActivity form = openReceipt();
        form.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still the loaded 5 at this point, so the missing receiver is the failure
        // that gets reported.
        assertEquals("请输入交接人", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_deliveryReceiverName)).setText("钱收货");
        ((EditText) form.findViewById(R.id.et_deliveryCargoAmount)).setText("0");
        form.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提货签收件数不能是0", ShadowToast.getTextOfLatestToast());
        // Neither rejected confirm reached the backend.
        assertEquals(null, lastCall("submitAirDeliveryInfo"));
    }
}
