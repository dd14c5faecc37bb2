/*
 * Covers the receive handover flow: the pending list, the handover form for one bill, and the
 * history of a bill that has been handed over. All of these are served by the backend stub that is
 * started before each test. A handover submitted in one test changes what later screens in the
 * same test load, so the list shrinks from two rows to one. The shared calls helper, which the
 * other railway tests also import, returns the recorded stub calls for one backend method in the
 * order they were made.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.railwayexpress.activity.RGCDetailActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.RGCHistoryDetailActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.RGCListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Railway express: the receive handover list and the receive handover form (menu entry 收货交接). */
@RunWith(RobolectricTestRunner.class)
public class RailwayExpressTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        RailwayUser.signIn();
    }

    /**
     * Filters BackendStub.calls() by method name and keeps their order. A method that was never
     * called gives an empty list.
     */
    static List<BackendStub.Call> calls(String method) {
        List<BackendStub.Call> found = new ArrayList<>();
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found.add(c);
            }
        }
        return found;
    }

    /**
     * Builds a new list screen on each call and returns as soon as its adapter has any row, which
     * need not be every row.
     */
    private static ListView pendingList() throws Exception {
        Activity list = Robolectric.buildActivity(RGCListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    @Test
    public void receiveListShowsThePendingBillsOfTheCarrier() throws Exception {
        ListView rows = pendingList();
        // Waits again for exactly two rows, because pendingList can return once the first row is
        // present.
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);

        // getView with a null convertView inflates each row afresh, so its texts can be read
        // without laying out the ListView.
        String shown = TestSupport.texts(rows.getAdapter().getView(0, null, rows)) + TestSupport.texts(rows.getAdapter().getView(1, null, rows));
        assertTrue(shown, shown.contains("RB001") && shown.contains("RB002") && shown.contains("北京站"));
        // The list query is the first getRailBillByCondition call. Its param is a JSON array
        // holding one condition object.
        JSONObject query = JSON.parseArray(calls("getRailBillByCondition").get(0).form.get("param")).getJSONObject(0);
        assertEquals(10, query.getIntValue("pageType"));
        assertEquals(1, query.getIntValue("dataType"));
        assertEquals("railway01", query.getString("accountCode"));
    }

    /**
     * Opens the form for RB001 and waits until its actual count field shows 3, which marks the
     * bill details as loaded.
     */
    private RGCDetailActivity openReceiveForm() throws Exception {
        RGCDetailActivity form = Robolectric.buildActivity(RGCDetailActivity.class,
                RGCDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB001")).setup().get();
        EditText count = (EditText) form.findViewById(R.id.rrd_actual_number_et);
        TestSupport.waitUntil(() -> "3".equals(count.getText().toString()));
        return form;
    }

    /**
     * Sets only weight, handler name and ID card, so the count keeps the value the form loaded.
     */
    private static void fill(Activity form, String weight, String name, String idCard) {
        ((EditText) form.findViewById(R.id.rrd_actual_weight_et)).setText(weight);
        ((EditText) form.findViewById(R.id.rrd_handle_person_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.rrd_person_idcard_et)).setText(idCard);
    }

    @Test
    public void aReceivedBillLeavesTheListAndItsHistoryShowsTheHandover() throws Exception {
        RGCDetailActivity form = openReceiveForm();
        assertTrue(((TextView) form.findViewById(R.id.rrd_transport_order_num_tv)).getText().toString().contains("RB001"));
        fill(form, "12.5", "李四", "11010519491231002X");
        form.findViewById(R.id.rrd_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));

        // A new list built after the submit holds only RB002, so the handed-over RB001 has left
        // the pending bills.
        ListView rows = pendingList();
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("RB002"));
        Activity history = Robolectric.buildActivity(RGCHistoryDetailActivity.class,
                RGCHistoryDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB001")).setup().get();
        TextView handler = (TextView) history.findViewById(R.id.rrhd_handler_tv);
        // The history shows the entered count and weight with 件 and KG appended.
        TestSupport.waitUntil(() -> "中铁货运员".equals(handler.getText().toString()));
        assertEquals("3件", ((TextView) history.findViewById(R.id.rrdd_actual_number_tv)).getText().toString());
        assertEquals("12.5KG", ((TextView) history.findViewById(R.id.rrhd_actual_weight_tv)).getText().toString());
        assertEquals("李四", ((TextView) history.findViewById(R.id.rrhd_connect_name_tv)).getText().toString());
    }

    @Test
    public void receiveHandoverRejectsIncompleteOrInvalidInput() throws Exception {
        RGCDetailActivity form = openReceiveForm();
        // Each row holds the weight, name, ID card and expected toast. The two ID numbers differ
        // only in their last character.
        String[][] cases = {
                {"", "李四", "11010519491231002X", "请将信息填写完整"},
                {"0", "李四", "11010519491231002X", "实收重量不能为0"},
                {"1.234", "李四", "11010519491231002X", "重量最多只能填两位小数"},
                {"12", "李四", "110105194912310021", "身份证号无效，请输入正确的身份证号"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.rrd_submit_btn).performClick();
            // Idling runs the validation the click posted, so the newest toast belongs to this
            // case. The form is reused, so each case overwrites the fields of the previous one.
            shadowOf(Looper.getMainLooper()).idle();
            // The weight serves as the failure message, so a failing assertion names its case.
            assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the cases may reach submitRailReceiveInfo.
        assertEquals(0, calls("submitRailReceiveInfo").size());
    }
}
