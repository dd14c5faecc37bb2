/*
 * Robolectric tests that open two order screens the way the install list would, and check that
 * they show the order the stub backend holds. The helper open builds an OrderInfo and an intent
 * carrying imOrderId, the order itself and a mode set as the intent's type. It then waits on
 * nothing itself, so each test polls for the customer's name before reading the other fields.
 */
package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.FeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy.ReservationCustomerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order's screens opened from the install list (AppointmentAdapter's extras) show the order the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class InstallOrderDetailTest {

    /**
     * Starts the stub backend and signs in as install01 before each test.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
    }

    /**
     * The order carries only its id, isFast and fixed opType and orderType of "1". The mode string
     * travels as the intent's MIME type through setType, not as an extra.
     */
    private static <A extends Activity> A open(Class<A> screen, String imOrderId, String mode, int isFast) {
        OrderInfo order = new OrderInfo();
        order.setImOrderId(imOrderId);
        order.setIsFast(isFast);
        order.setOpType("1");
        order.setOrderType("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("imOrderId", imOrderId)
                .putExtra("orderInfo", order).setType(mode);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void speedInstallAppointmentShowsTheCustomer() throws Exception {
        // Opened with mode "101" and isFast 1 for the speed-install appointment screen.
        ReservationCustomerActivity screen = open(ReservationCustomerActivity.class, "IM4001", "101", 1);
        TextView customer = (TextView) screen.findViewById(R.id.customer_name_text);
        // The customer's name appears once the order detail is answered, so it is polled for
        // before the other fields are read.
        TestSupport.waitUntil(() -> "赵六".equals(customer.getText().toString()));
        // The goods name is read only after the wait, since it comes in the same answer.
        assertEquals("燃气热水器", ((TextView) screen.findViewById(R.id.good_name_text)).getText().toString());
        // the appointment's period by its time, as the 我的服务 list shows it (the order holds period 2)
        assertEquals(java.time.LocalDate.now().plusDays(2) + "\t\t12:00-18:00", ((TextView) screen.findViewById(R.id.appintment_date_time_tv)).getText().toString());
    }

    @Test
    public void installFeedbackShowsTheCustomer() throws Exception {
        // Opened with mode "102" and isFast 0 for the install feedback screen.
        FeedBackActivity screen = open(FeedBackActivity.class, "IM5001", "102", 0);
        TextView customer = (TextView) screen.findViewById(R.id.customer_name_text);
        TestSupport.waitUntil(() -> "周八".equals(customer.getText().toString()));
        // IM5001's order number is O5001 in the seed.
        assertEquals("O5001", ((TextView) screen.findViewById(R.id.order_text)).getText().toString());
    }
}
