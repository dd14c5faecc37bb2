package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanDetailActivity;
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

/** A carriage plan ("城运配送" → plan): its waybill list and 调度, then a waybill's detail and 验货 package by package. */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderInspectTest {

    @Test
    public void planListsItsWaybillWhoseDetailAndInspectionCountAndSubmitItsPackages() throws Exception {
        TestSupport.startBackend();
        CommonBase.setDriverCode("D001");
        // the waybill the backend holds for the plan; inspected once a doDeliveryReceive for it has reached the backend
        BackendStub.handle("getOneOrderBillDetails", call -> {
            JSONObject asked = ((JSONArray) call.params).getJSONObject(0);
            JSONObject bill = new JSONObject();
            bill.put("transbillCode", asked.getString("transbillCode"));
            bill.put("carriagePlanCode", asked.getString("carriagePlanCode"));
            bill.put("receiverName", "王先生");
            bill.put("packageAmount", 2);
            bill.put("packageCodes", new JSONArray().fluentAdd("TB001-1-2-").fluentAdd("TB001-2-2-"));
            bill.put("packageInfoDtos", new JSONArray().fluentAdd(new JSONObject().fluentPut("packageCode", "TB001-1-2-"))
                    .fluentAdd(new JSONObject().fluentPut("packageCode", "TB001-2-2-")));
            bill.put("examineState", BackendStub.stored("doDeliveryReceive").isEmpty() ? 2 : 1);
            bill.put("transbillState", 0);
            return bill;
        });
        // the plan the backend holds, with its waybill
        BackendStub.handle("getOneCarriagePlanDetails", call -> new JSONObject().fluentPut("carriagePlanCode", "CP001")
                .fluentPut("status", 20).fluentPut("scheduleBillCode", "SB001").fluentPut("planSendCarTime", System.currentTimeMillis())
                .fluentPut("beginSiteName", "北京站").fluentPut("orderNum", "1").fluentPut("packageNum", "2")
                .fluentPut("orderInPlanList", new JSONArray().fluentAdd(new JSONObject().fluentPut("transbillCode", "TB001")
                        .fluentPut("transbillState", 0).fluentPut("examineState", 2).fluentPut("packageAmount", 2))));
        CarriagePlanDetailActivity plan = Robolectric.buildActivity(CarriagePlanDetailActivity.class,
                new Intent().putExtra("carriagePlanCode", "CP001")).setup().get();
        RecyclerView bills = (RecyclerView) plan.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> bills.getAdapter() != null && bills.getAdapter().getItemCount() == 1);
        plan.findViewById(R.id.bt_carriage_plan_schedule).performClick();
        Intent schedule = shadowOf(plan).getNextStartedActivity();
        assertEquals(SchedulingActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("CP001", schedule.getStringExtra("carriagePlanCode"));
        bills.measure(0, 0);
        bills.layout(0, 0, 480, 800);
        bills.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(plan).getNextStartedActivity();
        OrderInCarriagePlanDetailActivity detail = Robolectric.buildActivity(OrderInCarriagePlanDetailActivity.class, open)
                .setup().get();
        TextView state = (TextView) detail.findViewById(R.id.tv_bill_examine_state);
        TestSupport.waitUntil(() -> "未验货".equals(state.getText().toString()));
        assertEquals("王先生", ((TextView) detail.findViewById(R.id.tv_receiver_name)).getText().toString());
        assertEquals("2个", ((TextView) detail.findViewById(R.id.tv_package_amount)).getText().toString());
        RecyclerView packages = (RecyclerView) detail.findViewById(R.id.recyclerView);
        assertEquals("SB001", open.getStringExtra("scheduleBillCode"));
        assertEquals(2, packages.getAdapter().getItemCount());

        detail.findViewById(R.id.bt_order_examine).performClick();
        Intent inspectIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DriverInspectOrderActivity.class.getName(), inspectIntent.getComponent().getClassName());
        ActivityController<DriverInspectOrderActivity> inspect = Robolectric.buildActivity(DriverInspectOrderActivity.class, inspectIntent).setup();
        TextView count = (TextView) inspect.get().findViewById(R.id.tv_inspect_count);
        assertEquals("已验 0 / 2", count.getText().toString());
        scan(inspect.get(), "TB999-1-1-");
        assertEquals("该包裹不属于此运单", ShadowToast.getTextOfLatestToast());
        scan(inspect.get(), "tb001-1-2-");
        scan(inspect.get(), "TB001-2-2-");
        assertEquals("已验 2 / 2", count.getText().toString());

        // back on the detail, the inspected packages are submitted and the bill shows as inspected
        shadowOf(detail).receiveResult(inspectIntent, Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil(() -> "已验货".equals(state.getText().toString()));
        JSONObject submitted = JSONObject.parseObject(BackendStub.calls().stream()
                .filter(c -> "doDeliveryReceive".equals(c.method)).findFirst().get().form.get("param"));
        assertEquals("TB001", submitted.getString("transbillCode"));
        assertEquals("SB001", submitted.getString("scheduleBillCode"));
        assertEquals("[\"TB001-1-2-\",\"TB001-2-2-\"]", submitted.getJSONArray("packageCodeList").toString());
    }

    private static void scan(DriverInspectOrderActivity inspect, String code) {
        inspect.findViewById(R.id.btn_inspect_scan).performClick();
        Intent scanner = shadowOf(inspect).getNextStartedActivity();
        shadowOf(inspect).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
