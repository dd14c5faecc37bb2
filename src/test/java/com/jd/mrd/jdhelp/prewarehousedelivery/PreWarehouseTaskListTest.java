package com.jd.mrd.jdhelp.prewarehousedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.prewarehousedelivery.activity.PreWarehouseMainActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.fragment.PreWarehouseCommonFragment;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Front-warehouse delivery tasks (前置仓): one list per status tab, and confirming a delivery. */
@RunWith(RobolectricTestRunner.class)
public class PreWarehouseTaskListTest {

    private PreWarehouseMainActivity screen;

    /** The backend's orders: waybill JD000&lt;status&gt; for each status asked for; status 2 has 2 intercepted. */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        BackendStub.handle("findSoMainList", call -> {
            int status = ((JSONArray) call.params).getJSONObject(1).getIntValue("soMainStatus");
            JSONObject order = new JSONObject();
            order.put("waybillCode", "JD000" + status);
            order.put("orderSeq", "12");
            order.put("consignee", "张三");
            order.put("isOutOfSite", 1);
            JSONArray rows = new JSONArray();
            rows.add(order);
            JSONObject page = new JSONObject();
            page.put("total", 1);
            page.put("pages", 1);
            page.put("rows", rows);
            page.put("interceptionTotal", status == 2 ? 2 : 0);
            return page;
        });
        screen = Robolectric.buildActivity(PreWarehouseMainActivity.class, new Intent()).setup().get();
    }

    private View tab(int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreWarehouseCommonFragment && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.jddelivery_fragment_common_lv);
                if (list.getAdapter().getCount() > 0 && waybill(list, 0).equals("JD000" + type)) {
                    return f.getView();
                }
            }
        }
        return null;
    }

    private static String waybill(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.jddelivery_task_list_waybillCode_tv)).getText().toString();
    }

    @Test
    public void pendingTabShowsTheOrdersToPickUp() throws Exception {
        TestSupport.waitUntil(() -> tab(1) != null);
        ListView list = (ListView) tab(1).findViewById(R.id.jddelivery_fragment_common_lv);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("取货码：12", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.jddelivery_task_list_orderSeq_tv)).getText().toString());
        JSONArray asked = (JSONArray) BackendStub.calls().get(0).params;
        assertEquals(1, asked.getJSONObject(0).getIntValue("pageIndex"));
        assertEquals(10, asked.getJSONObject(0).getIntValue("pageSize"));
        assertEquals(1, asked.getJSONObject(1).getIntValue("soMainStatus"));
    }

    @Test
    public void deliveringTabWarnsOfInterceptedOrdersAndConfirmsDelivery() throws Exception {
        ((TabLayout) screen.findViewById(R.id.jddelivery_list_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> tab(2) != null);
        View page = tab(2);
        TextView tip = (TextView) page.findViewById(R.id.jddelivery_activity_jdlist_tip_tv);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("列表中有2单已被拦截，请留意拦截标签，操作拒收！", tip.getText().toString());

        ListView list = (ListView) page.findViewById(R.id.jddelivery_fragment_common_lv);
        list.getAdapter().getView(0, null, list).findViewById(R.id.jddelivery_task_list_receive_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jddelivery_dialog_received_confirm_btn).performClick();
        TestSupport.waitUntil(() -> "妥投成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("handleOrder".equals(c.method)) {
                sent = ((JSONArray) c.params).getJSONObject(0);
            }
        }
        assertEquals("JD0002", sent.getString("waybillCode"));
        assertEquals(80, sent.getIntValue("handleStatus"));
    }
}
