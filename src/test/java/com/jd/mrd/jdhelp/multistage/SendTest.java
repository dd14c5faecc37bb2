package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.multistage.function.send.activity.SendActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** "发货" (role 8 menu): the orders waiting to be sent on, and sending them to the next carrier. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {

    private SendActivity screen;
    private ListView list;

    private static JSONObject order(String waybill, int quantity) {
        return new JSONObject().fluentPut("order", new JSONObject().fluentPut("waybillCode", waybill).fluentPut("quantity", quantity))
                .fluentPut("nextCarrier", new JSONObject().fluentPut("carrierName", "下家承运商"));
    }

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        BackendStub.handle("getCarrierSentOrderList", call -> new JSONArray().fluentAdd(order("W1", 2)).fluentAdd(order("W2", 5)));
        BackendStub.handle("getCarrierSendSummary", call -> new JSONObject().fluentPut("totalOrderCount", 2).fluentPut("totalQuantity", 7));
        screen = Robolectric.buildActivity(SendActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.lview_send_orderlist);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2 && "7".equals(text(R.id.tv_goods_num)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static JSONArray sentOrders() {
        for (BackendStub.Call call : BackendStub.calls()) {
            if ("carrierSend".equals(call.method)) {
                return JSON.parseObject(JSON.parseObject(call.form.get("param")).getString("requestContent")).getJSONArray("orders");
            }
        }
        return null;
    }

    @Test
    public void listShowsTheOrdersTheBackendHolds() {
        assertEquals("2", text(R.id.tv_task_num));
        View first = row(0);
        assertEquals("W1", ((TextView) first.findViewById(R.id.tv_send_listview_orderid)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_send_listview_goodsnum)).getText().toString());
        assertEquals("下家承运商", ((TextView) first.findViewById(R.id.tv_send_listview_next_carrier)).getText().toString());
    }

    @Test
    public void sendingAllOrdersAsksFirstThenSendsThem() throws Exception {
        BackendStub.handle("carrierSend", call -> new JSONArray());
        screen.findViewById(R.id.rv_send_listview_select).performClick();
        assertEquals("取消", text(R.id.tv_send_listview_select));
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要全部发货？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray sent = sentOrders();
        assertEquals(2, sent.size());
        assertEquals("W1", sent.getJSONObject(0).getString("waybillCode"));
        assertEquals("W2", sent.getJSONObject(1).getString("waybillCode"));
    }

    @Test
    public void sendingOneTickedOrderSendsOnlyIt() throws Exception {
        BackendStub.handle("carrierSend", call -> new JSONArray().fluentAdd(order("W2", 5)));
        row(1).findViewById(R.id.cb_send_listview_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        // a reply still listing orders means some were not sent
        TestSupport.waitUntil(() -> "部分成功！".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray sent = sentOrders();
        assertEquals(1, sent.size());
        assertEquals("W2", sent.getJSONObject(0).getString("waybillCode"));
    }

    @Test
    public void sendingNothingIsRefused() {
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择单号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, sentOrders());
    }
}
