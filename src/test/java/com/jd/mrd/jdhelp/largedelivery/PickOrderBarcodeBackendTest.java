/*
 * One Robolectric test: with only the backend started, the device holds no pick-up order, so
 * opening the pick-up detail for QJ0001 must fetch its record and bind it to the screen.
 */
package com.jd.mrd.jdhelp.largedelivery;

import android.content.Intent;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.activity.PickOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick-up order detail (取件单详情): an order not yet on the device is fetched as its barcode record and shown. */
@RunWith(RobolectricTestRunner.class)
public class PickOrderBarcodeBackendTest {

    @Test
    public void theOrdersBarcodeRecordIsShown() throws Exception {
        TestSupport.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickOrderDetailActivity.class).putExtra("orderId", "QJ0001");
        PickOrderDetailActivity screen = Robolectric.buildActivity(PickOrderDetailActivity.class, intent).setup().get();
        TextView orderId = (TextView) screen.findViewById(R.id.tv_pickup_info_order_id);
        // Polls because the fetch answers asynchronously; the order id view shows QJ0001 only
        // after the record is bound.
        TestSupport.waitUntil(() -> "QJ0001".equals(orderId.getText().toString()));
    }
}
