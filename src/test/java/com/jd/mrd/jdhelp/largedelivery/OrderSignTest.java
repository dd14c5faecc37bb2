package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderSignActivity;
import com.jd.mrd.jdhelp.largedelivery.function.payment.activity.PaymentActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "开始配送" -> an order's "签收" (as OrderDetailActivity opens it): after confirming, the order's payment screen opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderSignTest {

    @Test
    public void signingOpensThePaymentScreen() throws Exception {
        // no scanned orders and no tasks on the device
        new StartDistributionTest().open();
        BackendStub.handle("GET_POSTER_TASKS_SAFETY", call -> new JSONArray().fluentAdd(
                StartDistributionTest.task("LD400", "2030-01-02 18:00:00").fluentPut("PayMent", "1001")));
        StartDistributionTest.fetchTasks();

        Intent sign = new Intent().putExtra("orderId", "LD400");
        OrderSignActivity screen = Robolectric.buildActivity(OrderSignActivity.class, sign).setup().get();
        screen.findViewById(R.id.bt_order_sign).performClick();
        HalfReceiptTest.confirm("确定要签收吗?");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("LD400", opened.getStringExtra("orderId"));
    }
}
