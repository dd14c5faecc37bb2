package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskNotStartDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Task detail opened from "获取任务": shows the task the backend holds and starts it. */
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
        screen.findViewById(R.id.btn_start_task).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_submit).performClick();
        // no location fix on this host: the driver is asked whether to go on, and confirms
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();

        TestSupport.waitUntil(screen::isFinishing);
        JSONObject start = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("beginTransWork".equals(c.method)) {
                start = ((JSONArray) c.params).getJSONObject(0);
            }
        }
        assertEquals("TWF001", start.getString("transWorkCode"));
        assertEquals("100", start.getString("mileage"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(TaskOngoingDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
