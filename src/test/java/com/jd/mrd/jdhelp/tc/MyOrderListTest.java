/*
 * Checks 订单跟踪 under Robolectric against the stub backend. Setup opens MyOrderActivity as tc01 and
 * waits for its four purchase orders; row text is read by building each adapter row afresh.
 * BackendStub's call log is shared by all the checks: helpers count the getPurchaseOrders and
 * getTransSheetByBizBill calls and parse the JSON param, whose element 0 is the query. Tests
 * follow the list into OrderDetailActivity and SearchActivity, rebuild screens as a turned phone
 * does, and switch the user or supplier through CommonBase before building a new MyOrderActivity.
 */
package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.menu.activity.MenuTCNewActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.MyOrderActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.fragment.MyOrderReturnListFragment;
import com.jd.mrd.jdhelp.tc.function.myorder.fragment.OrderDetailTransportListFragment;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.SearchActivity;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 运输 - 订单跟踪: the purchase orders the backend holds for the user are listed, newest first; the state filter and
 *  the supplier chosen narrow them; an order shows its transport. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListTest {

    /**
     * The order screen and its list, built anew before each test.
     */
    private MyOrderActivity screen;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("tc01_pin"); // as the login leaves it: tc01, whose bills the backend holds
        screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.lv_myorder_list);
        // The wait ends only at exactly four rows, tc01's orders in the stub, so every test starts
        // from a filled list.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
    }

    /**
     * Builds a fresh row view for the position, so the text comes from the adapter's data whatever
     * is on screen.
     */
    private String rowText(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts every order query made so far; tests compare the count before and after an action.
     */
    private static long orderQueries() {
        return BackendStub.calls().stream().filter(call -> "getPurchaseOrders".equals(call.method)).count();
    }

    /**
     * The param is a JSON array whose element 0 is the query object; an empty array makes
     * getJSONObject(0) throw.
     */
    private static JSONObject query(BackendStub.Call call) {
        return JSON.parseArray(call.form.get("param")).getJSONObject(0);
    }

    @Test
    public void purchaseOrdersOfTheBackendAreListedWithStateAndException() {
        // the list has the room of the page under the tabs
        assertTrue(list.getHeight() > 0);
        // newest state change first
        assertEquals("PO1002", rowText(0, R.id.tv_myorder_list_item_orderid));
        assertEquals("上海转运中心", rowText(0, R.id.tv_myorder_list_item_destination));
        assertEquals("全额异常", rowText(0, R.id.tv_myorder_list_item_order_ex_tv));
        assertEquals("PO1001", rowText(1, R.id.tv_myorder_list_item_orderid));
        assertEquals("【已上架】", rowText(1, R.id.tv_myorder_list_item_order_state));
        // PO1001 has no exception, so its exception label is empty text.
        assertEquals("", rowText(1, R.id.tv_myorder_list_item_order_ex_tv));
        assertEquals("PO1004", rowText(3, R.id.tv_myorder_list_item_orderid));

        // findFirst takes the earliest order query, the one made as the screen opened.
        BackendStub.Call call = BackendStub.calls().stream().filter(c -> "getPurchaseOrders".equals(c.method)).findFirst().get();
        assertEquals("com.jd.transportation.mobile.api.service.SupplierCustomerService", call.form.get("service"));
        JSONObject sent = query(call);
        // pageNo is sent as the string "0", the first page.
        assertEquals("0", sent.getString("pageNo"));
        assertEquals("statusupdatetime", sent.getJSONArray("orderByItems").getJSONObject(0).getString("orderField"));
        assertEquals(2, sent.getJSONArray("orderByItems").getJSONObject(0).getIntValue("orderRule"));
    }

    /** The list starts in time order, so the first tap on 时间 asks once and lists each order once. */
    @Test
    public void firstTapOnTimeListsEachOrderOnce() throws Exception {
        // The count is taken before the tap, so only the requests the tap causes are compared.
        long asked = orderQueries();
        screen.findViewById(R.id.timesorting_rbtn).performClick();
        TestSupport.waitUntil(() -> orderQueries() > asked);
        // After the first new request, the sleep and the idle give a second one time to arrive;
        // exactly one more is allowed, and the count stays 4, so the rows were replaced rather
        // than appended.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked + 1, orderQueries());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void tappedOrderShowsItsTransportFlow() throws Exception {
        // Row 0 is PO1002; the tap starts the detail screen, built below from that intent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        ViewGroup flows = (ViewGroup) order.findViewById(R.id.lv_order_detail_transport_flow_list);
        // The flow container holds one child per transport step, two for PO1002.
        TestSupport.waitUntil(() -> flows.getChildCount() == 2);

        assertEquals("PO1002", ((TextView) order.findViewById(R.id.tv_order_detail_purchase_orderid)).getText().toString());
        assertEquals("货物已从北京转运中心发出，发往上海转运中心",
                ((TextView) flows.getChildAt(0).findViewById(R.id.flow_item_message)).getText().toString());
        assertEquals("已揽收", ((TextView) flows.getChildAt(1).findViewById(R.id.flow_item_taste)).getText().toString());
        // lastArgs gives the arguments of the latest getTransSheetByBizBill call; element 0 names
        // the bill asked for.
        assertEquals("PO1002", TestSupport.lastArgs("getTransSheetByBizBill").getJSONObject(0).getString("businessBill"));
        // the track lines the screen sets on the rows take their next layout pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The decor view is measured at 480 wide and at most 800 tall and then laid out by hand,
        // so the second step row gets a real height.
        View root = order.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        assertTrue(flows.getChildAt(1).getHeight() > 0);
    }

    /** A turned order screen shows its transport list once, asked for once more for the same bill. */
    @Test
    public void turnedOrderKeepsOneTransportList() throws Exception {
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        TestSupport.waitUntil(() -> ((ViewGroup) detail.get().findViewById(R.id.lv_order_detail_transport_flow_list)).getChildCount() == 2);
        // Counted after the first load, so the request the rebuild makes is measured on its own.
        long asked = sheetQueries();

        // recreate destroys the activity and builds it again from its saved state.
        detail.recreate();
        OrderDetailActivity order = detail.get();
        TestSupport.waitUntil(() -> sheetQueries() > asked);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked + 1, sheetQueries());
        // Exactly one transport list fragment may be attached after the rebuild, not a restored
        // one next to a new one.
        assertEquals(1, order.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderDetailTransportListFragment).count());
        assertEquals("PO1002", TestSupport.lastArgs("getTransSheetByBizBill").getJSONObject(0).getString("businessBill"));
    }

    /**
     * Counts transport-sheet requests, as orderQueries does for order queries.
     */
    private static long sheetQueries() {
        return BackendStub.calls().stream().filter(call -> "getTransSheetByBizBill".equals(call.method)).count();
    }

    /** 订单跟踪's search, sent with the keyboard's action key: a number the user holds opens its order; an unknown one
     *  says so. */
    @Test
    public void searchedNumberOpensItsOrderAndAnUnknownOneSaysSo() throws Exception {
        screen.findViewById(R.id.lv_bar_titel_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        EditText input = (EditText) search.findViewById(R.id.ed_search_input);
        input.setText("PO9999");
        // Sends the input's keyboard action, which starts the search.
        TestSupport.pressKeyboardAction(input);
        TestSupport.waitUntil(() -> "查无此单信息".equals(ShadowToast.getTextOfLatestToast()));

        // The term is sent as typed, in lowercase, and still opens PO1002.
        input.setText("po1002");
        TestSupport.pressKeyboardAction(input);
        TestSupport.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("PO1002", ((TextView) order.findViewById(R.id.tv_order_detail_purchase_orderid)).getText().toString());
        assertEquals("po1002", TestSupport.lastArgs("getTcBills").getJSONObject(0).getString("businessBill"));
    }

    /** A search that finds nothing keeps its term in the history, also when another history row is deleted after it. */
    @Test
    public void termOfAFailedSearchOutlivesDeletingAnotherRow() throws Exception {
        screen.findViewById(R.id.lv_bar_titel_search).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The same intent builds the search screen three times, and each new screen reads the
        // saved history again.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        EditText input = (EditText) search.findViewById(R.id.ed_search_input);
        input.setText("PO9998");
        TestSupport.pressKeyboardAction(input);
        TestSupport.waitUntil(() -> "查无此单信息".equals(ShadowToast.getTextOfLatestToast()));
        search.finish();

        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        input = (EditText) search.findViewById(R.id.ed_search_input);
        input.setText("PO9999");
        TestSupport.pressKeyboardAction(input);
        // Waits for the second toast: the first came from PO9998, this one from PO9999.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        ListView history = (ListView) search.findViewById(R.id.lview_search_history);
        // Finds the PO9998 history row and taps only that row's delete button.
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            View row = history.getAdapter().getView(i, null, history);
            if ("PO9998".equals(((TextView) row.findViewById(R.id.search_history_item)).getText().toString())) {
                row.findViewById(R.id.rv_search_history_item_delete).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        search.finish();

        // A third screen reads the history; only PO9999 is left, so deleting PO9998 did not drop
        // the term saved by the later failed search.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ListView rows = (ListView) again.findViewById(R.id.lview_search_history);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("PO9999", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.search_history_item)).getText().toString());
    }

    /** tc02, a supplier (user type 1), follows its own orders. */
    @Test
    public void supplierFollowsItsOwnOrders() throws Exception {
        CommonBase.setInterfaceParam("tc02_pin");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView rows = (ListView) orders.findViewById(R.id.lv_myorder_list);
        // Two rows, tc02's own orders.
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("PO2001", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_myorder_list_item_orderid)).getText().toString());
    }

    @Test
    public void submittedStateFilterIsSentAndReplacesTheList() throws Exception {
        // The filter button opens the state filter; the two boxes checked below are sent when
        // submit is tapped.
        screen.findViewById(R.id.screen_btn).performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.add_cb)).setChecked(true);
        ((android.widget.CheckBox) screen.findViewById(R.id.section_ex_cb)).setChecked(true);
        screen.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        assertEquals("PO1003", rowText(0, R.id.tv_myorder_list_item_orderid));
        assertEquals("【拟停】", rowText(0, R.id.tv_myorder_list_item_order_state));
        JSONObject sent = TestSupport.lastArgs("getPurchaseOrders").getJSONObject(0);
        // Both boxes send the value 2, each in its own list, and pageNo goes back to "0", so the
        // filtered result replaces the list.
        assertEquals("[2]", sent.getJSONArray("statusList").toJSONString());
        assertEquals("[2]", sent.getJSONArray("abnormalStatusList").toJSONString());
        assertEquals("0", sent.getString("pageNo"));
    }

    @Test
    public void supplierChosenOnTheWayInNarrowsTheOrders() throws Exception {
        CommonBase.setCustomerType(1);
        CommonBase.setTcUserType(0); // tc01 is no supplier: 运输 first asks which supplier's orders it follows
        // Runs the after-action of the first menu entry on this screen, which opens the supplier
        // dialog.
        TcConstants.getMenuList().get(0).getAfter().doThing(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_search_input)).setText("华联");
        dialog.findViewById(R.id.tv_search).performClick();
        ListView suppliers = (ListView) dialog.findViewById(R.id.lv_supplier_name);
        // Searching 华联 lists one supplier; picking it tells the backend and starts
        // MenuTCNewActivity.
        TestSupport.waitUntil(() -> suppliers.getAdapter().getCount() == 1);
        suppliers.performItemClick(null, 0, 0);
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MenuTCNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A new order screen built after the choice lists only that supplier's orders.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView rows = (ListView) orders.findViewById(R.id.lv_myorder_list);
        // PO1003 is the other supplier's
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 3);
        // The supplier list sent to the backend holds only SP001, the supplier picked.
        assertEquals("[\"SP001\"]", TestSupport.lastArgs("noticeTCChoiceSupplierCodes").getJSONObject(0)
                .getJSONArray("supplierCodeList").toJSONString());

        // 退货单: that supplier's return bill
        ListView returns = (ListView) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyOrderReturnListFragment).findFirst().get().getView().findViewById(R.id.lv_myorder_list);
        // The return-bill fragment is found by its type; its adapter may still be null, so the
        // wait checks that before the count.
        TestSupport.waitUntil(() -> returns.getAdapter() != null && returns.getAdapter().getCount() == 1);
        assertEquals("RB001", ((TextView) returns.getAdapter().getView(0, null, returns)
                .findViewById(R.id.tv_myorder_list_item_orderid)).getText().toString());
    }
}
