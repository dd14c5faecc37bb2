/*
 * Drives the payment-order entry point against a Robolectric-built Activity, then reads back from
 * that Activity's shadow which screen was started for a result and under which request code.
 */
package com.quanotor.payment.generalflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The payment-order entry of the general flow: its result comes back under its own request code. */
@RunWith(RobolectricTestRunner.class)
public class JDPayGeneralTest {

    @Test
    public void paymentOrderIsStartedUnderItsOwnRequestCode() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the intent this call starts is checked; nothing here tests how the mode or
        // sessionKey fields of the JSON are read.
        JDPayGeneral.paymentPriorityOrder(caller, "{\"mode\":\"NATIVE\",\"sessionKey\":\"k\"}");

        // This takes the oldest start-for-result the shadow recorded; if the call started nothing
        // that way, it gives null, and the next line fails with a NullPointerException rather than
        // an assertion.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(GeneralFlowActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(JDPayGeneral.JDPAY_GENERAL_REQUEST_CODE_PAYMENT_ORDER, started.requestCode);
    }
}
