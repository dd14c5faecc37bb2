package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "收货" (role 8 menu): the day's receiving summary, looking up an order and receiving it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    private ReceiptActivity screen;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        BackendStub.handle("getCarrierReceiveSummary", call -> new JSONObject().fluentPut("totalOrderCount", 10)
                .fluentPut("totalQuantity", 25).fluentPut("parentCarrierCount", 2)
                .fluentPut("receivedOrderCount", 4).fluentPut("receivedQuantity", 9));
        screen = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        TestSupport.waitUntil(() -> "10".equals(text(R.id.tv_task_total_order)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The route of waybill W100 as the backend holds it; routeStatus 1 = already received here. */
    private static void route(int currentStatus) {
        BackendStub.handle("getRouteDetail", call -> new JSONObject()
                .fluentPut("order", new JSONObject().fluentPut("waybillCode", "W100").fluentPut("quantity", 3))
                .fluentPut("previousCarrier", new JSONObject().fluentPut("carrierName", "上家承运商").fluentPut("routeStatus", 2))
                .fluentPut("currentCarrier", new JSONObject().fluentPut("carrierName", "本站").fluentPut("routeStatus", currentStatus))
                .fluentPut("nextCarrier", new JSONObject().fluentPut("carrierName", "下家承运商"))
                .fluentPut("summary", new JSONObject().fluentPut("totalOrderCount", 5).fluentPut("totalQuantity", 12)
                        .fluentPut("receivedOrderCount", 1).fluentPut("receivedQuantity", 2)));
    }

    private static JSONObject requestOf(String method) {
        for (BackendStub.Call call : BackendStub.calls()) {
            if (method.equals(call.method)) {
                return JSON.parseObject(JSON.parseObject(call.form.get("param")).getString("requestContent"));
            }
        }
        return null;
    }

    @Test
    public void summaryShowsWhatTheBackendCounts() {
        assertEquals("25", text(R.id.tv_task_total_sku));
        assertEquals("2", text(R.id.tv_task_total_carrier));
        assertEquals("4", text(R.id.tv_receipted_total_order));
        assertEquals("9", text(R.id.tv_receipted_total_sku));
    }

    @Test
    public void confirmingATypedOrderLooksItUpAndReceivesIt() throws Exception {
        route(0);
        BackendStub.handle("carrierReceive", call -> new JSONArray());
        ((EditText) screen.findViewById(R.id.et_search)).setText("W100");
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("W100", requestOf("getRouteDetail").getString("waybillCode"));
        JSONArray orders = requestOf("carrierReceive").getJSONArray("orders");
        assertEquals(1, orders.size());
        assertEquals("W100", orders.getJSONObject(0).getString("waybillCode"));
        assertEquals("", text(R.id.et_search));
    }

    @Test
    public void lookingUpAnOrderShowsItsRoute() throws Exception {
        route(0);
        ((EditText) screen.findViewById(R.id.et_search)).setText("W100");
        screen.onEditorAction((TextView) screen.findViewById(R.id.et_search), android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "上家承运商".equals(text(R.id.tv_sup_carrier)));
        assertEquals("是", text(R.id.tv_receipt_sup_carrier_issend));
        assertEquals("否", text(R.id.tv_receipt_loc_carrier_issend));
        assertEquals("下家承运商", text(R.id.tv_next_carrier));
        assertEquals("【总数：5单12件 已收：1单2件】", text(R.id.tv_sup_carrier_total));
    }

    @Test
    public void anOrderAlreadyReceivedIsNotSentAgain() throws Exception {
        route(1);
        ((EditText) screen.findViewById(R.id.et_search)).setText("W100");
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "当前订单已经收过货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, requestOf("carrierReceive"));
    }

    @Test
    public void emptyOrderNumberIsRefused() {
        int before = BackendStub.calls().size();
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendStub.calls().size());
    }

    @Test
    public void anOrderTheBackendDoesNotKnowIsReported() throws Exception {
        BackendStub.handle("getRouteDetail", call -> null);
        ((EditText) screen.findViewById(R.id.et_search)).setText("W404");
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "订单数据异常，请联系工作人员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requestOf("carrierReceive") == null);
    }
}
