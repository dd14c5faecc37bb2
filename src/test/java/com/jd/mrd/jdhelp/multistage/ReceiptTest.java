/*
 * Tests the receiving screens as user multistage01, whose seed routes are set out in open: the
 * summary counts, receiving a typed order, looking up its route, refusals of empty and unknown
 * numbers, the batch-receipt screen, a refresh that races a carrier pick, and the order-detail
 * screen. Each test gets a fresh backend and a summary screen that open has waited on until it
 * shows 5 orders, so every test starts from a loaded summary. Requests are checked through
 * BackendStub.calls(): requestOf unwraps the form's param field to reach a call's requestContent.
 * tap is package-visible, and the smart-dispatch tests use it to tap inside list rows in the same
 * way.
 */
package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptActivity;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptTaskActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** "收货" (role 8 menu): the receiving summary, looking up an order's route and receiving it, from the routes the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    /**
     * Rebuilt by open before every test, so no test sees another test's screen.
     */
    private ReceiptActivity screen;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        // the carrier the seed holds routes for: W100, W101 to receive, W102 and W104 received, W103 sent on
        CommonBase.setAppUsername("multistage01");
        screen = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        // The 5 orders are W100 through W104; waiting for this count makes every test start after
        // the summary's answer has been shown.
        TestSupport.waitUntil(() -> "5".equals(text(R.id.tv_task_total_order)));
    }

    /**
     * Reads a TextView on the summary screen by its id.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the parsed requestContent of the first recorded call to the method, which means
     * parsing twice: param is a JSON string whose requestContent is itself a JSON string. It
     * returns null when no such call was made, and the refusal tests rely on that null.
     */
    private static JSONObject requestOf(String method) {
        for (BackendStub.Call call : BackendStub.calls()) {
            if (method.equals(call.method)) {
                return JSON.parseObject(JSON.parseObject(call.form.get("param")).getString("requestContent"));
            }
        }
        return null;
    }

    @Test
    public void summaryShowsWhatTheBackendCounts() {
        // The seed's 5 orders hold 20 goods; the 3 received ones (W102, W103, W104) hold 15, and
        // the orders come from 2 carriers.
        assertEquals("20", text(R.id.tv_task_total_sku));
        assertEquals("2", text(R.id.tv_task_total_carrier));
        assertEquals("3", text(R.id.tv_receipted_total_order));
        assertEquals("15", text(R.id.tv_receipted_total_sku));
    }

    @Test
    public void confirmingATypedOrderLooksItUpAndReceivesIt() throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText("W100");
        // Commit with a typed number first asks for the route (getRouteDetail) and then sends
        // carrierReceive for that one order; the search box is emptied afterwards.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("W100", requestOf("getRouteDetail").getString("waybillCode"));
        JSONArray orders = requestOf("carrierReceive").getJSONArray("orders");
        assertEquals(1, orders.size());
        assertEquals("W100", orders.getJSONObject(0).getString("waybillCode"));
        assertEquals("", text(R.id.et_search));

        // the same order again: received already
        ((EditText) screen.findViewById(R.id.et_search)).setText("W100");
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "当前订单已经收过货".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one receive was ever sent, so the second attempt on W100 is refused without a
        // second carrierReceive.
        assertEquals(1, BackendStub.calls().stream().filter(c -> "carrierReceive".equals(c.method)).count());
    }

    @Test
    public void lookingUpAnOrderShowsItsRoute() throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText("W101");
        // The done key only looks the order up: the route fields fill in, but nothing is received.
        screen.onEditorAction((TextView) screen.findViewById(R.id.et_search), android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "上家承运商".equals(text(R.id.tv_sup_carrier)));
        // The previous carrier has sent W101 on (是), and this carrier has not (否).
        assertEquals("是", text(R.id.tv_receipt_sup_carrier_issend));
        assertEquals("否", text(R.id.tv_receipt_loc_carrier_issend));
        assertEquals("通州配送站", text(R.id.tv_next_carrier));
        // The header repeats the summary's numbers: 5 orders with 20 goods, of which 3 orders with
        // 15 goods are received.
        assertEquals("【总数：5单20件 已收：3单15件】", text(R.id.tv_sup_carrier_total));
    }

    @Test
    public void emptyOrderNumberIsRefused() {
        // The call count taken before and after the click shows that an empty number sends no
        // request at all.
        int before = BackendStub.calls().size();
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        // Runs the work posted to the main looper so the toast is raised before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendStub.calls().size());
    }

    @Test
    public void confirmingWithNoNumberDoesNotReceiveTheOrderLookedUpNext() throws Exception {
        // An empty confirm must not leave a pending receive that fires on the next lookup.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());

        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("W101");
        screen.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        // Lets the lookup's answers arrive; the local carrier still reads 否 and no carrierReceive
        // exists, so W101 was only shown.
        TestSupport.waitForAnswers();
        assertTrue(requestOf("carrierReceive") == null);
        assertEquals("上家承运商", text(R.id.tv_sup_carrier));
        assertEquals("否", text(R.id.tv_receipt_loc_carrier_issend));
    }

    @Test
    public void anOrderTheBackendDoesNotKnowIsReported() throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText("W404");
        // W404 is not in the seed; the lookup's answer ends in the error toast, and no receive
        // follows.
        screen.findViewById(R.id.lv_foot_buttom_commit).performClick();
        TestSupport.waitUntil(() -> "订单数据异常，请联系工作人员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requestOf("carrierReceive") == null);
    }

    /** A tap on the view as the screen takes it: the first clickable view holding it, or the row of its list. */
    static void tap(View view) {
        // At each level the row test comes before the clickable test, so a view that is a row of
        // an AdapterView is item-clicked with its position (id 0) even if it is clickable itself;
        // otherwise the walk climbs until it finds a clickable view.
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone as tall as the host's screen: the rows are laid out
    public void batchReceiptListsTheOrdersToReceiveAndReceivesThem() throws Exception {
        // The cancel button opens the batch-receipt screen, which is built here from the intent
        // the summary started.
        screen.findViewById(R.id.lv_foot_buttom_cancel).performClick();
        ReceiptTaskActivity batch = Robolectric.buildActivity(ReceiptTaskActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = (ListView) batch.findViewById(R.id.lview_receipt_task_task);
        // Two orders remain to be received, W100 and W101.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Their goods are 20 − 15 = 5, the summary's total minus what is received.
        assertEquals("5", ((TextView) batch.findViewById(R.id.tv_total_sku_num)).getText().toString());
        // the day the previous carrier sent it on (2026-12-05 09:30 in Beijing)
        assertEquals(CommonUtil.formatDate(1796434200000L), ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_receipt_task_supcarrier_sendtime)).getText().toString());
        // a row's box ticks that order (the row takes the tap)
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(0).findViewById(R.id.cb_check_orders));
        assertEquals("1", ((TextView) batch.findViewById(R.id.tv_selected_orders_num)).getText().toString());
        // Select-all then covers both rows, so the receive carries 2 orders and the batch screen
        // finishes.
        batch.findViewById(R.id.cb_select_all).performClick();
        batch.findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitUntil(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, requestOf("carrierReceive").getJSONArray("orders").size());
        assertTrue(batch.isFinishing());
    }

    @Test
    public void aRefreshAnsweredAfterACarrierIsPickedDoesNotJoinThatCarriersList() throws Exception {
        screen.findViewById(R.id.lv_foot_buttom_cancel).performClick();
        ReceiptTaskActivity batch = Robolectric.buildActivity(ReceiptTaskActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = (ListView) batch.findViewById(R.id.lview_receipt_task_task);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Lets the first list's answers land before the handler is replaced, so only the refresh
        // below meets the delayed handler.
        TestSupport.waitForAnswers();
        // from now on the list request of all carriers is answered only once a carrier is picked
        CountDownLatch picked = new CountDownLatch(1);
        BackendStub.handle("getCarrierReceivedOrderList", call -> {
            String carrier = JSON.parseObject(JSON.parseObject(call.form.get("param")).getString("requestContent"))
                    .getString("parentCarrierNo");
            try {
                // A request without parentCarrierNo (all carriers) blocks for up to 10 s until the
                // pick releases the latch; a request for a named carrier waits 0 s and is answered
                // at once.
                picked.await(carrier == null ? 10 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
            // the orders not yet received from that carrier (from any, where none is named)
            return BackendStub.stored("CarrierRoute").stream().map(r -> (JSONObject) r)
                    .filter(r -> r.getJSONObject("currentCarrier").getIntValue("routeStatus") == 0 && (carrier == null
                            || carrier.equals(r.getJSONObject("previousCarrier").getString("carrierNo"))))
                    .collect(Collectors.toList());
        });
        // Issues the all-carriers refresh, which stays blocked in the handler.
        batch.onHeaderRefresh(null);
        batch.findViewById(R.id.lv_carrier).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // 廊坊分拨中心 has no order left to receive
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf("廊坊分拨中心"));
        // The named carrier's answer arrives first and empties the list.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        // Releasing the latch lets the stale all-carriers answer (2 orders) arrive; the list and
        // the order total must stay at 0.
        picked.countDown();
        TestSupport.waitForAnswers();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0", ((TextView) batch.findViewById(R.id.tv_total_orders_num)).getText().toString());
    }

    @Test
    public void orderDetailShowsTheCustomerAndGoodsOfAnOrderHeld() throws Exception {
        // 订单详情查询 as the menu opens it: no order number given
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        // The unknown X999 is tried first, and then W101 on the same screen.
        EditText search = (EditText) detail.findViewById(R.id.et_search);
        search.setText("X999");
        detail.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "未查到该订单".equals(ShadowToast.getTextOfLatestToast()));

        search.setText("W101");
        detail.onEditorAction(search, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        TestSupport.waitUntil(() -> "商品数：2".equals(((TextView) detail.findViewById(R.id.tv_order_detail_goodss)).getText().toString()));
        assertEquals("吴女士", ((TextView) detail.findViewById(R.id.tv_order_detail_orderid_username)).getText().toString());
        assertEquals("北京市通州区新华大街5号", ((TextView) detail.findViewById(R.id.tv_order_detail_orderid_useraddress)).getText().toString());
        // W101's two goods give both the count label "商品数：2" and two rows in the goods list.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lview_order_detail_goods)).getAdapter().getCount());
    }
}
