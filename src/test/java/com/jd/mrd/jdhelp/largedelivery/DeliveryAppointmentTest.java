/*
 * Signs in as a seed driver, lists that driver's two packages on the appointment screen, and books
 * a day for the first one through its dialog. The stub backend serves the list and records the
 * booking request. The test then compares that request with the row the list shows. Rows are read
 * through `row`, which binds a fresh view holder on each call, so a call made after the booking
 * sees the updated data.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.activity.DeliveryAppointmentActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "预约配送" (role 11 menu): the driver's packages to deliver are listed; booking a day for one shows it booked. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAppointmentTest {

    /** Row i of the list, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        // Binding by hand reads any position, whether or not the `RecyclerView` has laid that
        // child out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is made per call, so no stale binding from an earlier read is reused.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void bookingADeliveryDayShowsThePackageBooked() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        DeliveryAppointmentActivity screen = Robolectric.buildActivity(DeliveryAppointmentActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_takedelivery);
        // The list loads asynchronously; polling until two items arrive keeps the row reads from
        // seeing an empty adapter.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String first = TestSupport.texts(row(list, 0));
        assertTrue(first, first.contains("运单号：LD200") && first.contains("待预约") && first.contains("收货人：李先生"));

        // booked: delivered on the first day offered (once the driver has picked a day)
        row(list, 0).findViewById(R.id.tv_delivery_appointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_success).performClick();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming before a day is picked is refused with a toast, and the same dialog stays
        // open for the next taps.
        assertEquals("请选择预约时间！", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_dialog_first).performClick();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(row(list, 0)).contains("预约成功"));
        // The stub keeps the request body, so the expected date is taken from it rather than
        // fixed, as it depends on the days the dialog offered.
        JSONObject booked = (JSONObject) BackendStub.stored("AppointmentDeliveryDate").get(0);
        assertEquals("LD200", booked.getString("waybillCode"));
        assertTrue(TestSupport.texts(row(list, 0)).contains("配送日期：" + booked.getString("appointmentDeliveryDate")));
        // The second package is untouched, so only the booked row changed.
        assertTrue(TestSupport.texts(row(list, 1)).contains("待预约"));
    }
}
