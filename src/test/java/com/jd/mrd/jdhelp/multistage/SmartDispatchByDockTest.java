package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherEntryActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherOrderActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherPlatformActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 智能装车 by dock (按月台): the orders waiting at the picked docks go to the order page, one row per order. */
@RunWith(RobolectricTestRunner.class)
public class SmartDispatchByDockTest {

    private static JSONObject order(String no) {
        return new JSONObject().fluentPut("orderNo", no).fluentPut("customerAddress", "北京市朝阳区 " + no)
                .fluentPut("totalGoods", 2).fluentPut("bulk", 0.5);
    }

    @Test
    public void ordersOfThePickedDocksAreShown() throws Exception {
        TestSupport.startBackend();
        BackendStub.handle("getDockNoList", call -> new JSONArray().fluentAdd("A1").fluentAdd("A2").fluentAdd("A3"));
        BackendStub.handle("getOrderDetailByDockNo", call -> new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("dockNo", "A1").fluentPut("orderList", new JSONArray().fluentAdd(order("O1")).fluentAdd(order("O2"))))
                .fluentAdd(new JSONObject().fluentPut("dockNo", "A3").fluentPut("orderList", new JSONArray().fluentAdd(order("O2")).fluentAdd(order("O3")))));

        SmartDispatcherEntryActivity entry = Robolectric.buildActivity(SmartDispatcherEntryActivity.class).setup().get();
        entry.findViewById(R.id.by_dock_num_layout).performClick();
        SmartDispatcherPlatformActivity docks = Robolectric.buildActivity(SmartDispatcherPlatformActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) docks.findViewById(R.id.dispath_platform_no_grid);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 3);

        // nothing picked yet: asks for a dock and sends nothing
        docks.findViewById(R.id.fl_dispatch_bootom_next).performClick();
        assertEquals(0, BackendStub.calls().stream().filter(c -> "getOrderDetailByDockNo".equals(c.method)).count());

        for (int i : new int[]{0, 2}) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        docks.findViewById(R.id.fl_dispatch_bootom_next).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(docks).getNextStartedActivity()) != null);
        assertEquals("[\"A1\",\"A3\"]", TestSupport.lastArgs("getOrderDetailByDockNo").getJSONArray(1).toJSONString());

        SmartDispatcherOrderActivity orders = Robolectric.buildActivity(SmartDispatcherOrderActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) orders.findViewById(R.id.dispatch_order_list);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("A1\nO1\n"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(2, null, list)).contains("A1,A3\nO2\n"));
    }
}
