/*
 * Robolectric tests that walk the delivery app's signing flow against a backend stub. Signing an
 * order opens a payment screen or a delivery screen. The payment screen shows the amount due by QR
 * code and in cash, and a granted compensation lowers the cash amount. A paper-signed order is
 * delivered and can then be half-received, and two upload paths send their requests. Each test
 * resets the device through StartDistributionTest.open and most then fetch the driver's tasks.
 * Later screens are built from the intents earlier screens started, so steps run in the order a
 * driver taps them, and server traffic is read back from BackendStub.calls() and
 * BackendStub.stored(...).
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.PS_Compensate;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.util.CompensateDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity.HalfCaptureActivity;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity.HalfPayInfoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderPayOnlineAcitivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderSignActivity;
import com.jd.mrd.jdhelp.largedelivery.function.payment.activity.PaymentActivity;
import com.jd.mrd.jdhelp.largedelivery.function.sign.activity.UploadSignActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.OrderInfoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.VerificationSerialNumberActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** "开始配送" -> an order's "签收" (as OrderDetailActivity opens it): after confirming, the order's payment screen
 *  collects its amount by QR code or in cash, and the bank has not been paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderSignTest {

    /** The request object of the last call of that name that reached the bank, or null. */
    private static JSONObject sent(String method) {
        // Walks every recorded call and keeps overwriting the result on each match, so the last
        // call of that method wins. For example, two queryPayInfo calls yield the second one's
        // parsed "param" form field. With no match the result stays null, which is what the
        // waitUntil polls below test for.
        JSONObject param = null;
        for (BackendStub.Call call : BackendStub.calls()) {
            param = method.equals(call.method) ? JSON.parseObject(call.form.get("param")) : param;
        }
        return param;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(PaymentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signingOpensThePaymentScreenWithTheOrdersAmount() throws Exception {
        // no scanned orders on the device; the backend holds LD100 (to pay by JD pay, 1299.00 yuan) for the driver
        new StartDistributionTest().open();
        // Runs after open, whose cleared device holds no tasks, so the fetched tasks are the only
        // orders OrderSignActivity can find by id.
        StartDistributionTest.fetchTasks();

        Intent sign = new Intent().putExtra("orderId", "LD100");
        OrderSignActivity signing = Robolectric.buildActivity(OrderSignActivity.class, sign).setup().get();
        // The sign button only asks for confirmation; the next screen starts once the dialog's
        // confirm is pressed.
        signing.findViewById(R.id.bt_order_sign).performClick();
        HalfReceiptTest.confirm("确定要签收吗?");
        // getNextStartedActivity consumes the intent, so a second call on this shadow would return
        // the activity started after it.
        Intent opened = shadowOf(signing).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("LD100", opened.getStringExtra("orderId"));

        // the QR page asks the bank whether the order is paid: it is not
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, opened).setup().get();
        // The QR page's status query runs off the main thread; waiting until it is recorded makes
        // the submit click below follow the query's answer.
        TestSupport.waitUntil(() -> sent("queryPayInfo") != null);
        screen.findViewById(R.id.bt_submit).performClick();
        // The amount field stays empty until the QR order's answer arrives, so waiting for any
        // text avoids asserting on a blank field.
        TestSupport.waitUntil(() -> !text(screen, R.id.tv_amount).isEmpty());
        assertEquals("¥1299.00", text(screen, R.id.tv_amount));
        assertEquals("LD100", sent("createQrOrder").getJSONArray("payAppNos").getString(0));

        // Switching to cash posts work to the main looper; idling runs it so the cash view is
        // built before its price is polled.
        screen.findViewById(R.id.rb_cash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> !text(screen, R.id.tv_cash_order_price).isEmpty());
        assertEquals("¥1299.00", text(screen, R.id.tv_cash_order_price));
        shadowOf(Looper.getMainLooper()).idle();
        // unpaid: the screen stays and no paid order page opens
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // Exactly two status queries in total: the one awaited when the page opened plus one more.
        // A screen that kept polling would push this count above 2.
        assertEquals(2, BackendStub.calls().stream().filter(c -> "queryPayInfo".equals(c.method)
                || "queryOrder".equals(c.method)).count());
    }

    /** An order of source 50, which the order page handles as type 17, with its goods' serial numbers: 签收 checks
     *  the serial number (下一步 goes on), then the signing page opens the payment page for that type. */
    @Test
    public void anOrderSignedAfterItsSerialCheckKeepsItsTypeForThePayment() throws Exception {
        new StartDistributionTest().open();
        // Replaces the backend's task answer with one order, LD800, and must be registered before
        // fetchTasks so the fetch stores it. Its sequences field SN8001 is the serial number typed
        // below.
        BackendStub.handle("GET_POSTER_TASKS_SAFETY", call -> Collections.singletonList(JSON.parseObject(
                "{\"OrderID\":\"LD800\",\"OperatorID\":\"1001\",\"OrderType\":\"1\",\"State\":\"1\",\"OrderSource\":\"50\","
                + "\"PayMent\":\"1001\",\"TotalPrice\":\"399.00\",\"OrderDetails_List\":{\"OrderDetail\":{\"OrderId\":\"LD800\","
                + "\"ProductId\":\"P8\",\"Name\":\"电视\",\"Num\":\"1\"}},\"OrderSequenceNo\":{\"waybillCode\":\"LD800\","
                + "\"goodsNo\":\"P8\",\"sequences\":\"SN8001\"}}")));
        StartDistributionTest.fetchTasks();
        // Created if missing and then emptied, so the serial check starts with no match left from
        // another test.
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_SequenceMatching.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_SequenceMatching.class);

        // the order as the delivery list opens it, its 签收 and, once its delay is over, 下一步
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent().putExtra("orderId", "LD800").putExtra("orderType", 0)).setup().get();
        info.findViewById(R.id.vote_btn).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Moves the main looper's clock 4 s ahead so the detail page's delay has passed before 签收
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        detail.findViewById(R.id.bt_order_sign).performClick();
        VerificationSerialNumberActivity check = Robolectric.buildActivity(VerificationSerialNumberActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText serial = (EditText) check.findViewById(R.id.serial_no_edit);
        serial.setText("SN8001");
        // IME_ACTION_DONE submits the typed serial as if entered from the keyboard; continue_btn
        // only then goes on.
        serial.onEditorAction(EditorInfo.IME_ACTION_DONE);
        check.findViewById(R.id.continue_btn).performClick();
        Intent sign = shadowOf(check).getNextStartedActivity();
        assertEquals(OrderSignActivity.class.getName(), sign.getComponent().getClassName());

        OrderSignActivity signing = Robolectric.buildActivity(OrderSignActivity.class, sign).setup().get();
        signing.findViewById(R.id.bt_order_sign).performClick();
        HalfReceiptTest.confirm("确定要签收吗?");
        Intent opened = shadowOf(signing).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the assertion instead of passing by chance.
        assertEquals(17, opened.getIntExtra("orderType", 0));
    }

    @Test
    public void cashPaymentTakesTheWholeCompensationOff() throws Exception {
        // LD100 (1299.00 yuan) with a granted compensation of 0.53 yuan: 1298.47 is due in cash
        new StartDistributionTest().open();
        StartDistributionTest.fetchTasks();
        // The compensation table is emptied first so only the record saved here is applied to
        // LD100.
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_Compensate.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_Compensate.class);
        PS_Compensate compensate = new PS_Compensate();
        compensate.setOrderId("LD100");
        compensate.setCompensateAmount("0.53");
        // The record carries status "1" and the signed-in operator's id; the cash price reflects
        // it as 1299.00 − 0.53.
        compensate.setCompensateStatus("1");
        compensate.setOperatorid(CommonBase.getOperatorId());
        CompensateDBHelper.getInstance().saveCompensate(compensate);

        // Opened directly with just the order id, without going through signing.
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class,
                new Intent().putExtra("orderId", "LD100")).setup().get();
        TestSupport.waitUntil(() -> !text(screen, R.id.tv_cash_order_price).isEmpty());
        assertEquals("¥1298.47", text(screen, R.id.tv_cash_order_price));
    }

    @Test
    public void orderSignedOnPaperIsDeliveredAndThenTakesAHalfReceipt() throws Exception {
        // LD300 (no JD payment) is collected on the delivery page; its customer data can't be read for an e-signature
        new StartDistributionTest().open();
        StartDistributionTest.fetchTasks();
        // The delivery page binds the GPS service; without this registration the bind would get no
        // binder.
        PickUpTest.bindGps();
        OrderSignActivity signing = Robolectric.buildActivity(OrderSignActivity.class,
                new Intent().putExtra("orderId", "LD300")).setup().get();
        signing.findViewById(R.id.bt_order_sign).performClick();
        HalfReceiptTest.confirm("确定要签收吗?");
        Intent opened = shadowOf(signing).getNextStartedActivity();
        assertEquals(OrderPayOnlineAcitivity.class.getName(), opened.getComponent().getClassName());

        OrderPayOnlineAcitivity delivery = Robolectric.buildActivity(OrderPayOnlineAcitivity.class, opened).setup().get();
        delivery.findViewById(R.id.confirm_btn).performClick();
        // Confirms the prompt to use a paper signature, after which delivery goes ahead.
        HalfReceiptTest.confirm("电子签异常,请采用纸质签!");
        // The delivery upload runs in the background; local state "2" is polled until it lands in
        // the database.
        TestSupport.waitUntil(() -> "2".equals(order("LD300").getState()));
        // The first TUOTOU request stored by the backend holds the delivered orders in
        // PS_Orders_List.
        JSONObject delivered = (JSONObject) BackendStub.stored("TUOTOU").get(0);
        assertEquals("LD300", delivered.getJSONArray("PS_Orders_List").getJSONObject(0).getString("OrderID"));

        // 半收申请: the delivered order's goods page opens
        HalfCaptureActivity scanner = Robolectric.buildActivity(HalfCaptureActivity.class).setup().get();
        // The capture screen takes typed text as a scan, and IME_ACTION_DONE submits it like a
        // read barcode.
        EditText code = (EditText) scanner.findViewById(com.jd.mrd.jdhelp.R.id.stubs_capture_code);
        code.setText("LD300-1-1");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent half = shadowOf(scanner).getNextStartedActivity();
        assertEquals(HalfPayInfoActivity.class.getName(), half.getComponent().getClassName());
        // The package code scanned above leads to its order's id, LD300, in the started intent.
        assertEquals("LD300", half.getStringExtra("orderId"));
    }

    /**
     * Looks up the device's first PS_Orders row whose orderId equals id; with no such row the
     * result is null.
     */
    private static PS_Orders order(String id) {
        return OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", id)));
    }

    /** 电子签名上传 with no signature to upload: 上传 says so and its spinner goes (the upload reports from its thread). */
    @Test
    public void uploadingNoSignatureSaysSo() throws Exception {
        new StartDistributionTest().open();
        // Nothing was signed on this device, so the upload has no signature to send.
        UploadSignActivity upload = Robolectric.buildActivity(UploadSignActivity.class).setup().get();
        upload.findViewById(R.id.upload_bt).performClick();
        TestSupport.waitUntil(() -> "上传电子签名失败".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner must have been dismissed as well, not just the toast shown, once the failure
        // is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A delivery task (妥投) posts its request to the bean's address. */
    @Test
    public void aDeliveryTaskPostsItsRequest() throws Exception {
        // Only the backend is started here; no device reset is needed for a bare request.
        TestSupport.startBackend();
        com.jd.mrd.jdhelp.largedelivery.base.LDRequestBean bean = new com.jd.mrd.jdhelp.largedelivery.base.LDRequestBean();
        bean.setUrl(com.jd.mrd.jdhelp.constant.ApiConstants.getGatewayUrl()); // the gateway setting's address (the stand-in)
        bean.setAction("TUOTOU");
        bean.setXmlStr("<Request><Action>TUOTOU</Action></Request>");
        // The request is sent directly, without any screen.
        new com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.DeliveryTask().sendRequest(bean);
        // The action name travels in the "action" header; exactly one such request must reach the
        // backend.
        assertEquals(1, BackendStub.calls().stream().filter(c -> "TUOTOU".equals(c.headers.get("action"))).count());
    }
}
