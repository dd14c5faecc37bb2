/*
 * Seeds the local order table with eight orders for one operator, opens the search screen, and
 * checks that each status picked from the chooser fills the result list with exactly the expected
 * orders, in order. Every pick makes the same round trip. Clicking the status row starts a chooser
 * activity, and the test builds that chooser from the started intent. It then clicks one item and
 * hands the chooser's result intent back to the search screen. Both tests sign in and empty the
 * PS_Orders table first, so rows from one test never reach the other.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.search.activity.SearchOrderActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** "配送查询" (role 11 menu): each 订单状态 the chooser offers lists the operator's orders in that state. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderTest {

    /**
     * Writes one order straight to the app database under operator 1001. That is the same id the
     * service tests see sent for multistage03. Only state, flag and yn vary between the saved
     * rows.
     */
    private static void save(String orderId, String state, String flag, String yn) throws Exception {
        PS_Orders order = new PS_Orders();
        order.setOrderID(orderId);
        order.setState(state);
        order.setFlag(flag);
        order.setYn(yn);
        order.setOperatorid("1001");
        LargedeliveryApp.getmDbUtils().save(order);
    }

    @Test
    public void eachOrderStateListsTheOrdersInThatState() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        // The table is created if absent and then emptied, so the list can only show the rows
        // saved below.
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_Orders.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_Orders.class);
        // LD1 to LD8 differ in state, flag or yn so that each label selects its own subset. For
        // example, LD1 and LD4 both have state 2 and are both expected under 已妥投, while LD4 alone,
        // with flag 300, is also expected under 已退款.
        save("LD1", "2", "0", "1");
        save("LD2", "3", "0", "1");
        save("LD3", "4", "0", "1");
        save("LD4", "2", "300", "1");
        save("LD5", "1", "0", "-2");
        save("LD6", "1", "-200", "1");
        save("LD7", "1", "0", "-3");
        save("LD8", "1", "0", "1");

        SearchOrderActivity screen = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        ListView found = (ListView) screen.findViewById(R.id.search_list);
        // labels[i] and orders[i] pair up by chooser position. Position 0, 全部, expects all eight
        // ids in the order they were saved, and each later position expects only its own ids.
        String[] labels = {"全部", "已妥投", "已拒收", "已再投", "已退款", "已锁定", "配送中", "已取消"};
        String[][] orders = {{"LD1", "LD2", "LD3", "LD4", "LD5", "LD6", "LD7", "LD8"}, {"LD1", "LD4"}, {"LD2"}, {"LD3"},
                {"LD4"}, {"LD5"}, {"LD6"}, {"LD7"}};
        for (int position = 0; position < labels.length; position++) {
            // The same screen is filtered again on each pass, so each result must fully replace
            // the list left by the previous pick.
            screen.findViewById(R.id.choice_reason_layout).performClick();
            Intent open = shadowOf(screen).getNextStartedActivity();
            SelectReasonActivity chooser = Robolectric.buildActivity(SelectReasonActivity.class, open).setup().get();
            ListView choices = (ListView) chooser.findViewById(R.id.lv_refund);
            // The chooser must offer exactly as many entries as there are labels, or the positions
            // clicked below would point at the wrong status.
            assertEquals(labels.length, choices.getAdapter().getCount());
            choices.performItemClick(null, position, position);
            // The chooser's own result intent is passed back through receiveResult, as the system
            // would do. This is what updates the label and reloads the list.
            shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

            assertEquals(labels[position], ((TextView) screen.findViewById(R.id.choice_reason_tv)).getText().toString());
            List<String> listed = new ArrayList<>();
            for (int i = 0; i < found.getAdapter().getCount(); i++) {
                listed.add(((PS_Orders) found.getAdapter().getItem(i)).getOrderID());
            }
            // The ids are compared as a list, so their order matters too. The label is the failure
            // message, which names the status that went wrong.
            assertEquals(labels[position], Arrays.asList(orders[position]), listed);
        }
    }

    @Test
    public void aReusedRowShowsNoUploadTimeForAnOrderWithoutOne() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_Orders.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_Orders.class);
        save("LD1", "2", "0", "1");
        PS_Orders refused = new PS_Orders();
        refused.setOrderID("LD2");
        refused.setState("3");
        // An empty update time is what this order's row must show, instead of any time left over
        // from the order bound before it.
        refused.setUpdateTime("");
        refused.setOperatorid("1001");
        LargedeliveryApp.getmDbUtils().save(refused);

        SearchOrderActivity screen = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        screen.findViewById(R.id.choice_reason_layout).performClick();
        // A hand-built result picks position 0, 全部, without opening the chooser, so both orders
        // are listed.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("reason", "全部").putExtra("position", 0));
        ListView found = (ListView) screen.findViewById(R.id.search_list);
        // This finds the position that holds LD1 rather than assuming the list order.
        int delivered = "LD1".equals(((PS_Orders) found.getAdapter().getItem(0)).getOrderID()) ? 0 : 1;
        // The row is built first for LD1 and then handed back as convertView for LD2, the way a
        // ListView recycles rows. LD2's empty time must overwrite what LD1 set.
        View row = found.getAdapter().getView(delivered, null, found);
        row = found.getAdapter().getView(1 - delivered, row, found);
        assertEquals("", ((TextView) row.findViewById(R.id.order_log_value_tv)).getText().toString());
    }
}
