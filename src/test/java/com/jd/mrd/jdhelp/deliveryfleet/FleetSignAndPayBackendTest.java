/*
 * Drives the SMS-code and payment screens of fleet delivery sign-off against the backend stub
 * under Robolectric. setUp starts the stub, and each test builds its screen from signIntent, which
 * packs a bill, an empty receipt and commit tag 2 as extras. The code tests read the code the stub
 * stored when the send button was tapped, so the right and wrong inputs are known without
 * guessing. The pay test calls BackendStub.pay between two submits, so the same button meets first
 * an unpaid and then a paid waybill.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.DeliveryPayActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.InputSmsActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Fleet delivery sign-off: the SMS code is checked against the code the backend sent; cash on delivery stays
 *  unpaid until the payer pays, then the receipt is signed. */
@RunWith(RobolectricTestRunner.class)
public class FleetSignAndPayBackendTest {

    /**
     * Runs before each test, so the stub is up before any screen is built and sends its first
     * request.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** The extras the receipt screen hands on: the bill (cash on delivery), the receipt to sign, commit tag 2. */
    private static Intent signIntent(Class<?> screen) {
        // Payment type 1 with a COD amount of "0" is the cash-on-delivery case the class comment
        // names; the decimal-amount test swaps in type 0 and 12.5 instead.
        BillInCarriagePlanDto bill = new BillInCarriagePlanDto();
        bill.setTransbillCode("JDV000100");
        bill.setPaymentType(1);
        bill.setCodMoney("0");
        bill.setSpecialNeeds("");
        // The extra keys are the ones the screens read; the receipt handed on is a freshly built
        // DeliveryReceiptDto with nothing set.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mBillInCarriagePlanDto", bill)
                .putExtra("doCommitTag", 2).putExtra("mDeliveryReceiptDto", new DeliveryReceiptDto());
    }

    @Test
    public void onlyTheCodeTheBackendSentLeadsToPayment() throws Exception {
        // setup() takes the screen through its start-up callbacks, so it is visible and its views
        // are ready to click.
        InputSmsActivity screen = Robolectric.buildActivity(InputSmsActivity.class, signIntent(InputSmsActivity.class)).setup().get();
        screen.findViewById(R.id.btn_sendsms).performClick();
        // Sending the code is asynchronous, so the test polls until the stub has stored a code
        // rather than reading it right after the click.
        TestSupport.waitUntil(() -> !BackendStub.stored("VerifyCode").isEmpty());
        String sent = ((JSONObject) BackendStub.stored("VerifyCode").get(0)).getString("verifyCode");

        ((EditText) screen.findViewById(R.id.et_code)).setText("000000".equals(sent) ? "111111" : "000000");
        screen.findViewById(R.id.btn_upload_and_sign).performClick();
        // First waits for the check request to reach the stub, then a further second for the
        // screen to act on the answer; no activity started by then shows the wrong code did not
        // lead on.
        TestSupport.waitUntil(() -> TestSupport.lastArgs("checkVerifyCode") != null);
        long asked = System.currentTimeMillis();
        TestSupport.waitUntil(() -> System.currentTimeMillis() - asked > 1000);
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_code)).setText(sent);
        screen.findViewById(R.id.btn_upload_and_sign).performClick();
        // A one-slot array lets the lambda keep the intent it polled, since getNextStartedActivity
        // takes it off the queue and a later call would not return it again.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(DeliveryPayActivity.class.getName(), next[0].getComponent().getClassName());
        // The checked code travels on to the payment screen as its verifyCode extra.
        assertEquals(sent, next[0].getStringExtra("verifyCode"));
    }

    /** A bill paid by cash on delivery of a decimal amount (not by payment type) goes on to payment once the code is checked. */
    @Test
    public void aDecimalCashOnDeliveryAmountLeadsToPayment() throws Exception {
        // Replaces the bill extra: with payment type 0 and COD money 12.5, only the amount marks
        // the bill as cash on delivery.
        Intent intent = signIntent(InputSmsActivity.class);
        BillInCarriagePlanDto bill = new BillInCarriagePlanDto();
        bill.setTransbillCode("JDV000100");
        bill.setPaymentType(0);
        bill.setCodMoney("12.5");
        bill.setSpecialNeeds("");
        intent.putExtra("mBillInCarriagePlanDto", bill);
        InputSmsActivity screen = Robolectric.buildActivity(InputSmsActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_sendsms).performClick();
        TestSupport.waitUntil(() -> !BackendStub.stored("VerifyCode").isEmpty());
        String sent = ((JSONObject) BackendStub.stored("VerifyCode").get(0)).getString("verifyCode");

        ((EditText) screen.findViewById(R.id.et_code)).setText(sent);
        screen.findViewById(R.id.btn_upload_and_sign).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(DeliveryPayActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void cashOnDeliveryIsUnpaidUntilThePayerPays() throws Exception {
        DeliveryPayActivity screen = Robolectric.buildActivity(DeliveryPayActivity.class, signIntent(DeliveryPayActivity.class)).setup().get();
        // The amount text ends in " 元" once the screen's first load has answered; the id text is
        // still empty at that point.
        TestSupport.waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString().endsWith(" 元"));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_id)).getText().toString());

        // The stub has no payment for JDV000100 yet, so this submit is answered with the
        // not-yet-paid toast.
        screen.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> "用户尚未支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        // the QR panel has taken the place of the pay choice
        assertFalse(screen.findViewById(R.id.btn_cash_pay).isShown());
        assertTrue(screen.findViewById(R.id.iv_qr).isShown());
        // The pay-result query names the bill's waybill code.
        assertTrue(TestSupport.lastArgs("queryQrPayResult").getJSONObject(0).getString("waybillCode").equals("JDV000100"));

        // Marks the waybill paid in the stub, so the same submit now gets through, signs the
        // receipt and finishes the screen.
        BackendStub.pay("JDV000100");
        screen.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }
}
