/*
 * Robolectric tests that drive the furniture-install screens against the stub backend as
 * install01. They cover the pick-up list (batch pick-up, abnormal reports, search, a good's
 * detail), an order's detail and appointment confirmation, and rescheduling from the feedback
 * screen. setUp runs before each test. Each test then builds its screens through openPickUp or
 * open, waits on TestSupport until the asynchronous answers show up in views or toasts, and checks
 * the arguments the stub recorded for the named backend method.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.activity.AbnormalActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.OrderInfoActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity.GoHomeInstallFeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.ModifyTimeFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity.PickUpActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity.PickUpInfoActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Furniture install: 去取货 (install menu entry 5), an order's appointment and its feedback, for the seed's install01. */
@RunWith(RobolectricTestRunner.class)
public class FurniturePickUpTest {

    /**
     * Starts the stub backend and sets the username before any screen is built. Screens load their
     * data once they are set up, so their requests go out as install01.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
    }

    /**
     * Builds and sets up the list screen, then returns only once the adapter reports two groups
     * (the seed's two orders). Callers can then index groups 0 and 1 without waiting.
     */
    private static PickUpActivity openPickUp() throws Exception {
        PickUpActivity screen = Robolectric.buildActivity(PickUpActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return screen;
    }

    /**
     * Builds the child row through the adapter, with no view to reuse, and clicks the checkbox
     * inside it. The row is never looked up among the list's laid-out children, so the group does
     * not have to be expanded on screen.
     */
    private static void check(ExpandableListView list, int group, int child) {
        ((CheckBox) list.getExpandableListAdapter().getChildView(group, child, false, null, list)
                .findViewById(R.id.pick_up_checkbox)).performClick();
    }

    @Test
    public void twoGoodsArePickedUpTogether() throws Exception {
        // Group 0 holds this order's two goods, B2001 and B2002. Ticking both should give a count
        // of "2件".
        PickUpActivity screen = openPickUp();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        check(list, 0, 0);
        check(list, 0, 1);
        TestSupport.waitUntil(() -> "2件".equals(((TextView) screen.findViewById(R.id.pick_up_count_tv)).getText().toString()));

        screen.findViewById(R.id.batch_pick_up_layout).performClick();
        TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The batch call must carry exactly the two ticked bill numbers, in tick order.
        assertEquals(JSON.parseArray("[\"B2001\",\"B2002\"]"), TestSupport.lastArgs("batchPickUpGoods"));
        // the list is loaded again: the order picked up whole is gone, the other one's good is left
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // After the reload, the remaining single group must be order O1002.
        assertTrue(TestSupport.texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)).contains("O1002"));

        // nothing ticked: the backend says so and nothing more is picked up
        screen.findViewById(R.id.batch_pick_up_layout).performClick();
        TestSupport.waitUntil(() -> "请选择要提货的服务单".equals(ShadowToast.getTextOfLatestToast()));
        // The last recorded batch call carried no bill numbers, because the ticks were cleared by
        // the reload.
        assertTrue(TestSupport.lastArgs("batchPickUpGoods").isEmpty());
        // O1002 still has its one good, so the empty submit removed nothing.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void aGoodReportedAbnormalIsNotPickedUp() throws Exception {
        PickUpActivity screen = openPickUp();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        // Ticks B2003, the only good of group 1. The report screen opened next receives it as its
        // bill number.
        check(list, 1, 0);
        screen.findViewById(R.id.lv_bar_titel_ex_info_layout).performClick();
        // Robolectric does not start activities by itself, so the intent the list screen asked for
        // is used to build the report screen.
        AbnormalActivity report = Robolectric.buildActivity(AbnormalActivity.class,
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("服务单号：B2003", ((TextView) report.findViewById(R.id.abnormal_bill_no_tv)).getText().toString());
        // no type chosen: nothing is sent
        report.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择异常类型", ShadowToast.getTextOfLatestToast());
        ListView types = (ListView) report.findViewById(R.id.abnormal_type_lv);
        // Clicks the first abnormal type, using a row built by the adapter. Without a chosen type,
        // submit only shows the toast asserted above.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        report.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitUntil(report::isFinishing);
        // The first argument's billNos array must start with the reported good.
        assertEquals("B2003", TestSupport.lastArgs("batchExceptionReport").getJSONObject(0).getJSONArray("billNos").getString(0));

        // B2003 is still ticked on the list screen. Batch pick-up must now refuse it with a toast
        // that names the bill.
        screen.findViewById(R.id.batch_pick_up_layout).performClick();
        TestSupport.waitUntil(() -> "服务单号：B2003为异常单，不能进行提货操作".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchFindsAnOrderByItsCarrierOrNumber() throws Exception {
        PickUpActivity screen = openPickUp();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.pick_up_listview);
        ((EditText) screen.findViewById(R.id.search_edit)).setText(" 安达物流 ");
        screen.findViewById(R.id.search_layout).performClick();
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Reads the form field "param" of the most recent stub call and parses it as JSON to get
        // the carrier name sent.
        assertEquals("安达物流", JSON.parseObject(BackendStub.calls().get(BackendStub.calls().size() - 1).form.get("param"))
                .getString("logisticsName"));
        assertTrue(TestSupport.texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)).contains("O1002"));

        ((EditText) screen.findViewById(R.id.search_edit)).setText("O1001");
        screen.findViewById(R.id.search_layout).performClick();
        // Searching by order number O1001 should give one group with two goods, whose carrier is
        // 顺达物流.
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertTrue(TestSupport.texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)).contains("顺达物流"));

        // a number that matches nothing empties the list
        ((EditText) screen.findViewById(R.id.search_edit)).setText("X9");
        screen.findViewById(R.id.search_layout).performClick();
        // Zero groups, not an error toast, is the expected result for an unknown number.
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void orderDetailIsAskedForByItsIdAndShownWithItsSlot() throws Exception {
        // as the install list's 预约客户 button starts it for a furniture order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("imOrderId", "IM3002");
        // The screen reads the order id from the "imOrderId" extra and shows the matching detail
        // once the backend answers.
        OrderInfoActivity screen = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        TextView billNo = (TextView) screen.findViewById(R.id.service_order_no_tv);
        TestSupport.waitUntil(() -> "IM3002".equals(billNo.getText().toString()));
        assertEquals("孙七", ((TextView) screen.findViewById(R.id.pick_up_name_tv)).getText().toString());
        assertEquals("已到货", ((TextView) screen.findViewById(R.id.state_tv)).getText().toString());
        // the slot's id is shown as its period, asked for the order's date
        TextView slot = (TextView) screen.findViewById(R.id.choose_time_tv);
        TestSupport.waitUntil(() -> "09:00-12:00".equals(slot.getText().toString()));
        // LocalDate.toString yields yyyy-MM-dd. The slot lookup must therefore be asked for the
        // day after the test runs, for example 2 days from now would not match.
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), TestSupport.lastArgs("getOrderCountByTimeSectionJdInstall").getString(0));
    }

    /**
     * Builds any screen that reads "imOrderId" from its intent, as in the detail test above.
     */
    private static <A extends android.app.Activity> A open(Class<A> screen, String imOrderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("imOrderId", imOrderId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void confirmingTheAppointmentSendsTheOrder() throws Exception {
        OrderInfoActivity screen = open(OrderInfoActivity.class, "IM3002");
        TestSupport.waitUntil(() -> "IM3002".equals(((TextView) screen.findViewById(R.id.service_order_no_tv)).getText().toString()));
        // Confirming opens an AlertDialog. Only its positive button sends the request.
        screen.findViewById(R.id.confirm_appointment_tv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "预约成功，等待上门反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("IM3002", TestSupport.lastArgs("confirmAppointment").getString(0));
        // Both arguments are compared as strings: the order id and "0".
        assertEquals("0", TestSupport.lastArgs("confirmAppointment").getString(1));
    }

    @Test
    public void anOrderIsReportedAbnormalFromItsScreen() throws Exception {
        GoHomeInstallFeedBackActivity feedback = open(GoHomeInstallFeedBackActivity.class, "IM3001");
        TestSupport.waitUntil(() -> "王五".equals(((TextView) feedback.findViewById(R.id.pick_up_name_tv)).getText().toString()));
        feedback.findViewById(R.id.lv_bar_titel_ex_info_layout).performClick();
        AbnormalActivity report = Robolectric.buildActivity(AbnormalActivity.class,
                org.robolectric.Shadows.shadowOf(feedback).getNextStartedActivity()).setup().get();
        ListView types = (ListView) report.findViewById(R.id.abnormal_type_lv);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        report.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitUntil(report::isFinishing);
        // Checks the stub's stored ReportedGood records rather than the call's arguments, so the
        // report must have reached the stub's state.
        assertEquals("IM3001", ((JSONObject) BackendStub.stored("ReportedGood").get(0)).getString("billNo"));
    }

    @Test
    public void feedbackMovesTheOrderToAnotherSlot() throws Exception {
        GoHomeInstallFeedBackActivity feedback = open(GoHomeInstallFeedBackActivity.class, "IM3001");
        TestSupport.waitUntil(() -> "王五".equals(((TextView) feedback.findViewById(R.id.pick_up_name_tv)).getText().toString()));
        // This radio button shows the reschedule fragment. The loop below keeps the last
        // ModifyTimeFragment found, and if none is found, modify stays null and the test fails at
        // the next line.
        feedback.findViewById(R.id.modify_service_rb).performClick();
        Fragment modify = null;
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            modify = f instanceof ModifyTimeFragment ? f : modify;
        }
        TextView slot = (TextView) modify.getView().findViewById(R.id.choose_time_tv);
        // both furniture orders are appointed 09:00-12:00 that day
        TestSupport.waitUntil(() -> "09:00-12:00".equals(slot.getText().toString()));
        modify.getView().findViewById(R.id.commit_btn).performClick();
        // No wait is needed: committing the unchanged slot is rejected at once, before any
        // request.
        assertEquals("改约时间不能相同", ShadowToast.getTextOfLatestToast());
        slot.performClick();
        AlertDialog periods = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Each period entry shows its booked count after a tab. Here it is 2, because both
        // furniture orders sit in 09:00-12:00.
        assertEquals("09:00-12:00\t已预约2单", periods.getListView().getAdapter().getItem(0).toString());
        // Picks the second period. The reopened detail below proves this is 12:00-18:00 and that
        // the change was kept by the stub.
        periods.getListView().performItemClick(periods.getListView().getAdapter().getView(1, null, periods.getListView()), 1, 1);
        modify.getView().findViewById(R.id.commit_btn).performClick();
        TestSupport.waitUntil(() -> "改约成功！".equals(ShadowToast.getTextOfLatestToast()));

        OrderInfoActivity again = open(OrderInfoActivity.class, "IM3001");
        TextView shown = (TextView) again.findViewById(R.id.choose_time_tv);
        TestSupport.waitUntil(() -> "12:00-18:00".equals(shown.getText().toString()));
    }

    /** A good tapped in the list opens its detail: the carrier's address and its phone each on their own line. */
    @Test
    public void aGoodsDetailShowsItsCarriersPhone() throws Exception {
        PickUpActivity list = openPickUp();
        ExpandableListView goods = (ExpandableListView) list.findViewById(R.id.pick_up_listview);
        // ExpandableListView item clicks take a flat position. The packed position of group 0,
        // child 0 is converted to it so the click lands on good B2001.
        goods.performItemClick(goods.getExpandableListAdapter().getChildView(0, 0, false, null, goods),
                goods.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent intent = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        PickUpInfoActivity screen = Robolectric.buildActivity(PickUpInfoActivity.class, intent).setup().get();
        TextView phone = (TextView) screen.findViewById(R.id.pick_up_carrier_phone_no_tv);
        TestSupport.waitUntil(() -> "B2001".equals(((TextView) screen.findViewById(R.id.service_order_no_tv)).getText().toString()));
        assertEquals("北京市大兴区物流园1号", ((TextView) screen.findViewById(R.id.pick_up_carrier_address_tv)).getText().toString());
        assertEquals("010-60000001", phone.getText().toString());
    }

    @Test
    public void pickingUpAGoodWhoseDetailDidNotLoadSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpInfoActivity.class).putExtra("serviceOrderNo", "B9999");
        PickUpInfoActivity screen = Robolectric.buildActivity(PickUpInfoActivity.class, intent).setup().get();
        // Lets the detail request for the unknown bill B9999 answer first. The pick-up click then
        // happens with no detail loaded.
        TestSupport.waitForAnswers();
        screen.findViewById(R.id.pick_up_btn).performClick();
        TestSupport.waitForAnswers();
        // Scans every recorded call, not just the last, so any pickUpGoods request at all fails
        // the test.
        assertTrue(BackendStub.calls().stream().noneMatch(c -> "pickUpGoods".equals(c.method)));
    }

    @Test
    public void aSlotPickedBeforeTheDateChangesIsTheOneSent() throws Exception {
        OrderInfoActivity screen = open(OrderInfoActivity.class, "IM3002");
        TextView slot = (TextView) screen.findViewById(R.id.choose_time_tv);
        TestSupport.waitUntil(() -> "09:00-12:00".equals(slot.getText().toString()));
        slot.performClick();
        AlertDialog periods = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the period at position 1 before the date changes. The test checks that this choice
        // survives the date change.
        periods.getListView().performItemClick(periods.getListView().getAdapter().getView(1, null, periods.getListView()), 1, 1);
        screen.findViewById(R.id.choose_data_tv).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate later = java.time.LocalDate.now().plusDays(2);
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1. For a day in March,
        // the value passed is 2.
        day.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for whatever the date change asks the backend before committing, so the commit
        // sees the settled screen.
        TestSupport.waitForAnswers();
        screen.findViewById(R.id.commit_btn).performClick();
        TestSupport.waitUntil(() -> "改约成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(later.toString(), TestSupport.lastArgs("reConfirmAppointment").getJSONObject(0).getString("appointmentDate"));
        // Position 1 in the period list is sent as timePeriodId "2", together with the new date
        // two days ahead.
        assertEquals("2", TestSupport.lastArgs("reConfirmAppointment").getJSONObject(0).getString("timePeriodId"));
    }
}
