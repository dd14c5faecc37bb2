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
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskNotStartDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingSendCarDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.UnLunchFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TransferApplyActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Task detail opened from "获取任务": shows the task the backend holds and starts it; "正在进行" and "换车发起" then show the started task. */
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
        // and the screen opened before shows it on its return
        ongoing.pause().resume();
        TestSupport.waitUntil(() -> "TWF001".equals(((TextView) ongoing.get().findViewById(R.id.tv_task_num)).getText().toString()));
    }

    @Test
    public void theStartedTasksItemsAreOfferedForTransfer() throws Exception {
        start();
        TransferApplyActivity transfer = Robolectric.buildActivity(TransferApplyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = null;
        for (android.support.v4.app.Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnLunchFragment) {
                items = (RecyclerView) f.getView().findViewById(R.id.recycle_list);
            }
        }
        RecyclerView list = items;
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        shows(row(list, 0), "派车明细：TWF00101", "北京分拣中心", "天津站");
        shows(row(list, 1), "派车明细：TWF00102", "天津站", "廊坊站");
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
