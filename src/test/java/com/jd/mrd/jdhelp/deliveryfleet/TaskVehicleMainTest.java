package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleCarInfoActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleHistoryListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "车次任务": the 获取任务/正在进行 tabs leave their pages room on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskVehicleMainTest {

    @Test
    public void theTabsLeaveTheTaskPagesRoom() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskVehicleMainActivity screen = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertTrue(screen.findViewById(R.id.top_tabView).getHeight() < 200);
        assertTrue(screen.findViewById(R.id.content_list_vp).getHeight() > 400);
    }

    /** 历史传站任务 (筛选 above the tabs): the tasks fill their pull-to-refresh view; 筛选 opens the days, one picked asks from it. */
    @Test
    public void historyListsInItsRefreshViewAndItsFilterAsksFromADay() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskVehicleMainActivity main = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        main.findViewById(R.id.tv_bar_right_titel).performClick();
        TaskVehicleHistoryListActivity history = Robolectric.buildActivity(TaskVehicleHistoryListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(history.findViewById(R.id.refresh_layout), history.findViewById(R.id.lv_history_task_list).getParent());

        history.findViewById(R.id.tv_bar_right_titel).performClick(); // opens the drawer of days (none: it throws)
        ((GridView) history.findViewById(R.id.gv_history_menu)).performItemClick(null, 1, 1);
        TestSupport.waitUntil(() -> BackendStub.calls().stream().filter(c -> "queryCarriageVehicleJobPage".equals(c.method)
                && c.form.get("param").contains("\"queryBeginTime\"")).count() == 1);
    }

    /** 开始任务 of a vehicle job: a plate scanned with the table's last code (991) fills 新 and the plate's number. */
    @Test
    public void aScannedPlateOfTheLastCodeFillsItsPrefix() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        CarriageVehicleJobDto job = new CarriageVehicleJobDto();
        job.setVehicleJobCode("VJF001");
        TaskVehicleCarInfoActivity screen = Robolectric.buildActivity(TaskVehicleCarInfoActivity.class,
                new Intent().putExtra("CarriageVehicleJobDto", job)).setup().get();
        screen.findViewById(R.id.btn_start_task).performClick();
        View plate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        plate.findViewById(R.id.iv_scan_plate_number).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "991A12345"));
        assertEquals("新", ((TextView) plate.findViewById(R.id.tv_plate_title_number)).getText().toString());
        assertEquals("A12345", ((TextView) plate.findViewById(R.id.et_plate_number)).getText().toString());
    }
}
