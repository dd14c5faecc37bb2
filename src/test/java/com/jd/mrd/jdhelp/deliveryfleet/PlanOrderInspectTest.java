/*
 * One test walks the whole chain from plan list to plan detail, the scheduling intent, the waybill
 * detail and its inspection. Each next screen is built from the intent Robolectric recorded for
 * the previous one. Lists are waited on because they fill only after the stubbed backend answers.
 * scan acts as the scanner: it takes the scanner intent the inspection screen started and returns
 * a code in the "result" extra. It then idles the main looper so the screen handles the result
 * before the test reads the count. The final submission is read from the form "param" of the
 * recorded doDeliveryReceive call.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.OrderInCarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view.SchedulingActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.view.DriverInspectOrderActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A carriage plan ("城运配送" → the driver's plan): its waybill list and 调度, then a waybill's detail and 验货 package by package. */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderInspectTest {

    @Test
    public void planListsItsWaybillWhoseDetailAndInspectionCountAndSubmitItsPackages() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        // the plan list the fleet menu's "城运配送" opens, with the driver's plan
        CarriagePlanListActivity list = Robolectric.buildActivity(CarriagePlanListActivity.class).setup().get();
        ListView plans = (ListView) list.findViewById(R.id.lv_carriage_plan_list);
        // The plan list fills asynchronously; a count of exactly 1 is the driver's single plan.
        TestSupport.waitUntil(() -> plans.getAdapter().getCount() == 1);
        assertTrue(TestSupport.texts(plans.getAdapter().getView(0, null, plans)).contains("卡位：A03\n"));
        // Clicking row 0 records the detail intent, which the next line builds the plan screen
        // from.
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        CarriagePlanDetailActivity plan = Robolectric.buildActivity(CarriagePlanDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView bills = (RecyclerView) plan.findViewById(R.id.recyclerView);
        // The adapter may still be null until the bills arrive, so both are checked before the
        // count of 2.
        TestSupport.waitUntil(() -> bills.getAdapter() != null && bills.getAdapter().getItemCount() == 2);
        plan.findViewById(R.id.bt_carriage_plan_schedule).performClick();
        // The scheduling screen is only checked by its intent here, class and plan code CPF001,
        // not built.
        Intent schedule = shadowOf(plan).getNextStartedActivity();
        assertEquals(SchedulingActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("CPF001", schedule.getStringExtra("carriagePlanCode"));
        // Without a window the RecyclerView has laid out no rows, so
        // findViewHolderForAdapterPosition would return null; measuring and laying it out at
        // 480×800 creates the holder for position 0.
        bills.measure(0, 0);
        bills.layout(0, 0, 480, 800);
        bills.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(plan).getNextStartedActivity();
        OrderInCarriagePlanDetailActivity detail = Robolectric.buildActivity(OrderInCarriagePlanDetailActivity.class, open)
                .setup().get();
        TextView state = (TextView) detail.findViewById(R.id.tv_bill_examine_state);
        // The state text is set once the bill's detail has been answered; the other fields are
        // read only after that.
        TestSupport.waitUntil(() -> "未验货".equals(state.getText().toString()));
        assertEquals("王先生", ((TextView) detail.findViewById(R.id.tv_receiver_name)).getText().toString());
        assertEquals("2个", ((TextView) detail.findViewById(R.id.tv_package_amount)).getText().toString());
        RecyclerView packages = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // The waybill's schedule code comes from the intent, which the submission must echo later.
        assertEquals("SBF001", open.getStringExtra("scheduleBillCode"));
        assertEquals(2, packages.getAdapter().getItemCount());

        detail.findViewById(R.id.bt_order_examine).performClick();
        Intent inspectIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DriverInspectOrderActivity.class.getName(), inspectIntent.getComponent().getClassName());
        ActivityController<DriverInspectOrderActivity> inspect = Robolectric.buildActivity(DriverInspectOrderActivity.class, inspectIntent).setup();
        TextView count = (TextView) inspect.get().findViewById(R.id.tv_inspect_count);
        // The counter reads "inspected / total" and starts at 0 of the 2 packages shown on the
        // detail.
        assertEquals("已验 0 / 2", count.getText().toString());
        // A package of another waybill, TBF002, is refused with a toast and leaves the counter at
        // 0 / 2.
        scan(inspect.get(), "TBF002-1-3-");
        assertEquals("该包裹不属于此运单", ShadowToast.getTextOfLatestToast());
        // The lowercase code is still counted; it is submitted as "TBF001-1-2-", so scanned codes
        // are upper-cased.
        scan(inspect.get(), "tbf001-1-2-");
        scan(inspect.get(), "TBF001-2-2-");
        // Both packages are counted after the refused scan and the two accepted ones.
        assertEquals("已验 2 / 2", count.getText().toString());

        // back on the detail, the inspected packages are submitted and the bill shows as inspected
        shadowOf(detail).receiveResult(inspectIntent, Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil(() -> "已验货".equals(state.getText().toString()));
        // findFirst().get() takes the first doDeliveryReceive call and fails the test with an
        // exception if none was made.
        JSONObject submitted = JSONObject.parseObject(BackendStub.calls().stream()
                .filter(c -> "doDeliveryReceive".equals(c.method)).findFirst().get().form.get("param"));
        assertEquals("TBF001", submitted.getString("transbillCode"));
        assertEquals("SBF001", submitted.getString("scheduleBillCode"));
        // The codes are listed in scan order and in upper case, with the refused TBF002 code
        // absent.
        assertEquals("[\"TBF001-1-2-\",\"TBF001-2-2-\"]", submitted.getJSONArray("packageCodeList").toString());
    }

    /**
     * Stands in for one scanner round trip: opens the scanner, answers its intent with RESULT_OK
     * and the code, then runs the main looper's queued work.
     */
    private static void scan(DriverInspectOrderActivity inspect, String code) {
        inspect.findViewById(R.id.btn_inspect_scan).performClick();
        Intent scanner = shadowOf(inspect).getNextStartedActivity();
        shadowOf(inspect).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
