/*
 * A single Robolectric test starts the stubbed backend, signs the fleet user in and opens the
 * driver's task list. It reads the first row's code, plate and status, then clicks that row. It
 * builds the task's log from the intent the click recorded and checks that it shows the ended task
 * and no entry button.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.TaskLogDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.TaskLogListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "行车日志": the driver's tasks, each row with its code, plate, time and status, opening to the task's log. */
@RunWith(RobolectricTestRunner.class)
public class TaskLogListTest {

    @Test
    public void opensAndShowsTheDriversTasks() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskLogListActivity screen = Robolectric.buildActivity(TaskLogListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        // The adapter is null until the tasks arrive, so it is checked before the count of exactly
        // one task.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The row is produced by the adapter itself, so its labels come out with their prefixes as
        // the list shows them.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("派车单号:TWF009", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("车牌号:京A12345", ((TextView) row.findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("已结束", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // its log: the task as it ended, more than a day ago, so no more costs can be entered
        list.performItemClick(row, 0, 0);
        // The detail screen is built from the intent the click recorded, carrying that row's task.
        TaskLogDetailActivity detail = Robolectric.buildActivity(TaskLogDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The task number is set only once the log's answer arrives, so the remaining fields are
        // read after it.
        TestSupport.waitUntil(() -> "TWF009".equals(((TextView) detail.findViewById(R.id.tv_task_num)).getText().toString()));
        assertEquals("已结束", ((TextView) detail.findViewById(R.id.tv_task_status)).getText().toString());
        // Six lines joined by newlines: the two times, a "--" placeholder, carrier, plate and
        // vehicle.
        assertEquals("2025-05-30 07:10\n2025-05-30 10:40\n--\n王司机承运商\n京A12345\n4.2米厢式",
                ((TextView) detail.findViewById(R.id.tv_task_detail)).getText().toString());
        // GONE, not INVISIBLE, is expected: the button is removed from the layout, not merely
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_log_entry).getVisibility());
    }
}
