/*
 * Robolectric tests of the fleet task screens. Each test starts the backend stub and signs a fleet
 * user in before it builds an activity, because `setup()` runs the activity through onCreate to
 * onResume at once. The tests drive views by clicks and check what the stub recorded or what the
 * views show. They use TestSupport helpers to wait for answers that come back on other threads.
 * The last test runs two uploads at once and uses a latch so that the first upload's failing
 * answer arrives after the second upload has succeeded.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BitmapTemp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ImageItem;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleCarInfoActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleDetailingFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleHistoryListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** "车次任务": the 获取任务/正在进行 tabs leave their pages room on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskVehicleMainTest {

    @Test
    public void theTabsLeaveTheTaskPagesRoom() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskVehicleMainActivity screen = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // An exact 480x800 frame is measured and laid out by hand, so the heights checked below
        // come from a fixed phone-sized window.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Of the 800 px, the tabs must stay under 200 and the pager must get more than 400, which
        // is over half the screen.
        assertTrue(screen.findViewById(R.id.top_tabView).getHeight() < 200);
        assertTrue(screen.findViewById(R.id.content_list_vp).getHeight() > 400);
    }

    /** 历史传站任务 (筛选 above the tabs): the tasks fill their pull-to-refresh view; 筛选 opens the days, one picked asks from it. */
    @Test
    public void historyListsInItsRefreshViewAndItsFilterAsksFromADay() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskVehicleMainActivity main = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the history screen is
        // built from that intent with `getNextStartedActivity`.
        main.findViewById(R.id.tv_bar_right_titel).performClick();
        TaskVehicleHistoryListActivity history = Robolectric.buildActivity(TaskVehicleHistoryListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list must sit directly inside the refresh layout.
        assertEquals(history.findViewById(R.id.refresh_layout), history.findViewById(R.id.lv_history_task_list).getParent());

        history.findViewById(R.id.tv_bar_right_titel).performClick(); // opens the drawer of days (none: it throws)
        ((GridView) history.findViewById(R.id.gv_history_menu)).performItemClick(null, 1, 1);
        // This counts only queries whose param JSON holds the `queryBeginTime` key, so the first
        // unfiltered load is left out. The count must be exactly one, so a repeated filtered query
        // would also fail the check.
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
        // The start button opens a popup window, not an activity, so the popup is taken from the
        // application shadow.
        View plate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        plate.findViewById(R.id.iv_scan_plate_number).performClick();
        // The scan activity's result is handed back as RESULT_OK with a "result" extra, which
        // reaches the screen's onActivityResult.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "991A12345"));
        assertEquals("新", ((TextView) plate.findViewById(R.id.tv_plate_title_number)).getText().toString());
        assertEquals("A12345", ((TextView) plate.findViewById(R.id.et_plate_number)).getText().toString());
    }

    /** 正在进行's photos sent side by side: the first fails after the second's has come, so the first goes and the second stays. */
    @Test
    public void aFailedPhotoIsTheOneTakenOff() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        // The ongoing-job answer is fixed, so the main screen opens with job VJF001 in progress.
        BackendStub.handle("getOngoingCarriageVehicleJobByPin", call -> JSON.parseObject(
                "{\"vehicleJobCode\":\"VJF001\",\"carriageVehicleDetailList\":[{\"jobStatus\":50}]}"));
        CountDownLatch secondCome = new CountDownLatch(1);
        BackendStub.handle("uploadImage", call -> {
            try {
                if (call.files.contains("first.jpg")) {
                    secondCome.await();
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The "result" value is "false" for first.jpg and "true" for any other file.
            // `imageUrl` is the stub base URL plus "files/" and the first uploaded file name.
            return new JSONObject().fluentPut("result", String.valueOf(!call.files.contains("first.jpg")))
                    .fluentPut("imageUrl", BackendStub.getBaseUrl() + "files/" + call.files.get(0));
        });
        TaskVehicleMainActivity main = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        // This lets the ongoing-job answer reach the screen before the fragment's view is searched
        // for.
        TestSupport.waitForAnswers();
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskVehicleDetailingFragment).findFirst().get().getView();
        File dir = Files.createTempDirectory("photos").toFile();
        // Two one-byte files are added in order to the static `tempSelectBitmap` list, which the
        // page uploads from. The list is static, so it keeps whatever earlier code left in it.
        for (String name : new String[]{"first.jpg", "second.jpg"}) {
            ImageItem photo = new ImageItem();
            photo.setCompressImagePath(Files.write(new File(dir, name).toPath(), new byte[]{1}).toString());
            BitmapTemp.tempSelectBitmap.add(photo);
        }
        ((TextView) page.findViewById(R.id.et_plate_number)).setText("TY001");
        page.findViewById(R.id.btn_photo_task).performClick();
        // The private static `activeRequests` list is read once by reflection, and the wait below
        // polls that same list object.
        List<?> open = ReflectionHelpers.getStaticField(BaseManagment.class, "activeRequests");
        // Both uploads are in flight, and first.jpg is held back, so a size of 1 means second.jpg
        // has finished.
        TestSupport.waitUntil(() -> open.size() == 1); // the second's answer has come
        secondCome.countDown();
        TestSupport.waitForAnswers();
        // Only the failed photo is removed. Had removal gone by arrival order, second.jpg, whose
        // answer came first, would be the one gone.
        assertEquals(1, BitmapTemp.tempSelectBitmap.size());
        assertTrue(BitmapTemp.tempSelectBitmap.get(0).getCompressImagePath().endsWith("second.jpg"));
    }
}
