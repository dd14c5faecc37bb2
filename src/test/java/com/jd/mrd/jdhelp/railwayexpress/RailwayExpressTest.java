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
    public void setUp() {
        TestSupport.startBackend();
        // as CheckAuthotiryUtil does at login: the module keeps the carrier and driver of the authority data
        new RailwayExpressSaveInfoImp().saveInfo("{\"code\":1,\"data\":{\"carrierCode\":\"C01\",\"carrierName\":\"铁运承运商\","
                + "\"carrierType\":2,\"accountCode\":\"D001\",\"accountName\":\"王司机\"}}");
    }

    static JSONObject bill(String code, int amount) {
        JSONObject bill = new JSONObject();
        bill.put("transBillCode", code);
        bill.put("eclpOrderCode", "ESL" + code);
        bill.put("senderName", "张三");
        bill.put("senderPhone", "13800000000");
        bill.put("vehicleNumber", "K101");
        bill.put("beginNodeName", "北京站");
        bill.put("endNodeName", "上海站");
        bill.put("cargoAmount", amount);
        return bill;
    }

    static List<BackendStub.Call> calls(String method) {
        List<BackendStub.Call> found = new ArrayList<>();
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found.add(c);
            }
        }
        return found;
    }

    @Test
    public void receiveListShowsThePendingBillsOfTheCarrier() throws Exception {
        BackendStub.handle("getRailBillByCondition", call -> {
            JSONObject page = new JSONObject();
            page.put("result", java.util.Arrays.asList(bill("RB001", 3), bill("RB002", 5)));
            return page;
        });
        Activity list = Robolectric.buildActivity(RGCListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);

        String shown = TestSupport.texts(rows.getAdapter().getView(0, null, rows)) + TestSupport.texts(rows.getAdapter().getView(1, null, rows));
        assertTrue(shown, shown.contains("RB001") && shown.contains("RB002") && shown.contains("北京站"));
        JSONObject query = JSON.parseArray(calls("getRailBillByCondition").get(0).form.get("param")).getJSONObject(0);
        assertEquals(10, query.getIntValue("pageType"));
        assertEquals(1, query.getIntValue("dataType"));
        assertEquals("D001", query.getString("accountCode"));
    }

    private RGCDetailActivity openReceiveForm() throws Exception {
        BackendStub.handle("getRailBillByTransbillCode", call -> bill("RB001", 3));
        RGCDetailActivity form = Robolectric.buildActivity(RGCDetailActivity.class,
                RGCDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB001")).setup().get();
        EditText count = (EditText) form.findViewById(R.id.rrd_actual_number_et);
        TestSupport.waitUntil(() -> "3".equals(count.getText().toString()));
        return form;
    }

    private static void fill(Activity form, String weight, String name, String idCard) {
        ((EditText) form.findViewById(R.id.rrd_actual_weight_et)).setText(weight);
        ((EditText) form.findViewById(R.id.rrd_handle_person_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.rrd_person_idcard_et)).setText(idCard);
    }

    @Test
    public void receiveHandoverSendsTheReceivedCountWeightAndHandler() throws Exception {
        RGCDetailActivity form = openReceiveForm();
        assertTrue(((TextView) form.findViewById(R.id.rrd_transport_order_num_tv)).getText().toString().contains("RB001"));
        fill(form, "12.5", "李四", "11010519491231002X");
        form.findViewById(R.id.rrd_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = JSON.parseArray(calls("submitRailReceiveInfo").get(0).form.get("param")).getJSONObject(0);
        assertEquals("RB001", sent.getString("transbillCode"));
        assertEquals(3, sent.getIntValue("receiveCargoAmount"));
        assertEquals(12.5, sent.getDoubleValue("receiveCargoWeight"), 0.001);
        assertEquals("李四", sent.getString("receiveSenderName"));
        assertEquals("D001", sent.getString("receiveUserCode"));
    }

    @Test
    public void receiveHandoverRejectsIncompleteOrInvalidInput() throws Exception {
        RGCDetailActivity form = openReceiveForm();
        String[][] cases = {
                {"", "李四", "11010519491231002X", "请将信息填写完整"},
                {"0", "李四", "11010519491231002X", "实收重量不能为0"},
                {"1.234", "李四", "11010519491231002X", "重量最多只能填两位小数"},
                {"12", "李四", "110105194912310021", "身份证号无效，请输入正确的身份证号"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.rrd_submit_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, calls("submitRailReceiveInfo").size());
    }
}
