/*
 * Tests the send screen as multistage01, whose received orders W102 and W104 wait to be sent on.
 * open builds the screen and waits for both rows and their 11 goods, so every test starts from the
 * loaded list. row builds a row view straight from the adapter, and sentOrders reads the orders of
 * the first recorded carrierSend call, or null when nothing was sent. The tests cover sending
 * everything after a confirmation, sending one ticked order, and refusing an empty selection.
 */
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
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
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

    /**
     * Rebuilt by open for each test, together with list.
     */
    private SendActivity screen;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        // the carrier the seed holds routes for: W102 and W104 received, waiting to be sent on
        CommonBase.setAppUsername("multistage01");
        screen = Robolectric.buildActivity(SendActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.lview_send_orderlist);
        // W102 holds 5 goods and W104 holds 6, so the total is 11; this wait covers both rows and
        // the total.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2 && "11".equals(text(R.id.tv_goods_num)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Inflates a new row on each call (no view is recycled); the listeners the adapter binds there
     * still change which orders are chosen.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Parses param and then its requestContent, as requestOf does in the receiving tests, and
     * returns null when carrierSend was never called.
     */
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
        assertEquals("W102", ((TextView) first.findViewById(R.id.tv_send_listview_orderid)).getText().toString());
        assertEquals("5", ((TextView) first.findViewById(R.id.tv_send_listview_goodsnum)).getText().toString());
        // The next carrier column shows this label for W102 in the first row.
        assertEquals("下家承运商", ((TextView) first.findViewById(R.id.tv_send_listview_next_carrier)).getText().toString());
    }

    @Test
    public void sendingAllOrdersAsksFirstThenSendsThem() throws Exception {
        // Select-all ticks every row and turns its own label into 取消.
        screen.findViewById(R.id.rv_send_listview_select).performClick();
        assertEquals("取消", text(R.id.tv_send_listview_select));
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要全部发货？", shadowOf(confirm).getMessage().toString());
        // Only the dialog's positive button sends; the orders go in list order, W102 then W104.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray sent = sentOrders();
        assertEquals(2, sent.size());
        assertEquals("W102", sent.getJSONObject(0).getString("waybillCode"));
        assertEquals("W104", sent.getJSONObject(1).getString("waybillCode"));
        // nothing is left to send
        TestSupport.waitUntil(() -> "0".equals(text(R.id.tv_task_num)));
    }

    @Test
    public void sendingOneTickedOrderSendsOnlyIt() throws Exception {
        // Ticks W104 alone through its row's checkbox.
        row(1).findViewById(R.id.cb_send_listview_check).performClick();
        // Runs the posted work from the tick so the choice is recorded before commit.
        shadowOf(Looper.getMainLooper()).idle();
        // With one order ticked the send goes out with no confirmation dialog.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray sent = sentOrders();
        assertEquals(1, sent.size());
        assertEquals("W104", sent.getJSONObject(0).getString("waybillCode"));
        // the other one is still waiting
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1 && "5".equals(text(R.id.tv_goods_num)));
    }

    @Test
    public void sendingNothingIsRefused() {
        // With nothing ticked, commit only raises the toast, and sentOrders stays null because no
        // carrierSend was made.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择单号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, sentOrders());
    }
}
