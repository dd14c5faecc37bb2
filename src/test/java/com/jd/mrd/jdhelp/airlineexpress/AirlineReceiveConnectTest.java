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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.ReceiveGoodsConnectDetailActivity;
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

import java.util.Arrays;

/** Airline express 收货交接: the list of bills waiting for handover and the handover of one bill. */
@RunWith(RobolectricTestRunner.class)
public class AirlineReceiveConnectTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new AirlineExpressSaveInfoImp().saveInfo("{\"code\":1,\"data\":{\"carrierCode\":\"A01\",\"carrierName\":\"航空代理\","
                + "\"carrierType\":3,\"accountCode\":\"P001\",\"accountName\":\"赵代理\"}}");
    }

    static JSONObject bill(String code, int amount) {
        JSONObject bill = new JSONObject();
        bill.put("transbillCode", code);
        bill.put("shipperOrderCode", "SO" + code);
        bill.put("flightNumber", "CA1501");
        bill.put("beginNodeName", "首都机场");
        bill.put("endNodeName", "虹桥机场");
        bill.put("cargoAmount", amount);
        return bill;
    }

    static BackendStub.Call lastCall(String method) {
        BackendStub.Call found = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found = c;
            }
        }
        return found;
    }

    private ListView rows;

    private Activity openList() throws Exception {
        BackendStub.handle("selectAirTransportBillDtoPage", call -> {
            JSONObject page = new JSONObject();
            page.put("result", Arrays.asList(bill("AB001", 4), bill("AB002", 1)));
            return page;
        });
        // the backend's current state of a bill: AB002 still waits for handover (100), AB001 was handed over meanwhile
        BackendStub.handle("getAirTransportBillDetailInfo", call -> {
            String code = ((JSONArray) call.params).getJSONObject(0).getString("billCode");
            JSONObject bill = bill(code, 1);
            bill.put("status", "AB002".equals(code) ? 100 : 200);
            return bill;
        });
        Activity list = Robolectric.buildActivity(ReceiveGoodsConnectListActivity.class).setup().get();
        rows = (ListView) list.findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void listShowsTheBillsWaitingForHandoverAndOpensOne() throws Exception {
        Activity list = openList();

        String first = TestSupport.texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("运单号：AB001") && first.contains("航班号：CA1501") && first.contains("4件"));
        JSONObject query = ((JSONArray) lastCall("selectAirTransportBillDtoPage").params).getJSONObject(0);
        assertEquals(1, query.getIntValue("queryType"));
        assertEquals(1, query.getIntValue("dataType"));

        shadowOf(rows).performItemClick(1);
        TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveGoodsConnectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AB002", detail.getStringExtra("billCode"));
    }

    @Test
    public void aRowAlreadyHandedOverIsNotOpened() throws Exception {
        Activity list = openList();
        long loads = BackendStub.calls().stream().filter(c -> "selectAirTransportBillDtoPage".equals(c.method)).count();
        shadowOf(rows).performItemClick(0);
        TestSupport.waitUntil(() -> list.getString(R.string.bill_status_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        // the stale list is loaded again
        TestSupport.waitUntil(() -> BackendStub.calls().stream().filter(c -> "selectAirTransportBillDtoPage".equals(c.method)).count() > loads);
    }

    private ReceiveGoodsConnectDetailActivity openDetail() throws Exception {
        BackendStub.handle("getAirTransportBillDetailInfo", call -> bill("AB001", 4));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveGoodsConnectDetailActivity.class)
                .putExtra("billCode", "AB001");
        ReceiveGoodsConnectDetailActivity detail = Robolectric.buildActivity(ReceiveGoodsConnectDetailActivity.class, intent)
                .setup().get();
        EditText count = (EditText) detail.findViewById(R.id.et_received_num);
        TestSupport.waitUntil(() -> "4".equals(count.getText().toString()));
        return detail;
    }

    @Test
    public void handoverSendsTheReceivedCountAndRemark() throws Exception {
        ReceiveGoodsConnectDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.et_received_num)).setText("3");
        ((EditText) detail.findViewById(R.id.et_remark)).setText(" 少一件 ");
        detail.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(detail::isFinishing);

        JSONObject sent = ((JSONArray) lastCall("submitAirReceiveInfo").params).getJSONObject(0);
        assertEquals("AB001", sent.getString("transbillCode"));
        assertEquals(3, sent.getIntValue("receiveCargoAmount"));
        assertEquals("少一件", sent.getString("receiveRemark"));
    }

    @Test
    public void handoverRefusesAZeroCount() throws Exception {
        ReceiveGoodsConnectDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.et_received_num)).setText("0");
        detail.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 实收件数不能为空且必须大于0！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("submitAirReceiveInfo"));
    }
}
