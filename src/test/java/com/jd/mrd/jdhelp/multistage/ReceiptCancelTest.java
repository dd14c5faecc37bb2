/*
 * Drives the receipt-cancel apply screen and the cancel-check screen through their views against
 * the backend stub, then reads the stored CarrierRoute records to see which routeStatus each
 * action leaves behind. Every test starts the backend and sets the user before it builds its
 * screen. statusOf turns a waybill and a carrier key into that route's status, so the assertions
 * check the backend's state rather than only what the screen shows. In the first test, the second
 * lookup only shows the cancel-applied state because the cancel earlier in the same test went
 * through.
 */
package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptCancelApplyActivity;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptCancelCheckActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 取消收货 (asking to undo a receipt) and 取消审核 (passing the next carrier's request), on the routes the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptCancelTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // W102 received here; W103 sent on, and its next carrier asks to undo its receipt
        CommonBase.setAppUsername("multistage01");
    }

    /**
     * Scans the stored routes in order and returns the routeStatus of the named carrier block
     * ("currentCarrier" or "nextCarrier") for the first route whose order has this waybillCode;
     * with no match it throws an AssertionError that carries the waybill, so a route missing from
     * the seed fails the test instead of yielding a default status.
     */
    private static int statusOf(String waybill, String carrier) {
        for (Object route : BackendStub.stored("CarrierRoute")) {
            // The waybill argument sits on the left of equals, so a route whose order has no
            // waybillCode is passed over rather than compared.
            if (waybill.equals(((JSONObject) route).getJSONObject("order").getString("waybillCode"))) {
                return ((JSONObject) route).getJSONObject(carrier).getIntValue("routeStatus");
            }
        }
        throw new AssertionError(waybill);
    }

    @Test
    public void aReceivedOrderCanBeCancelledOnce() throws Exception {
        ReceiptCancelApplyActivity screen = Robolectric.buildActivity(ReceiptCancelApplyActivity.class).setup().get();
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        // a number the carrier holds no route of is refused
        search.setText("X999");
        // Runs the search the way the keyboard's done key would; a null event is enough for the
        // screen.
        screen.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "运单X999不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The good number comes after a refused one, so the test also shows a lookup still works
        // once one has been refused.
        search.setText("W102");
        screen.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TextView state = (TextView) screen.findViewById(R.id.tv_receipt_order_cancel_state);
        TestSupport.waitUntil(() -> "已收货".equals(state.getText().toString()));
        assertEquals("廊坊分拨中心", ((TextView) screen.findViewById(R.id.tv_receipt_order_cancel_sup_carrier)).getText().toString());
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "取消收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel moves W102's own status from 1, as the second test reads it while received,
        // to -1.
        assertEquals(-1, statusOf("W102", "currentCarrier"));

        // looked up again, it is waiting for the cancel to be checked
        search.setText("W102");
        screen.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "申请取消收货".equals(state.getText().toString()));
        // The assertion follows the click with no wait, so the refusal toast for an order already
        // in the applied-for state is raised during the click itself.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        assertEquals("当前订单不能进行取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderLookedUpBeforeARefusedNumberIsNotCancelled() throws Exception {
        ReceiptCancelApplyActivity screen = Robolectric.buildActivity(ReceiptCancelApplyActivity.class).setup().get();
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("W102");
        screen.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TextView state = (TextView) screen.findViewById(R.id.tv_receipt_order_cancel_state);
        TestSupport.waitUntil(() -> "已收货".equals(state.getText().toString()));
        search.setText("X999");
        screen.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "运单X999不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The screen still shows W102 from the earlier lookup, but after the refused X999 the
        // commit must not act on it.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        // Lets any pending backend answers arrive before the toast and the status are read, so a
        // late cancel would still be caught.
        TestSupport.waitForAnswers();
        assertEquals("请输入有效的单号", ShadowToast.getTextOfLatestToast());
        // Still 1 (received), which shows no cancel reached the backend.
        assertEquals(1, statusOf("W102", "currentCarrier"));
    }

    @Test
    public void theNextCarriersCancelIsPassed() throws Exception {
        ReceiptCancelCheckActivity screen = Robolectric.buildActivity(ReceiptCancelCheckActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lview_receipt_cancel_check_orderlist);
        // Waits for both the single pending request and its goods count of 4, so the select and
        // commit below act on a loaded list.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1
                && "4".equals(((TextView) screen.findViewById(R.id.tv_goods_num)).getText().toString()));
        screen.findViewById(R.id.rv_receipt_cancel_check_listview_select).performClick();
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Passing the request needs the confirmation dialog's positive button; the backend is only
        // called after that.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "通过成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The next carrier's status for W103 becomes 0 once its cancel is passed, and the task
        // count dropping to 0 shows the list was fetched again.
        assertEquals(0, statusOf("W103", "nextCarrier"));
        TestSupport.waitUntil(() -> "0".equals(((TextView) screen.findViewById(R.id.tv_task_num)).getText().toString()));
    }
}
