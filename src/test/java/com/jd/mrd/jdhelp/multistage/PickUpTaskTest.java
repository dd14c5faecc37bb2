/*
 * Robolectric checks of three pick-up screens signed in as multistage01: receiving tasks,
 * assigning received pick-ups to a courier, and looking up one pick-up's detail. Each check builds
 * its screen and waits for the backend's answers to fill the list and totals. It then acts through
 * clicks or the search field. sent recovers what a commit sent, and type drives a screen's search
 * through its own editor-action listener.
 */
package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickUpTaskActivity;
import com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickUpTaskDetailInfo;
import com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickupOperateActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The pick-up entries of the role 8 menu (取件任务收取, 取件指派配送员, 取件单详情查询), on the pick-ups and couriers the
 *  carrier holds: P101 and P102 to receive, P100 and P104 received to hand to a courier, P103 with courier 1001. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTaskTest {

    @Before
    public void signIn() {
        TestSupport.startBackend();
        // Only the app user name is set here. Unlike the largedelivery checks, no authority data
        // is saved.
        CommonBase.setAppUsername("multistage01");
    }

    private static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(BaseActivity screen, String text) {
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText(text);
        ((TextView.OnEditorActionListener) screen).onEditorAction(search, EditorInfo.IME_ACTION_DONE, null);
    }

    /** The request (requestContent) of the last call of that name. */
    private static JSONObject sent(String method) {
        // The loop keeps overwriting as it walks, so the last matching call wins. It returns null
        // when no call used that method.
        JSONObject request = null;
        for (BackendStub.Call call : BackendStub.calls()) {
            if (method.equals(call.method)) {
                // param is a JSON string whose requestContent is itself a JSON string, hence the
                // two parses.
                request = JSON.parseObject(JSON.parseObject(call.form.get("param")).getString("requestContent"));
            }
        }
        return request;
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void receivingAPickUpTask() throws Exception {
        PickUpTaskActivity screen = Robolectric.buildActivity(PickUpTaskActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lview_pickup_orderlist);
        // Two tasks and five goods: P101 and P102.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2 && "5".equals(text(screen, R.id.tv_goods_num)));
        assertEquals("2", text(screen, R.id.tv_task_num));
        // A zero height would mean the list was laid out with no room, even if its adapter held
        // rows.
        assertTrue("the list has room on the screen", list.getHeight() > 0);
        assertEquals("P101", row(list, 0, R.id.tv_send_listview_orderid));
        assertEquals("上家承运商", row(list, 0, R.id.tv_send_listview_next_carrier));

        // The checkbox belongs to a freshly inflated row. The idle runs what the click posted
        // before commit is pressed.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_send_listview_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        // After P101 is received, one task and 3 goods remain, so P101 carried 5 − 3 = 2 goods.
        TestSupport.waitUntil(() -> "收货成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1
                && "3".equals(text(screen, R.id.tv_goods_num)));
        assertEquals("P101", sent("carrierReceive").getJSONArray("orders").getJSONObject(0).getString("waybillCode"));
        assertEquals("P102", row(list, 0, R.id.tv_send_listview_orderid));
    }

    /** Picking a carrier shows its own totals: 廊坊分拨中心 sent P102 only (3 goods). */
    @Test
    public void pickingACarrierShowsItsTotals() throws Exception {
        PickUpTaskActivity screen = Robolectric.buildActivity(PickUpTaskActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lview_pickup_orderlist);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2 && "5".equals(text(screen, R.id.tv_goods_num)));
        // Outstanding answers are drained so the carrier choices are loaded before the dialog
        // opens.
        TestSupport.waitForAnswers();
        screen.findViewById(R.id.lv_carrier).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item is picked by its label, so the check does not depend on where 廊坊分拨中心 sits in
        // the dialog.
        dialog.clickOnItem(java.util.Arrays.asList(dialog.getItems()).indexOf("廊坊分拨中心"));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        TestSupport.waitForAnswers();
        // Task and goods counts are read together: one task and three goods, from P102 alone.
        assertEquals("1 3", text(screen, R.id.tv_task_num) + " " + text(screen, R.id.tv_goods_num));
    }

    @Test
    public void handingPickUpsToACourier() throws Exception {
        PickupOperateActivity screen = Robolectric.buildActivity(PickupOperateActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lview_pickup_orderlist);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2 && "5".equals(text(screen, R.id.tv_goods_num)));
        assertEquals("P100", row(list, 0, R.id.tv_pickup_operate_list_orderid));
        assertEquals("1/1", row(list, 0, R.id.tv_pickup_operate_list_goods_totail));

        // An unknown courier number only brings a toast. The known number 1001 then fills in the
        // courier's name and current load.
        type(screen, "X999");
        TestSupport.waitUntil(() -> "该配送员不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, "1001");
        TestSupport.waitUntil(() -> "赵师傅".equals(text(screen, R.id.tv_pickup_courrier_name)));
        // Before any assignment, courier 1001 holds one order, P103, with two goods.
        assertEquals("1", text(screen, R.id.tv_pickup_operate_shopper_order_num));
        assertEquals("2", text(screen, R.id.tv_pickup_operate_shopper_goods_num));

        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_pickup_operate_listview_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "指派成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1);
        JSONObject assigned = sent("saveWayBillPdaAssignmentManual");
        assertEquals("1001", assigned.getString("userNo"));
        assertEquals("P100", assigned.getJSONArray("orders").getJSONObject(0).getString("waybillCode"));
        assertEquals("P104", row(list, 0, R.id.tv_pickup_operate_list_orderid));
        // Looking the courier up again shows the order count grown from 1 to 2 with P100 assigned.
        type(screen, "1001");
        TestSupport.waitUntil(() -> "2".equals(text(screen, R.id.tv_pickup_operate_shopper_order_num)));
    }

    /** With every pick-up selected, a pull for more that brings nothing leaves them selected ("取消" stays). */
    @Test
    public void anEmptyLaterPageKeepsAllPickUpsSelected() throws Exception {
        PickupOperateActivity screen = Robolectric.buildActivity(PickupOperateActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lview_pickup_orderlist);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Select-all turns the button's label into 取消, and that label is what shows every row is
        // selected.
        screen.findViewById(R.id.tv_listview_select).performClick();
        assertEquals("取消", text(screen, R.id.tv_listview_select));
        // A footer refresh with a null view asks for the next page. The backend has none, so the
        // two rows and the label must stay as they were.
        screen.onFooterRefresh(null);
        TestSupport.waitForAnswers();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("取消", text(screen, R.id.tv_listview_select));
    }

    @Test
    public void lookingUpAPickUpShowsItsCustomerAndGoods() throws Exception {
        PickUpTaskDetailInfo screen = Robolectric.buildActivity(PickUpTaskDetailInfo.class).setup().get();
        ListView goods = (ListView) screen.findViewById(R.id.lview_order_detail_goods);
        // Row 0 is the header holding the pick-up's customer data. It is taken before the search
        // and read after, so the same view is updated in place.
        View head = goods.getAdapter().getView(0, null, goods);
        type(screen, "X999");
        TestSupport.waitUntil(() -> "未查到该取件单".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, "P100");
        // After the lookup, the adapter holds the header plus the single goods line counted as
        // 商品数：1.
        TestSupport.waitUntil(() -> goods.getAdapter().getCount() == 2);
        assertEquals("W9001\nP100\n孙女士\n13900000021\n北京市大兴区亦庄镇天华园一里6号\n商品数：1\n", TestSupport.texts(head));
        // received here, the last carrier: it can go to a courier
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_carrier).getVisibility());
        // Because the pick-up can go to a courier, the screen also asks the backend for couriers.
        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "queryCourier".equals(c.method)));
    }
}
