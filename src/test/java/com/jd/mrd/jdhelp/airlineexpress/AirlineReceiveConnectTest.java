/*
 * Drives the 收货交接 screens: the list of transport bills waiting for handover, the handover form and
 * the handover history. The rows field always holds the ListView of the most recently opened list.
 * openList sets it, and the tests and their wait lambdas read it. handOver fills the form,
 * confirms it and waits for the form to finish. lastCall is package-visible, so the other airline
 * tests import it to inspect the last request sent for a backend method.
 */
package com.jd.mrd.jdhelp.airlineexpress;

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
import com.jd.mrd.jdhelp.airlineexpress.activity.ReceiveGoodsConnectDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.ReceiveGoodsConnectHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.ReceiveGoodsConnectHistoryListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.ReceiveGoodsConnectListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Airline express 收货交接: the list of bills waiting for handover and the handover of one bill. */
@RunWith(RobolectricTestRunner.class)
public class AirlineReceiveConnectTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        AirlineUser.signIn();
    }

    /**
     * Walks every recorded call in order and overwrites found on each match, so the last match
     * wins. For recorded calls A, B, A2 with A and A2 of the same method, it returns A2. It
     * returns null when nothing matched.
     */
    static BackendStub.Call lastCall(String method) {
        BackendStub.Call found = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found = c;
            }
        }
        return found;
    }

    /**
     * The wait lambdas read this field rather than a local copy, so they see the list opened most
     * recently.
     */
    private ListView rows;

    /**
     * Unlike the pick-up test's helper, this one waits only for the adapter count and not for
     * laid-out rows.
     */
    private Activity openList(Class<? extends Activity> screen, int count) throws Exception {
        Activity list = Robolectric.buildActivity(screen).setup().get();
        rows = (ListView) list.findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void listShowsTheBillsWaitingForHandoverAndOpensOne() throws Exception {
        Activity list = openList(ReceiveGoodsConnectListActivity.class, 2);

        String first = TestSupport.texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("运单号：AB001") && first.contains("航班号：CA1501") && first.contains("4件"));
        // The page request for the waiting list carries queryType 1 and dataType 1.
        JSONObject query = ((JSONArray) lastCall("selectAirTransportBillDtoPage").params).getJSONObject(0);
        assertEquals(1, query.getIntValue("queryType"));
        assertEquals(1, query.getIntValue("dataType"));

        rows.setSelection(1); // scrolled to, then a finger's tap on the row's 运单号
        // Advancing the main looper by one second lets the scroll to row 1 settle before child
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A ListView's children are only its visible rows, so the child index is the position
        // minus the first visible position. For example, if row 1 is the first one visible, it is
        // child 0.
        TestSupport.touch(rows.getChildAt(1 - rows.getFirstVisiblePosition()).findViewById(R.id.tv_billcode1));
        TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveGoodsConnectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row is AB002, and its code is the extra the detail receives.
        assertEquals("AB002", detail.getStringExtra("billCode"));
    }

    /**
     * Opens the handover form for AB001 directly. It returns once the received-count field has
     * loaded 4, the count its list row shows.
     */
    private ReceiveGoodsConnectDetailActivity openDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveGoodsConnectDetailActivity.class)
                .putExtra("billCode", "AB001");
        ReceiveGoodsConnectDetailActivity detail = Robolectric.buildActivity(ReceiveGoodsConnectDetailActivity.class, intent)
                .setup().get();
        EditText count = (EditText) detail.findViewById(R.id.et_received_num);
        TestSupport.waitUntil(() -> "4".equals(count.getText().toString()));
        return detail;
    }

    /**
     * Only input that passes the form's checks fits here, because the positive button of a
     * confirmation dialog is pressed next.
     */
    private static void handOver(ReceiveGoodsConnectDetailActivity detail, String count, String remark) throws Exception {
        ((EditText) detail.findViewById(R.id.et_received_num)).setText(count);
        ((EditText) detail.findViewById(R.id.et_remark)).setText(remark);
        detail.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(detail::isFinishing);
    }

    /**
     * The list shows AB001 while a separate form hands it over. Tapping the now stale row shows
     * the status-error toast, starts no screen, and the list reloads down to one row.
     */
    @Test
    public void aRowHandedOverMeanwhileIsNotOpenedAndTheListReloads() throws Exception {
        Activity list = openList(ReceiveGoodsConnectListActivity.class, 2);
        handOver(openDetail(), "4", "");
        shadowOf(rows).performItemClick(0);
        TestSupport.waitUntil(() -> list.getString(R.string.bill_status_error).equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null when no screen was started.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 1);
    }

    @Test
    public void aHandedOverBillShowsInTheHistoryWithTheReceivedCountAndRemark() throws Exception {
        // The remark is typed with spaces around it, and the request carries it trimmed.
        handOver(openDetail(), "3", " 少一件 ");
        assertEquals("少一件", ((JSONArray) lastCall("submitAirReceiveInfo").params).getJSONObject(0).getString("receiveRemark"));

        // The history is expected to hold eight rows, with the new handover's 实收3件 in row 0.
        Activity list = openList(ReceiveGoodsConnectHistoryListActivity.class, 8);
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("实收3件"));
        shadowOf(rows).performItemClick(0);
        // The Intent started by the row click is taken as-is, without checking its class, and the
        // history detail is built from it.
        Activity detail = Robolectric.buildActivity(ReceiveGoodsConnectHistoryDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView operator = (TextView) detail.findViewById(R.id.tv_operator_name);
        // The detail loads asynchronously, so the test waits for the operator name before reading
        // the count and the remark.
        TestSupport.waitUntil(() -> "航空代理员".equals(operator.getText().toString()));
        assertEquals("3件", ((TextView) detail.findViewById(R.id.tv_receivegoods_num)).getText().toString());
        assertEquals("少一件", ((TextView) detail.findViewById(R.id.tv_remarks)).getText().toString());
    }

    @Test
    public void handoverRefusesAZeroCount() throws Exception {
        ReceiveGoodsConnectDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.et_received_num)).setText("0");
        detail.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected toast text begins with a space, exactly as the form shows it.
        assertEquals(" 实收件数不能为空且必须大于0！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("submitAirReceiveInfo"));
    }
}
