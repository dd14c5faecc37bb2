package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleDetailingFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskNotStartDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingSendCarDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.LunchedFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.UnConfirmFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.UnLunchFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.ReceiveScanActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TransferApplyActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TransferReceiveActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Task detail opened from "获取任务": shows the task the backend holds and starts it; "正在进行" and "换车发起" then show the started
 *  task, whose stops' cars are sent and arrive before it ends, and whose stops can go to another car. */
@RunWith(RobolectricTestRunner.class)
public class TaskNotStartDetailTest {

    private TaskNotStartDetailActivity screen;

    @Before
    public void openDetail() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        Intent intent = new Intent().putExtra("transWorkCode", "TWF001");
        screen = Robolectric.buildActivity(TaskNotStartDetailActivity.class, intent).setup().get();
        TextView code = (TextView) screen.findViewById(R.id.tv_task_num);
        TestSupport.waitUntil(() -> "TWF001".equals(code.getText().toString()));
    }

    @Test
    public void showsTheTaskHeldByTheBackend() {
        assertEquals("王司机承运商", ((TextView) screen.findViewById(R.id.tv_carrier_name)).getText().toString());
        assertEquals("京A12345", ((TextView) screen.findViewById(R.id.tv_vehicle_number)).getText().toString());
        assertEquals("TWF001", TestSupport.lastArgs("queryTransWorkDetailByCodeAndDriver").getJSONObject(0).getString("transWorkCode"));
    }

    @Test
    public void startingTheTaskSendsItAndOpensTheOngoingTask() throws Exception {
        // "正在进行" before any task is started: nothing to show
        ActivityController<TaskOngoingDetailActivity> ongoing = Robolectric.buildActivity(TaskOngoingDetailActivity.class).setup();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("queryTransWorkDetailByDriver") != null);
        TestSupport.waitForAnswers(); // its answer has come before the task is started

        start();
        JSONObject start = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("beginTransWork".equals(c.method)) {
                start = ((JSONArray) c.params).getJSONObject(0);
            }
        }
        assertEquals("TWF001", start.getString("transWorkCode"));
        assertEquals("100", start.getString("mileage"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskOngoingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.INVISIBLE, ongoing.get().findViewById(R.id.layout_content).getVisibility());

        // the ongoing task the detail opens: the started one, with its stops and their cities
        TaskOngoingDetailActivity detail = Robolectric.buildActivity(TaskOngoingDetailActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> "TWF001".equals(((TextView) detail.findViewById(R.id.tv_task_num)).getText().toString()));
        assertEquals("京A12345", ((TextView) detail.findViewById(R.id.tv_vehicle_number)).getText().toString());
        RecyclerView stops = (RecyclerView) detail.findViewById(R.id.task_recycler_view);
        assertEquals(2, stops.getAdapter().getItemCount());
        shows(row(stops, 0), "TWF00101", "北京分拣中心", "天津站", "北京 北京市", "天津 天津市");
        shows(row(stops, 1), "TWF00102", "天津站", "廊坊站", "天津 天津市", "河北 廊坊市");
        // a stop opened from it shows its detail as held: goods, contacts
        detail.onItemClick(null, 1);
        TaskOngoingSendCarDetailActivity stop = Robolectric.buildActivity(TaskOngoingSendCarDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView goods = (TextView) stop.findViewById(R.id.tv_item_content);
        TestSupport.waitUntil(() -> goods.getText().toString().endsWith("\n1.2m³\n300kg\n10箱\n1个"));
        assertEquals("张站长13900000022", ((TextView) stop.findViewById(R.id.tv_begin_contacts)).getText().toString());
        assertEquals("TWF00102", TestSupport.lastArgs("getTransWorkItemAndExtendByItemCode").getJSONObject(0).getString("transWorkItemCode"));
        // its barcode shows full-screen only once tapped
        View fullscreen = stop.findViewById(R.id.layout_img_fullscreen);
        assertEquals(View.GONE, fullscreen.getVisibility());
        stop.findViewById(R.id.iv_task_bar_code).performClick();
        assertEquals(View.VISIBLE, fullscreen.getVisibility());
        fullscreen.performClick();
        // 开始签到 there: the stop shows the time the driver signed in
        stop.findViewById(R.id.layout_begin_sign_status).performClick();
        TextView signed = (TextView) stop.findViewById(R.id.tv_begin_sign_time);
        TestSupport.waitUntil(() -> signed.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("TJZ01", TestSupport.lastArgs("doDriverSign").getJSONObject(0).getString("operateSiteCode"));
        // 车次任务 then: the sign-in names the driver, but no vehicle job is under way, so 正在进行 shows its empty view
        TaskVehicleMainActivity vehicle = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        TestSupport.waitForAnswers();
        View page = vehicle.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskVehicleDetailingFragment).findFirst().get().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_empty_view).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_show_content).getVisibility());
        // and the screen opened before shows it on its return
        ongoing.pause().resume();
        TestSupport.waitUntil(() -> "TWF001".equals(((TextView) ongoing.get().findViewById(R.id.tv_task_num)).getText().toString()));
    }

    /** 开始任务 away from the task's first stop asks the driver whether to go on; at its node (北京分拣中心's fence) it
     *  starts at once. */
    @Test
    public void startingAtTheFirstStopNeedsNoConfirming() throws Exception {
        TestSupport.locateAt(39.10, 117.20);
        screen.findViewById(R.id.btn_start_task).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前定位不在围栏内"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();

        TestSupport.locateAt(39.9088, 116.3976);
        confirm(screen, R.id.btn_start_task);
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(20, TestSupport.lastArgs("judgeLocationIsInArea").getJSONObject(0).getIntValue("operateType"));
    }

    /** 发车 and 到车 at each stop of the task under way: its rows say so and 完成任务 ends it; 到车 before 发车 is refused. */
    @Test
    public void carsSentAndArrivedAtEachStopLetTheTaskBeFinished() throws Exception {
        start();
        ActivityController<TaskOngoingDetailActivity> ongoing = Robolectric.buildActivity(TaskOngoingDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        TaskOngoingDetailActivity detail = ongoing.get();
        TestSupport.waitUntil(() -> "TWF001".equals(((TextView) detail.findViewById(R.id.tv_task_num)).getText().toString()));
        for (int i = 0; i < 2; i++) {
            detail.onItemClick(null, i);
            TaskOngoingSendCarDetailActivity stop = Robolectric.buildActivity(TaskOngoingSendCarDetailActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            TestSupport.waitForAnswers(); // the stop's detail as it opens has come before 到车 or 发车 is tapped
            if (i == 0) {
                confirm(stop, R.id.btn_arrive_car);
                TestSupport.waitUntil(() -> "该派车明细未发车".equals(ShadowToast.getTextOfLatestToast()));
            }
            confirm(stop, R.id.btn_send_car);
            TextView sent = (TextView) stop.findViewById(R.id.tv_arrive_car_time);
            TestSupport.waitUntil(() -> sent.getText().toString().matches("\\d\\d:\\d\\d发车"));
            confirm(stop, R.id.btn_arrive_car);
            TextView arrived = (TextView) stop.findViewById(R.id.tv_send_car_time);
            TestSupport.waitUntil(() -> arrived.getText().toString().matches("\\d\\d:\\d\\d到车"));
        }
        ongoing.pause().resume();
        RecyclerView stops = (RecyclerView) detail.findViewById(R.id.task_recycler_view);
        RecyclerView.ViewHolder row = stops.getAdapter().createViewHolder(stops, 0);
        TestSupport.waitUntil(() -> {
            stops.getAdapter().bindViewHolder(row, 1);
            return row.itemView.findViewById(R.id.tv_work_state_start).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_work_state_arrive).getVisibility());

        confirm(detail, R.id.btn_finish_task);
        // no location fix on this host: the driver is asked whether to go on, and confirms
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该任务已结束!"));
        assertEquals("TWF001", TestSupport.lastArgs("endTransWork").getJSONObject(0).getString("transWorkCode"));
    }

    /** 终点签到 at a stop of the task under way signs the driver in at the stop's end node. */
    @Test
    public void endSignInAtAStopSignsInAtItsEndNode() throws Exception {
        start();
        TaskOngoingDetailActivity detail = Robolectric.buildActivity(TaskOngoingDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> "TWF001".equals(((TextView) detail.findViewById(R.id.tv_task_num)).getText().toString()));
        detail.onItemClick(null, 1);
        TaskOngoingSendCarDetailActivity stop = Robolectric.buildActivity(TaskOngoingSendCarDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestSupport.waitForAnswers();
        stop.findViewById(R.id.tv_end_sign_status).performClick();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("doDriverSign") != null);
        assertEquals("LFZ01", TestSupport.lastArgs("doDriverSign").getJSONObject(0).getString("operateSiteCode"));
    }

    /** 换车接收 looks the car up by the plate its field shows: the prefix the driver left 获取任务 with (津) and the number. */
    @Test
    public void aChangeOfCarIsLookedUpByThePlatePrefixShown() throws Exception {
        DeliveryFleetBase.setCarNoTitleIndex(1);
        TransferReceiveActivity receive = Robolectric.buildActivity(TransferReceiveActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View plate = receive.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UnConfirmFragment).findFirst().get().getView().findViewById(R.id.view_vehicle_enter);
        assertEquals("津", ((TextView) plate.findViewById(R.id.tv_plate_title_number)).getText().toString());
        TextView number = (TextView) plate.findViewById(R.id.edit_track_number);
        number.setText("B88888");
        TestSupport.pressKeyboardAction(number);
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getToConfirmChangeCarItem") != null);
        assertEquals("津B88888", TestSupport.lastArgs("getToConfirmChangeCarItem").getJSONObject(0).getString("vehicleNumber"));
    }

    /** 扫描包裹接收 on the car a stop was handed to: a package typed in when no scan counts came is counted scanned. */
    @Test
    public void aPackageTypedInOnTheReceivingCarIsCountedScanned() throws Exception {
        TransWorkItemTransferSimpleDto item = new TransWorkItemTransferSimpleDto();
        item.transWorkItemCode = "TWF00101";
        item.transferNum = 1;
        ReceiveScanActivity scan = Robolectric.buildActivity(ReceiveScanActivity.class, new Intent()
                .putExtra("TransWorkItemTransferSimpleDto", item).putExtra("VehicleNumber", "津B88888")).setup().get();
        TestSupport.waitForAnswers();
        TextView code = (TextView) scan.findViewById(R.id.view_track_enter).findViewById(R.id.edit_track_number);
        code.setText("JDVF00001-1-3-");
        TestSupport.pressKeyboardAction(code);
        TestSupport.waitForAnswers();
        assertTrue(TestSupport.texts(scan.findViewById(R.id.tab_layout)).contains("已扫描(1)"));
    }

    /** Taps a button and confirms the dialog it opens. */
    private static void confirm(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
    }

    /** 换车发起: the started task's stops are offered; one applied for to another car is listed 已发起, 未接收. */
    @Test
    public void theStartedTasksItemsAreOfferedForTransfer() throws Exception {
        start();
        RecyclerView list = transferList(UnLunchFragment.class);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // the stops and 发起换车 have room on a phone's screen
        View page = list.getRootView();
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        assertTrue(list.getHeight() > 0 && page.findViewById(R.id.tv_confirm).getHeight() > 0);
        shows(row(list, 0), "派车明细：TWF00101", "北京分拣中心", "天津站");
        shows(row(list, 1), "派车明细：TWF00102", "天津站", "廊坊站");

        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        ((TextView) list.getRootView().findViewById(R.id.edit_track_number)).setText("B88888");
        list.getRootView().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[\"TWF00101\"]", TestSupport.lastArgs("doApplyChangeCar").getJSONObject(0).getJSONArray("transWorkItemCodeList").toString());

        RecyclerView applied = transferList(LunchedFragment.class);
        TestSupport.waitUntil(() -> applied.getAdapter().getItemCount() == 1);
        shows(row(applied, 0), "派车明细：TWF00101", "未接收", "北京分拣中心", "天津站");
    }

    /** The list of a page of 换车发起. */
    private static RecyclerView transferList(Class<?> page) {
        TransferApplyActivity transfer = Robolectric.buildActivity(TransferApplyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = null;
        for (android.support.v4.app.Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                items = (RecyclerView) f.getView().findViewById(R.id.recycle_list);
            }
        }
        return items;
    }

    /** Whether a row shows each of the texts, each on a line of its own. */
    private static void shows(String row, String... texts) {
        for (String text : texts) {
            assertTrue(row, ("\n" + row).contains("\n" + text + "\n"));
        }
    }

    /** The texts a list's row shows. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return TestSupport.texts(holder.itemView);
    }

    /** 开始任务, confirmed; with no location fix on this host the driver is asked whether to go on, and confirms. */
    private void start() throws Exception {
        screen.findViewById(R.id.btn_start_task).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(screen::isFinishing);
    }
}
