package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.activity.DeliveryPersonReceiptActivity;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherCarInfoActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherEntryActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherOrderActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherPlatformActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherMainActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherScrollMainActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherSingleInfoActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherTextMapActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 智能装车 by dock (按月台): the orders waiting at the picked docks go to the order page, one row per order, whose 详情
 *  shows the dispatch list holding it; by dispatch list (按派车单): the driver's dispatch lists and the orders of one; by
 *  order (按订单): the orders the driver received that no dispatch list holds; 生成配送顺序 orders what is chosen. */
@RunWith(RobolectricTestRunner.class)
public class SmartDispatchByDockTest {

    @Test
    @Config(qualifiers = "h800dp")
    public void ordersOfThePickedDocksAreShown() throws Exception {
        TestSupport.startBackend();
        // the driver of 智能装车 (配送 menu): the docks A1, A2, A3 its waybills wait at (seed)
        CommonBase.setAppUsername("multistage03");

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
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("A1\nLD100\n"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(2, null, list)).contains("A1,A3\nLD200\n"));
        // their volume: 0.8 + 0.5 + 1.2 m³ (the bulk is held in cm³)
        assertEquals("2.50", ((TextView) orders.findViewById(R.id.tv_dispatch_bootom_volume)).getText().toString());
        // ticking LD100's box off leaves the others (the row takes the tap)
        ReceiptTest.tap(list.getChildAt(1).findViewById(R.id.cb_dispatch_order_item_choice));
        assertEquals("1.70", ((TextView) orders.findViewById(R.id.tv_dispatch_bootom_volume)).getText().toString());
        ReceiptTest.tap(list.getChildAt(1).findViewById(R.id.cb_dispatch_order_item_choice));

        // an order's 详情: the dispatch list holding it (PC1001 at dock A1: LD100 and LD200, 3 goods) with that order
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_dispatch_single_order_item_info).performClick();
        SmartDispatcherSingleInfoActivity info = Robolectric.buildActivity(SmartDispatcherSingleInfoActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        TextView dispatch = (TextView) info.findViewById(R.id.tv_dispatch_order_info_id_value);
        TestSupport.waitUntil(() -> "PC1001".equals(dispatch.getText().toString()));
        assertEquals("A1", ((TextView) info.findViewById(R.id.tv_dispatch_order_info_platform_num_value)).getText().toString());
        assertEquals("2单3件", ((TextView) info.findViewById(R.id.tv_dispatch_order_info_deliver_num)).getText().toString());
        assertEquals(1, ((android.widget.ExpandableListView) info.findViewById(R.id.el_dispatch_car_order)).getExpandableListAdapter().getGroupCount());
        assertEquals("LD200", TestSupport.lastArgs("getOrderDetailInfo").getString(1));
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone as tall as the host's screen: the list gets what the fields below leave
    public void dispatchListsOfTheDriverAreShownWithTheirOrders() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage03");
        SmartDispatcherEntryActivity entry = Robolectric.buildActivity(SmartDispatcherEntryActivity.class).setup().get();
        entry.findViewById(R.id.by_car_order_layout).performClick();
        SmartDispatcherScrollMainActivity lists = Robolectric.buildActivity(SmartDispatcherScrollMainActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        ListView list = (ListView) lists.findViewById(R.id.lv_dispatch_car_order);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        TestSupport.waitUntil(() -> "按订单(1/1)".equals(((TextView) lists.findViewById(R.id.radio_dispatch_single_order)).getText().toString()));
        assertTrue("the list has room on the screen", list.getHeight() > 0);
        // PC1001: LD100, LD200 (0.8 + 0.5 m³); PC1002: LD300 and the pick-up QD500 (1.2 + 0.3 m³); received, in no list: LD600 (0.6 m³)
        assertEquals("3.40", ((TextView) lists.findViewById(R.id.tv_dispatch_bootom_volume)).getText().toString());
        assertEquals("7", ((TextView) lists.findViewById(R.id.tv_dispatch_bootom_num_goods)).getText().toString());
        assertEquals("按车次(2/2)", ((TextView) lists.findViewById(R.id.radio_dispatch_car_order)).getText().toString());
        // ticking PC1001's box off leaves PC1002 and LD600
        ReceiptTest.tap(list.getChildAt(1).findViewById(R.id.cb_dispatch_car_item_choice));
        assertEquals("2.10", ((TextView) lists.findViewById(R.id.tv_dispatch_bootom_volume)).getText().toString());
        assertEquals("按车次(1/2)", ((TextView) lists.findViewById(R.id.radio_dispatch_car_order)).getText().toString());
        View second = list.getAdapter().getView(2, null, list);
        assertTrue(TestSupport.texts(second), TestSupport.texts(second).contains("PC1002\n"));

        second.findViewById(R.id.tv_dispatch_car_order_item_info).performClick();
        SmartDispatcherCarInfoActivity detail = Robolectric.buildActivity(SmartDispatcherCarInfoActivity.class,
                shadowOf(lists).getNextStartedActivity()).setup().get();
        TextView pickups = (TextView) detail.findViewById(R.id.tv_dispatch_order_info_get_num);
        TestSupport.waitUntil(() -> "1单1件".equals(pickups.getText().toString()));
        assertEquals("1单2件", ((TextView) detail.findViewById(R.id.tv_dispatch_order_info_deliver_num)).getText().toString());
        assertEquals("A2", ((TextView) detail.findViewById(R.id.tv_dispatch_order_info_platform_num_value)).getText().toString());
        assertEquals("PC1002", TestSupport.lastArgs("getDispatcherDetailInfo").getString(1));
    }

    /** A driver with no dispatch list: the tabs 按车次 and 按订单 tell so, each with its message. */
    @Test
    public void aDriverWithNoDispatchListIsToldSo() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage02");
        SmartDispatcherScrollMainActivity lists = Robolectric.buildActivity(SmartDispatcherScrollMainActivity.class).setup().get();
        TextView byCar = (TextView) lists.findViewById(R.id.radio_dispatch_car_order);
        TextView byOrder = (TextView) lists.findViewById(R.id.radio_dispatch_single_order);
        TextView message = (TextView) lists.findViewById(R.id.ic_dispatch_car_error).findViewById(R.id.error_msg_tv);
        TestSupport.waitUntil(() -> message.isShown() && "目前您暂无派车单可排序".equals(message.getText().toString()));
        assertEquals("按车次 按订单", byCar.getText() + " " + byOrder.getText());
        // 按订单, tapped once its orders have been answered too
        TestSupport.waitForAnswers();
        byOrder.performClick();
        assertEquals("请对需要排序订单收货，才能在此排序", message.getText().toString());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theDeliveryOrderOfWhatIsChosenGoesNearestFirst() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage03");
        TestSupport.locateAt(39.7955, 116.5065);
        SmartDispatcherEntryActivity entry = Robolectric.buildActivity(SmartDispatcherEntryActivity.class).setup().get();
        entry.findViewById(R.id.by_car_order_layout).performClick();
        SmartDispatcherScrollMainActivity lists = Robolectric.buildActivity(SmartDispatcherScrollMainActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> "按订单(1/1)".equals(((TextView) lists.findViewById(R.id.radio_dispatch_single_order)).getText().toString()));
        // 生成配送顺序 of everything (PC1001, PC1002 and LD600), once the dispatch lists have been answered too and a
        // delivery time is set
        createTheDeliveryOrder(lists);
        Intent[] map = new Intent[1];
        TestSupport.waitUntil(() -> (map[0] = shadowOf(lists).getNextStartedActivity()) != null);
        assertEquals("[\"PC1001\",\"PC1002\"] [\"LD600\"]", TestSupport.lastArgs("getOrderDeliverySequenceListWithTime").getString(3)
                + " " + TestSupport.lastArgs("getOrderDeliverySequenceListWithTime").getString(4));
        StringBuilder stops = new StringBuilder();
        for (Order order : map[0].<Order>getParcelableArrayListExtra("order")) {
            assertTrue(order.getEstimatedTime(), order.getEstimatedTime().matches("\\d\\d:\\d\\d"));
            stops.append(order.getOrderNo()).append(' ');
        }
        // from 亦庄: the pick-up at 科创十三街, 荣华中路, 文化园路, 天华园, then 朝阳's 建国路
        assertEquals("QD500 LD100 LD200 LD600 LD300 ", stops.toString());

        // 重新生成车次 of the list in the driver's own order (朝阳 first): kept so, each stop timed anew from there
        java.util.ArrayList<Order> mine = map[0].getParcelableArrayListExtra("order");
        java.util.Collections.reverse(mine);
        SmartDispatcherTextMapActivity text = Robolectric.buildActivity(SmartDispatcherTextMapActivity.class,
                new Intent(map[0]).putParcelableArrayListExtra("order", mine)).setup().get();
        String first = mine.get(0).getEstimatedTime();
        text.findViewById(R.id.ll_dispatch_map_recome).performClick();
        android.widget.ListAdapter shown = ((ListView) text.findViewById(R.id.multistage_dispatch_text_exchange_list)).getAdapter();
        TestSupport.waitUntil(() -> !first.equals(((Order) shown.getItem(0)).getEstimatedTime()));
        StringBuilder tuned = new StringBuilder();
        for (int i = 0; i < shown.getCount(); i++) {
            tuned.append(((Order) shown.getItem(i)).getOrderNo()).append(' ');
        }
        assertEquals("LD300 LD600 LD200 LD100 QD500 ", tuned.toString());
    }

    /** Taps 生成配送顺序 once the lists are answered, and takes the day, then the time, offered. */
    private static void createTheDeliveryOrder(SmartDispatcherScrollMainActivity lists) throws Exception {
        TestSupport.waitForAnswers();
        lists.findViewById(R.id.fl_dispatch_bootom_create).performClick();
        for (int dialog = 0; dialog < 2; dialog++) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 装车单选择 left before its first location fix came: its location updates end with it. */
    @Test
    public void theOrderPageLeftBeforeAFixStopsAskingForOne() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage03");
        org.robolectric.android.controller.ActivityController<SmartDispatcherOrderActivity> orders = Robolectric.buildActivity(
                SmartDispatcherOrderActivity.class, new Intent().putParcelableArrayListExtra("orderList", new java.util.ArrayList<>()));
        android.location.LocationManager gps = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(Looper.getMainLooper()).pause();
        orders.create().start().resume();
        assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
        orders.pause().stop().destroy();
        assertEquals(0, shadowOf(gps).getLocationUpdateListeners().size());
    }

    /** The smart-dispatch lists (both forms) left before a fix: no location listener stays. */
    @Test
    public void theDispatchListsLeftBeforeAFixStopAskingForOne() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage03");
        android.location.LocationManager gps = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(Looper.getMainLooper()).pause();
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(SmartDispatcherScrollMainActivity.class, SmartDispatcherMainActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> lists = Robolectric.buildActivity(screen).create().start().resume();
            assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
            lists.pause().stop().destroy();
            assertEquals(0, shadowOf(gps).getLocationUpdateListeners().size());
        }
    }

    /** With no location fix yet, 生成配送顺序 asks to try again and sends no sequence from a made-up position. */
    @Test
    public void withNoLocationFixNoDeliveryOrderIsAsked() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage03");
        SmartDispatcherScrollMainActivity lists = Robolectric.buildActivity(SmartDispatcherScrollMainActivity.class).setup().get();
        TestSupport.waitUntil(() -> "按订单(1/1)".equals(((TextView) lists.findViewById(R.id.radio_dispatch_single_order)).getText().toString()));
        createTheDeliveryOrder(lists);
        TestSupport.waitForAnswers();
        assertEquals("获取当前坐标失败,请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendStub.calls().stream().filter(c -> "getOrderDeliverySequenceListWithTime".equals(c.method)).count());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void ordersReceivedOutsideTheDispatchListsAreListedByOrder() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("multistage03");
        // 配送员收货 receives LD7001, waiting at dock A2 in no dispatch list
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(ScanOrderInfo.class);
        LargedeliveryApp.getmDbUtils().deleteAll(ScanOrderInfo.class);
        DeliveryPersonReceiptActivity receipt = Robolectric.buildActivity(DeliveryPersonReceiptActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = receipt.getSupportFragmentManager().getFragments().get(0).getView();
        EditText scanned = (EditText) page.findViewById(com.jd.mrd.jdhelp.largedelivery.R.id.search_edit);
        scanned.setText("LD7001");
        scanned.onEditorAction(EditorInfo.IME_ACTION_DONE);
        page.findViewById(com.jd.mrd.jdhelp.largedelivery.R.id.receipt_complete_btn).performClick();
        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "GET_POSTER_TASKS_SAFETY".equals(c.method)));

        SmartDispatcherEntryActivity entry = Robolectric.buildActivity(SmartDispatcherEntryActivity.class).setup().get();
        entry.findViewById(R.id.by_car_order_layout).performClick();
        SmartDispatcherScrollMainActivity lists = Robolectric.buildActivity(SmartDispatcherScrollMainActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        TextView byOrder = (TextView) lists.findViewById(R.id.radio_dispatch_single_order);
        TestSupport.waitUntil(() -> "按订单(2/2)".equals(byOrder.getText().toString()));
        TestSupport.waitForAnswers(); // the dispatch lists have come too (their answer shows the lists' tab) before 按订单 is tapped
        byOrder.performClick();
        // the delivery task LD600 and LD7001 just received; LD100 ... are in dispatch lists
        ListView list = (ListView) lists.findViewById(R.id.lv_dispatch_car_order);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("LD600\n北京市大兴区亦庄镇天华园一里5号"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(2, null, list)).contains("LD7001\n"));
        // their 0.6 and 0.9 m³ over the lists' 2.80
        assertEquals("4.30", ((TextView) lists.findViewById(R.id.tv_dispatch_bootom_volume)).getText().toString());
    }
}
