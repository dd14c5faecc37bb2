package com.jd.mrd.jdhelp.popfurnitureinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.OrderInfoActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity.PickUpActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Furniture install: 去取货 (install menu entry 5) and an order's appointment detail. */
@RunWith(RobolectricTestRunner.class)
public class FurniturePickUpTest {

    /** The pick-up orders the backend holds for this engineer. */
    private final List<JSONObject> held = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        held.add(order("O1", "顺达物流", "B1", "B2"));
        held.add(order("O2", "安达物流", "B3"));
        BackendStub.handle("getPuckGoodsList", call -> answer(held));
        BackendStub.handle("getPuckUpGoodsOrder", call -> {
            JSONObject query = JSON.parseObject(call.form.get("param"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject order : held) {
                if (order.getString("orderId").equals(query.getString("orderId"))
                        || order.getString("logisticsName").equals(query.getString("logisticsName"))) {
                    found.add(order);
                }
            }
            return answer(found);
        });
        // picking up takes the goods off the engineer's list
        BackendStub.handle("batchPickUpGoods", call -> {
            JSONArray picked = JSON.parseArray(call.form.get("param"));
            for (JSONObject order : held) {
                order.getJSONArray("puckGoodsOrders").removeIf(good -> picked.contains(((JSONObject) good).getString("billNo")));
            }
            return true;
        });
    }

    private static JSONObject order(String id, String carrier, String... bills) {
        JSONObject order = new JSONObject();
        order.put("orderId", id);
        order.put("logisticsName", carrier);
        order.put("arrivalTime", "1714521600000");
        JSONArray goods = new JSONArray();
        for (String bill : bills) {
            JSONObject good = new JSONObject();
            good.put("billNo", bill);
            good.put("productName", "沙发" + bill);
            good.put("isException", "0");
            goods.add(good);
        }
        order.put("puckGoodsOrders", goods);
        return order;
    }

    private static JSONObject answer(List<JSONObject> orders) {
        JSONObject answer = new JSONObject();
        answer.put("puckGoodsOrdersVoList", new ArrayList<>(orders));
        return answer;
    }

    private static PickUpActivity openPickUp() throws Exception {
        PickUpActivity screen = Robolectric.buildActivity(PickUpActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return screen;
    }

    private static void check(ExpandableListView list, int group, int child) {
        ((CheckBox) list.getExpandableListAdapter().getChildView(group, child, false, null, list)
                .findViewById(R.id.pick_up_checkbox)).performClick();
    }

    @Test
    public void twoGoodsArePickedUpTogether() throws Exception {
        PickUpActivity screen = openPickUp();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        check(list, 0, 0);
        check(list, 0, 1);
        TestSupport.waitUntil(() -> "2件".equals(((TextView) screen.findViewById(R.id.pick_up_count_tv)).getText().toString()));

        screen.findViewById(R.id.batch_pick_up_layout).performClick();
        TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(JSON.parseArray("[\"B1\",\"B2\"]"), TestSupport.lastArgs("batchPickUpGoods"));
        // the list is loaded again: only the third good is left to pick up
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 0);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void searchSendsTheTypedTextAndShowsWhatMatches() throws Exception {
        PickUpActivity screen = openPickUp();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        ((EditText) screen.findViewById(R.id.search_edit)).setText(" 安达物流 ");
        screen.findViewById(R.id.search_layout).performClick();
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("安达物流", JSON.parseObject(BackendStub.calls().get(BackendStub.calls().size() - 1).form.get("param"))
                .getString("logisticsName"));
        assertTrue(TestSupport.texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)).contains("O2"));

        // a number that matches nothing empties the list
        ((EditText) screen.findViewById(R.id.search_edit)).setText("X9");
        screen.findViewById(R.id.search_layout).performClick();
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void orderDetailIsAskedForByItsIdAndShown() throws Exception {
        BackendStub.handle("getServerOrderDetial", call -> {
            JSONObject detail = new JSONObject();
            detail.put("billNo", call.form.get("param"));
            detail.put("customerName", "王五");
            detail.put("reservationTime", "2024-05-03");
            JSONObject answer = new JSONObject();
            answer.put("puckOrderDetailInfo", detail);
            return answer;
        });
        BackendStub.handle("getOrderCountByTimeSectionJdInstall", call -> JSON.parseObject(
                "{\"timeSections\":[{\"appointmentPeriodId\":\"1\",\"appointmentPeriod\":\"09:00-12:00\",\"receiptCount\":2}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("imOrderId", "IM009");
        OrderInfoActivity screen = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        TextView billNo = (TextView) screen.findViewById(R.id.service_order_no_tv);
        TestSupport.waitUntil(() -> "IM009".equals(billNo.getText().toString()));
        assertEquals("王五", ((TextView) screen.findViewById(R.id.pick_up_name_tv)).getText().toString());
    }
}
