/*
 * Robolectric tests of the booking flows reached from two booking menus. The tests walk the flows
 * step by step: the setting step, the purchase-order step, the TC choice and the slot calendar.
 * Each step is a fragment that step() waits for. The tests check the toasts, the records list and
 * the bookings the stub backend stored. The field screen holds the flow's activity between
 * helpers, and calendar() depends on smallOrders() setting it first. The backend stub's store
 * persists within a test, so later steps can read what earlier ones booked.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.SmallWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.SmallWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.MenuReservatinActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.SetReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.BigTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.SmallTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.SmallTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.stream.Collectors;

/** 预约送货 (TC, small goods): purchase orders looked up, a TC picked, the booking saved and booked for a slot of
 *  the TC's calendar; 预约记录 then lists it with that slot. */
@RunWith(RobolectricTestRunner.class)
public class ReservationBookingTest {

    /**
     * Built anew in setUp for every test; open() clicks entries of its list.
     */
    private MenuReservatinActivity menu;
    /**
     * The activity of the flow under test; smallOrders() or the test itself sets it, and step()
     * and the assertions read it.
     */
    private Activity screen;

    @Before
    public void setUp() {
        // The user is set before the menu is built, so the screens it opens load that user's data.
        TestSupport.startBackend();
        CommonBase.setAppUsername("tc01");
        menu = Robolectric.buildActivity(MenuReservatinActivity.class).setup().get();
    }

    private Activity open(int entry) {
        ((ListView) menu.findViewById(R.id.meun_list)).performItemClick(null, entry, entry);
        // The started intent is only recorded by Robolectric, so the helper builds the named class
        // itself with that intent, keeping its extras. A missing class is rethrown unchecked so
        // callers need no throws clause.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                    .asSubclass(Activity.class), opened).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The step 预约 shows now (its fragment not hidden), once its transaction ran. */
    private static View step(Activity screen, Class<?> kind) throws InterruptedException {
        // Waiting has two parts: the wait holds until some fragment of that kind has a view,
        // meaning its transaction ran. The return then takes the first of that kind that is not
        // hidden. If every such fragment is hidden, get() throws NoSuchElementException.
        FragmentManager steps = ((FragmentActivity) screen).getSupportFragmentManager();
        TestSupport.waitUntil(() -> steps.getFragments().stream().anyMatch(f -> kind.isInstance(f) && f.getView() != null));
        return steps.getFragments().stream().filter(f -> kind.isInstance(f) && !f.isHidden()).findFirst().get().getView();
    }

    private static void addOrder(View step, String poNo) {
        step.findViewById(R.id.add_purchase_order_btn).performClick();
        // The number goes into the latest alert dialog's custom view, which must be an EditText;
        // the positive button then asks for that order.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(poNo);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the view that shows that text (a day of the calendar strip). */
    private static boolean clickText(View view, String text) {
        // A depth-first search: a matching TextView returns its performClick result and its
        // subtree is not searched further. If that click returns false, the parent loop goes on to
        // later siblings. Returns false when no view shows the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** 预约送货 up to its calendar: TC, small goods, the purchase orders added by number, the first TC chosen. */
    private View calendar(String... numbers) throws InterruptedException {
        View protect = smallOrders(numbers);
        // Going on from the order page opens the TC list. Item 0 is checked and confirmed, which
        // leads to the calendar step.
        protect.findViewById(R.id.right_layout).performClick();
        AlertDialog tcs = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(tcs).clickOnItem(0);
        tcs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View submit = step(screen, SmallTCSubmitReservationFragment.class);
        // The calendar counts as ready only once its slot list has rows, so callers can click a
        // slot right away.
        TestSupport.waitUntil(() -> ((ListView) submit.findViewById(R.id.time_list)).getAdapter().getCount() > 0);
        return submit;
    }

    /** 预约送货's small-goods order page (TC) with the purchase orders added by number. */
    private View smallOrders(String... numbers) throws InterruptedException {
        // Entry 0 of the menu is booking delivery. TC and small goods are chosen before going on,
        // which is why the small-goods TC order fragment appears next.
        screen = open(0);
        View setting = step(screen, SetReservationFragment.class);
        setting.findViewById(R.id.reservation_tc_rbtn).performClick();
        setting.findViewById(R.id.samll_rbtn).performClick();
        setting.findViewById(R.id.right_layout).performClick();

        View protect = step(screen, SmallTCProtectPurchaseOrderFragment.class);
        ListView orders = (ListView) protect.findViewById(R.id.purchase_order_list);
        for (String number : numbers) {
            int rows = orders.getAdapter().getCount();
            int toasts = ShadowToast.shownToastCount();
            addOrder(protect, number);
            // The wait ends on either a new row or a new toast, so a number the backend refuses
            // does not hang the loop. For example, PO9999 only shows a toast, while PO1001 adds a
            // row.
            TestSupport.waitUntil(() -> orders.getAdapter().getCount() > rows || ShadowToast.shownToastCount() > toasts);
        }
        return protect;
    }

    @Test
    public void bookingIsSavedBookedForASlotAndListed() throws Exception {
        // Three numbers are passed, but only PO1001 and PO1002 become rows; the refused PO9999
        // leaves only its toast.
        View submit = calendar("PO9999", "PO1001", "PO1002");
        assertTrue(ShadowToast.showedToast("采购单PO9999不存在"));

        // the TC's calendar from tomorrow: a day is chosen, then the second of its slots
        LocalDate day = LocalDate.now().plusDays(2);
        // Zero-padded month and day give the strip's label; for example, 5 March gives "03.05".
        String shown = String.format("%02d.%02d", day.getMonthValue(), day.getDayOfMonth());
        clickText(submit.findViewById(R.id.content_layout), shown);
        ListView slots = (ListView) submit.findViewById(R.id.time_list);
        // The chosen day offers two slots.
        assertEquals(2, slots.getAdapter().getCount());
        // Position 1 is the second slot, which the records row later shows as 14:00-16:00.
        slots.performItemClick(null, 1, 1);
        submit.findViewById(R.id.right_layout).performClick();
        TestSupport.waitUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful booking closes the flow's activity.
        assertTrue(screen.isFinishing());

        // Entry 4 opens the records list.
        Activity records = open(4);
        ListView list = (ListView) records.findViewById(R.id.reservation_list);
        // The list may have no adapter until its data arrives, so null is checked before the
        // count.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("【已预约】") && row.contains("北京TC") && row.contains(day + " 14:00-16:00"));
        // This is the only stored booking. The quantities 50 and 40 are the orders' own amounts,
        // since none were edited; PO9999 never joined.
        JSONObject booked = (JSONObject) BackendStub.stored("Book").get(0);
        assertEquals("PO1001:50 PO1002:40", booked.getJSONArray("poBookParams").stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("poNo") + ":" + o.getString("bookQty")).collect(Collectors.joining(" ")));
    }

    @Test
    public void aSlotBookedUpIsRefused() throws Exception {
        // tomorrow (the day shown first) at 09:00-11:00 takes one booking
        View submit = calendar("PO1002");
        ((ListView) submit.findViewById(R.id.time_list)).performItemClick(null, 0, 0);
        // This first booking takes the slot, so the second run finds it full.
        submit.findViewById(R.id.right_layout).performClick();
        TestSupport.waitUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // calendar() runs smallOrders() again, which reopens the flow and reassigns screen.
        View next = calendar("PO1001");
        ((ListView) next.findViewById(R.id.time_list)).performItemClick(null, 0, 0);
        // A full slot is refused at the click and stays unselected, so the submit below finds no
        // time chosen.
        assertEquals("请选择可以预约的时间段", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.right_layout).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
    }

    /** 预约送货 大件: the purchase order's goods are listed, each to book what is left of it, and the booking books them. */
    @Test
    public void aBigBookingBooksTheOrdersGoods() throws Exception {
        screen = open(0);
        View setting = step(screen, SetReservationFragment.class);
        // Choosing big goods leads to BigTCProtectPurchaseOrderFragment, whose orders are grouped
        // with their goods as children.
        setting.findViewById(R.id.reservation_tc_rbtn).performClick();
        setting.findViewById(R.id.big_rbtn).performClick();
        ((EditText) setting.findViewById(R.id.carrier_name_et)).setText("王师傅");
        ((EditText) setting.findViewById(R.id.carrier_phone_et)).setText("13900000000");
        setting.findViewById(R.id.right_layout).performClick();
        View protect = step(screen, BigTCProtectPurchaseOrderFragment.class);
        ExpandableListView orders = (ExpandableListView) protect.findViewById(R.id.purchase_order_list);
        addOrder(protect, "PO1001");
        // One group for PO1001, with its two goods as children.
        TestSupport.waitUntil(() -> orders.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(2, orders.getExpandableListAdapter().getChildrenCount(0));
        // 10 of the first goods' 30 left: the booking books 30 of the order's 50
        ((EditText) orders.getExpandableListAdapter().getChildView(0, 0, false, null, orders).findViewById(R.id.num_et)).setText("10");
        // In this flow, confirming the TC saves the booking at once, before any calendar, so the
        // store is checked right after.
        protect.findViewById(R.id.right_layout).performClick();
        AlertDialog tcs = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(tcs).clickOnItem(0);
        tcs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> BackendStub.stored("Book").size() == 1);
        JSONObject line = ((JSONObject) BackendStub.stored("Book").get(0)).getJSONArray("poBookParams").getJSONObject(0);
        // Goods are joined as number:quantity in the order sent. The second goods is not edited
        // and books all that is left of it, 20.
        assertEquals("SKU100101:10 SKU100102:20", line.getJSONArray("goodsParams").stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("goodsNo") + ":" + o.getString("bookQty")).collect(Collectors.joining(" ")));

        // the save's answer opens the calendar, which asks for its days: shown before 预约送货 opens again
        TestSupport.waitForAnswers();
        // 中小件 then offers the 20 of PO1001 the 大件 booking left
        ListView smallOrders = (ListView) smallOrders("PO1001").findViewById(R.id.purchase_order_list);
        // After the big booking took 10 + 20 = 30 of PO1001's 50, the small-goods page offers the
        // remaining 20.
        assertEquals("20", ((TextView) smallOrders.getAdapter().getView(0, null, smallOrders)
                .findViewById(R.id.may_reservation_num_tv)).getText().toString());
    }

    /** 预约送货 中小件 to the warehouse: a booking quantity that is not a whole number is refused with a toast. */
    @Test
    public void aWarehouseBookingRefusesAQuantityNotWhole() throws Exception {
        screen = open(0);
        View setting = step(screen, SetReservationFragment.class);
        // The warehouse button is used here in place of the TC one, which leads to the warehouse
        // order fragment named below.
        setting.findViewById(R.id.reservation_storehouse_rbtn).performClick();
        setting.findViewById(R.id.samll_rbtn).performClick();
        ((EditText) setting.findViewById(R.id.carrier_name_et)).setText("王师傅");
        ((EditText) setting.findViewById(R.id.carrier_phone_et)).setText("13900000000");
        setting.findViewById(R.id.right_layout).performClick();
        View protect = step(screen, com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment
                .SmallWarehouseProtectPurchaseOrderFragment.class);
        ListView orders = (ListView) protect.findViewById(R.id.purchase_order_list);
        // The list carries header views, so its adapter is a HeaderViewListAdapter. Rows are read
        // from the wrapped adapter so that position 0 is the first order and not a header.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter();
        addOrder(protect, "PO1001");
        TestSupport.waitUntil(() -> rows.getCount() == 1);
        ((EditText) rows.getView(0, null, orders).findViewById(R.id.reservation_num_tv)).setText("1.5");
        // 1.5 is not a whole number, so going on is refused with a toast and nothing is stored.
        protect.findViewById(R.id.right_layout).performClick();
        assertEquals("请填写正确的预约数量和预约箱数", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendStub.stored("Book").size());
    }

    /** An entry of the transport section's 预约 menu (the other version). */
    private Activity transport(int entry) throws Exception {
        // Works like open() but on the transport section's MenuReservatinActivity.
        // ClassNotFoundException is left to the caller, since the tests declare throws Exception.
        com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity transportMenu = Robolectric.buildActivity(
                com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity.class).setup().get();
        ((ListView) transportMenu.findViewById(R.id.meun_list)).performItemClick(null, entry, entry);
        Intent opened = shadowOf(transportMenu).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
    }

    /** 预约发货, the first entry of the transport section's 预约 menu (the other version): 送仓, 中小件, two purchase orders
     *  of one warehouse, a slot of its calendar: booked with the orders' numbers. */
    @Test
    public void theTransportMenusBookingBooksItsOrders() throws Exception {
        // the login's user where the other version reads it
        PreferenceHelper.getPreferences().edit().putString("app_username", "tc01").commit();
        screen = transport(0);
        // On the first step there is no slot calendar to reload, so the title bar's refresh is
        // hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.lv_bar_titel_refresh_layout).getVisibility());
        View setting = step(screen, com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SetReservationFragment.class);
        setting.findViewById(R.id.reservation_storehouse_rbtn).performClick();
        setting.findViewById(R.id.samll_rbtn).performClick();
        ((EditText) setting.findViewById(R.id.carrier_name_et)).setText("王师傅");
        ((EditText) setting.findViewById(R.id.carrier_phone_et)).setText("13900000000");
        setting.findViewById(R.id.right_layout).performClick();
        // This fragment class comes from the function.tc package import, not the one used in the
        // warehouse test above.
        View protect = step(screen, SmallWarehouseProtectPurchaseOrderFragment.class);
        for (String number : new String[] {"PO1001", "PO1002"}) {
            addOrder(protect, number);
            // After each number, the wait is for the backend's answers rather than for a row
            // count.
            TestSupport.waitForAnswers();
        }
        protect.findViewById(R.id.right_layout).performClick();
        View submit = step(screen, SmallWarehouseSubmitReservationFragment.class);
        ListView slots = (ListView) submit.findViewById(R.id.time_list);
        TestSupport.waitUntil(() -> slots.getAdapter().getCount() > 0);
        slots.performItemClick(null, 0, 0);
        submit.findViewById(R.id.right_layout).performClick();
        TestSupport.waitUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject booked = (JSONObject) BackendStub.stored("Book").get(0);
        // Status 2 is also the value book() in ReservationRecordTest waits for after a submit, the
        // booked state.
        assertEquals(2, booked.getIntValue("status"));
        assertEquals("PO1001:50 PO1002:40", booked.getJSONArray("poBookParams").stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("poNo") + ":" + o.getString("bookQty")).collect(Collectors.joining(" ")));
    }

    /** 委托函管理 (the other version): with no TC to offer, 确定 in the empty TC list leaves the carrier unfilled. */
    @Test
    public void anEmptyTcListFillsNoCarrier() throws Exception {
        // Entry 6 of the transport menu is the entrust-letter list; its add button starts the
        // upload screen, which is built from the recorded intent.
        Activity letters = transport(6);
        letters.findViewById(R.id.entrust_add_layout).performClick();
        Intent opened = shadowOf(letters).getNextStartedActivity();
        Activity upload = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        EditText carrier = (EditText) upload.findViewById(R.id.carrier_name_input);
        // Touching the carrier field asks for the TC list. Checking the title makes sure the wait
        // takes that dialog and not an earlier one.
        TestSupport.touch(carrier);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "TC列表：".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog tcs = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, tcs.getListView().getAdapter().getCount());
        // Confirming with nothing checked in an empty list must leave the field as it was.
        tcs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitForAnswers();
        assertEquals("", carrier.getText().toString());
    }

    /** 委托函管理: a pull-up that finds no more letters leaves the next pull-up asking for that same page. */
    @Test
    public void anEmptyPullUpOfLettersIsAskedForAgain() throws Exception {
        // Entry 6 of this menu is the letter list, and its first load is answered before pulling.
        Activity letters = open(6);
        TestSupport.waitForAnswers();
        for (int pull = 0; pull < 2; pull++) {
            ((com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnFooterRefreshListener) letters).onFooterRefresh(null);
            TestSupport.waitForAnswers();
        }
        BackendStub.Call last = BackendStub.calls().stream().filter(c -> "queryReturnSupTrustList".equals(c.method))
                .reduce((a, b) -> b).get();
        // The last query is the second pull. Both pulls ask for page 2, because the first found
        // nothing and so the next page was not advanced. The message prints all params when the
        // check fails.
        assertEquals(last.params.toString(), "2",
                ((com.alibaba.fastjson.JSONArray) last.params).getJSONObject(2).getString("pageNo"));
    }

    @Test
    public void returnBookingHidesItsRefreshBeforeTheLastStep() {
        // 预约退货 opens on its first step: there is no slot calendar yet to reload
        Activity returns = open(1);
        // Entry 1 is the return booking, checked on its first step right after setup.
        assertEquals(View.GONE, returns.findViewById(R.id.lv_bar_titel_refresh_layout).getVisibility());
    }
}
