/*
 * Walks a half receipt from end to end. A task is fetched and its order marked delivered in the
 * database; the package is scanned, a good searched, a reason picked, and the submission
 * confirmed. Each screen is built from the intent the previous one started, taken from
 * Robolectric's shadows. For the reason picker, its result is fed back by hand. The submission is
 * then checked in the stub's stored request and in the goods quantity left on the device.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity.HalfCaptureActivity;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity.HalfPayInfoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean.Goods;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** "半收申请" (role 11 menu): the goods of a delivered half-receipt order are found on the device and the half receipt is submitted. */
@RunWith(RobolectricTestRunner.class)
public class HalfReceiptTest {

    /**
     * Sets the text and fires the done action, which these screens treat as a scan or search.
     */
    private static void type(Activity screen, int field, String text) {
        EditText edit = (EditText) screen.findViewById(field);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps the positive button of the latest alert, which must show the message and a visible button. */
    static void confirm(String message) {
        // Checks the message and that the positive button is visible before tapping it, then idles
        // so the click's posted work has run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsOfADeliveredOrderAreFoundAndTheHalfReceiptIsSubmitted() throws Exception {
        // no scanned orders and no tasks on the device
        new StartDistributionTest().open();
        // the delivery task LD300 (two fridges) comes with the receipt's fetch; the order is then delivered
        StartDistributionTest.fetchTasks();
        // The task's order is read back, given state "2" and saved, which puts it in the delivered
        // state this test relies on.
        PS_Orders order = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class)
                .where(WhereBuilder.b("orderId", "=", "LD300")));
        order.setState("2");
        OrdersDBHelper.getInstance().updateOrder(order);

        HalfCaptureActivity scanner = Robolectric.buildActivity(HalfCaptureActivity.class).setup().get();
        // The capture code field comes from the base app's resources; scanning a package label of
        // LD300 starts the goods screen, whose intent is taken next.
        type(scanner, com.jd.mrd.jdhelp.R.id.stubs_capture_code, "LD300-1-1");
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        HalfPayInfoActivity screen = Robolectric.buildActivity(HalfPayInfoActivity.class, opened).setup().get();
        // "P9" matches none of the order's goods, so it gets the not-found toast; "P1" then
        // narrows the list to one good.
        type(screen, R.id.search_edit, "P9");
        assertEquals("查询不到商品", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.search_edit, "P1");
        ListView list = (ListView) screen.findViewById(R.id.search_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("共: 1商品", ((TextView) screen.findViewById(R.id.total_tv)).getText().toString());

        screen.findViewById(R.id.ll_refund_reason).performClick();
        // The reason picker is started for a result; the test builds it, taps its first reason,
        // and hands its result intent back, as the system would on return.
        Intent askReason = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, askReason).setup().get();
        ListView reasonList = (ListView) reasons.findViewById(R.id.lv_refund);
        reasonList.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(askReason, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());

        screen.findViewById(R.id.rl_pay_commit).performClick();
        confirm("确定要提交吗?");
        // Submission is asynchronous; the success toast marks the stub as having stored the
        // request.
        TestSupport.waitUntil(() -> "申请半收成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = (JSONObject) BackendStub.stored("PDA_SEMI_RECEIVE").get(0);
        assertEquals("LD300", sent.getString("WaybillCode"));
        assertEquals("客户拒收", sent.getString("Reason"));
        // A single good is sent as one `Goods` object inside `GoodsList`, not as an array.
        assertEquals("P1", sent.getJSONObject("GoodsList").getJSONObject("Goods").getString("GoodsNo"));
        // one of the two is received only in part: one is left for a later half receipt
        Goods left = (Goods) OrderDetailDBHelper.getInstance().queryFirst(Selector.from(Goods.class)
                .where(WhereBuilder.b("orderId", "=", "LD300")), false);
        assertEquals(1, left.getHalfQuantity());
    }
}
