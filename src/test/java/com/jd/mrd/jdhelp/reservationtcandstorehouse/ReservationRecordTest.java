/*
 * Robolectric tests of the booking-records screens reached from two booking menus. book() creates
 * bookings by calling the same request helpers the booking screens use, so no booking flow is
 * walked through. It then waits on the stub backend's store. Each test opens a records list
 * through a menu entry and checks the rows' texts. It acts on rows with clicks, listener calls or
 * real touch events, then watches toasts, started intents and the store. ReservationDateCenter
 * carries the booking choices, and its settings must be in place before saveBook is called.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.MenuReservatinActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseDetail;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.ResultGoodTCFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** 预约记录 (TC small goods): the user's bookings with their state; a saved one is cancelled, a booked one deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReservationRecordTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // All bookings are made and listed for this user.
        CommonBase.setAppUsername("tc01");
    }

    /** A booking saved for a purchase order (the request 预约's save sends), and booked for a slot when asked. */
    private static String book(String po, boolean submit) throws Exception {
        // 送往指定地点 (TC), 中小件, as 预约's choices set them
        ReservationDateCenter.getInstance().setReservationType(102);
        // Goods type 103 stands for small goods here, and the TC named 北京TC is what the records
        // rows are later expected to show.
        ReservationDateCenter.getInstance().setGoodsType(103);
        TcInfo tc = new TcInfo();
        tc.setTcName("北京TC");
        tc.setTcCode("TC010");
        ReservationDateCenter.getInstance().setTcInfo(tc);
        PurchaseOrderBean order = new PurchaseOrderBean();
        order.setPoNo(po);
        ArrayList<PurchaseOrderBean> orders = new ArrayList<>();
        orders.add(order);
        // Counting first lets get(before) pick out the new booking even when a test has booked
        // before.
        int before = BackendStub.stored("Book").size();
        // The callback is empty, so the helper tracks progress only through the stub's store.
        ReservationSendRequestControl.saveBook(true, orders, RuntimeEnvironment.getApplication(), new IHttpCallBack() {
        });
        TestSupport.waitUntil(() -> BackendStub.stored("Book").size() == before + 1);
        JSONObject booking = (JSONObject) BackendStub.stored("Book").get(before);
        if (submit) {
            // The save id is taken from the stored booking, so submitBook books that same booking
            // for the given day and slot.
            ReservationDateCenter.getInstance().setSaveId(booking.getIntValue("id"));
            ReservationSendRequestControl.submitBook("2026-03-02", "09:00-10:00", RuntimeEnvironment.getApplication(),
                    new IHttpCallBack() {
                    });
            // Status is read from the object held in the store, so this wait sees the change to 2
            // only if the stub updates stored bookings in place.
            TestSupport.waitUntil(() -> booking.getIntValue("status") == 2);
        }
        // The booking number is what tests look for in the list rows.
        return booking.getString("bookNo");
    }

    private static String row(ListView list, int position) {
        return TestSupport.texts(list.getAdapter().getView(position, null, list));
    }

    private static void longClick(ListView list, int position) {
        // The listener is called directly with a null view, and the confirmation dialog it raises
        // is accepted.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void bookingsAreListedAndCancelledOrDeleted() throws Exception {
        String booked = book("PO1001", true);
        // The saved booking is made second, and the list shows it first: row 0 saved, row 1
        // booked.
        String saved = book("PO1002", false);

        MenuReservatinActivity menu = Robolectric.buildActivity(MenuReservatinActivity.class).setup().get();
        ListView entries = (ListView) menu.findViewById(R.id.meun_list);
        // Entry 4 is the records list; its class is taken from the recorded intent.
        entries.performItemClick(null, 4, 4);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        ListView list = (ListView) records.findViewById(R.id.reservation_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // A height of zero would mean the tabs took all the space and left no room for the rows.
        assertTrue("the bookings have room under the tabs", list.getHeight() > 0);
        assertTrue(row(list, 0), row(list, 0).contains(saved) && row(list, 0).contains("【已保存】"));
        assertTrue(row(list, 1), row(list, 1).contains(booked) && row(list, 1).contains("【已预约】"));

        // 预约明细 of the booked one: its purchase order, booked
        list.performItemClick(null, 1, 1);
        // Clicking row 1 records an intent to the detail screen, which is then built and must list
        // the booking's one purchase order.
        Intent detail = shadowOf(records).getNextStartedActivity();
        ListView lines = (ListView) Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName())
                .asSubclass(Activity.class), detail).setup().get().findViewById(R.id.reservatin_list);
        TestSupport.waitUntil(() -> lines.getAdapter().getCount() == 1);
        assertTrue(row(lines, 0), row(lines, 0).contains("PO1001") && row(lines, 0).contains("【已预约】"));

        // A long press on the saved booking cancels it; the row stays and its state changes.
        longClick(list, 0);
        TestSupport.waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitUntil(() -> row(list, 0).contains("【已取消】"));

        // A long press on the booked one deletes it, removing it from the list and from the store,
        // which leaves one booking.
        longClick(list, 1);
        TestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, BackendStub.stored("Book").size());
    }

    /** The transport section's 预约 menu (the other version) lists the TC bookings with the TC each goes to. */
    @Test
    public void theTransportMenusTcRecordsNameTheirTc() throws Exception {
        String booked = book("PO1001", true);

        // The transport menu's entry 4 lists the same stored booking, and the row must name its
        // TC.
        com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity menu = Robolectric.buildActivity(
                com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity.class).setup().get();
        ListView entries = (ListView) menu.findViewById(R.id.meun_list);
        entries.performItemClick(null, 4, 4);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        ListView list = (ListView) records.findViewById(R.id.reservation_list);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(row(list, 0), row(list, 0).contains(booked) && row(list, 0).contains("北京TC"));
    }

    /** 预约记录's 退货 tab: a pull-up asks for the page after the one shown. */
    @Test
    public void aPullUpOnTheReturnsAsksForTheNextPage() throws Exception {
        MenuReservatinActivity menu = Robolectric.buildActivity(MenuReservatinActivity.class).setup().get();
        ((ListView) menu.findViewById(R.id.meun_list)).performItemClick(null, 4, 4);
        // The records screen is a FragmentActivity, so its fragments can be searched for the
        // returns tab.
        FragmentActivity records = (FragmentActivity) open(shadowOf(menu).getNextStartedActivity());
        TestSupport.waitForAnswers();
        ResultGoodTCFragment returns = (ResultGoodTCFragment) records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResultGoodTCFragment).findFirst().get();
        // Called directly with a null view, like a pull-up on the returns tab.
        returns.onFooterRefresh(null);
        TestSupport.waitForAnswers();
        BackendStub.Call last = BackendStub.calls().stream().filter(c -> "queryReturnBookList".equals(c.method))
                .reduce((a, b) -> b).get();
        // The page number is read from the third element of the last returns query's params.
        assertEquals("2", ((JSONArray) last.params).getJSONObject(2).getString("pageNo"));
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        // Coordinates are taken relative to the root's window position, and the touch point is the
        // view's centre. For example, a view at x 40, width 200, in a root at x 0 is touched at x
        // 140.
        View root = view.getRootView();
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
        // Both events share one down time, so the UP ends the same gesture the DOWN began.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(touch);
            touch.recycle();
            // Idling past tap and long-press timeouts after DOWN lets the long-press fire before
            // UP arrives; the extra 100 ms gives a margin. The same idle after UP runs whatever
            // the release posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                    ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        }
    }

    /** The transport section's TC records (the other version): a long press on a saved booking offers to cancel it and
     *  opens no detail screen over that. */
    @Test
    public void theTransportMenusLongPressOnlyAsks() throws Exception {
        // Only a saved booking is made, because a long press on it is what offers the cancel.
        book("PO1002", false);
        // the login's user where the other version reads it
        PreferenceHelper.getPreferences().edit().putString("app_username", "tc01").commit();

        com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity menu = Robolectric.buildActivity(
                com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity.class).setup().get();
        ((ListView) menu.findViewById(R.id.meun_list)).performItemClick(null, 4, 4);
        Activity records = open(shadowOf(menu).getNextStartedActivity());
        ListView list = (ListView) records.findViewById(R.id.reservation_list);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // the next frame lays the row out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Real touch events go through both the click and the long-click paths. The checks below
        // require the dialog to show with no activity started.
        longPress(list.getChildAt(0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(records).getNextStartedActivity());
    }

    /** TC预约记录（大件）: a booking's row opens its detail, whose goods rows (under their purchase order) show each field
     *  by its label. */
    @Test
    public void aBigBookingsDetailShowsItsGoodsRows() throws Exception {
        // 送往指定地点 (TC), 大件
        ReservationDateCenter.getInstance().setReservationType(102);
        // Goods type 104 marks big goods; the goods line below is added to the order's own detail
        // list.
        ReservationDateCenter.getInstance().setGoodsType(104);
        TcInfo tc = new TcInfo();
        tc.setTcName("北京TC");
        ReservationDateCenter.getInstance().setTcInfo(tc);
        PurchaseOrderBean order = new PurchaseOrderBean();
        order.setPoNo("PO1001");
        // a goods line as the 大件 form books it
        PurchaseDetail goodsLine = new PurchaseDetail();
        goodsLine.setGoodsNo("SKU100101");
        goodsLine.setGoodsName("双开门冰箱");
        // The received quantity of 10 is what the row must show under its label.
        goodsLine.setReceiveQty(10);
        order.getPurchaseDetailList().add(goodsLine);
        ArrayList<PurchaseOrderBean> orders = new ArrayList<>();
        orders.add(order);
        ReservationSendRequestControl.saveBook(true, orders, RuntimeEnvironment.getApplication(), new IHttpCallBack() {
        });
        TestSupport.waitUntil(() -> BackendStub.stored("Book").size() == 1);

        MenuReservatinActivity menu = Robolectric.buildActivity(MenuReservatinActivity.class).setup().get();
        ((ListView) menu.findViewById(R.id.meun_list)).performItemClick(null, 5, 5);
        // Entry 5 is the big-goods TC records list; its row's click starts the detail screen built
        // next.
        Activity records = open(shadowOf(menu).getNextStartedActivity());
        ListView list = (ListView) records.findViewById(R.id.reservation_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ExpandableListView goods = (ExpandableListView) open(shadowOf(records).getNextStartedActivity()).findViewById(R.id.purchase_order_list);
        TestSupport.waitUntil(() -> goods.getExpandableListAdapter().getGroupCount() == 1);
        // Each label and each value appears on its own line in the joined text, so the checks
        // match label, newline, value, newline.
        String row = TestSupport.texts(goods.getExpandableListAdapter().getChildView(0, 0, true, null, goods));
        assertTrue(row, row.startsWith("商品编号：\nSKU100101\n商品名称：\n双开门冰箱\n") && row.contains("收货数量：\n10\n")
                && row.endsWith("预约状态：\n【已保存】\n"));
    }

    /**
     * Builds whatever class the intent names, with the intent's extras, and runs it through setup.
     */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
