package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.TaskLogListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "行车日志": the driver's tasks, each row with its code, plate, time and status. */
@RunWith(RobolectricTestRunner.class)
public class TaskLogListTest {

    @Test
    public void opensAndShowsTheDriversTasks() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskLogListActivity screen = Robolectric.buildActivity(TaskLogListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("派车单号:TWF009", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("车牌号:京A12345", ((TextView) row.findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("已结束", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}
