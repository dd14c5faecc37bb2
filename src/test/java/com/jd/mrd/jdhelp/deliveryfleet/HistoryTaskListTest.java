package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "历史任务": the driver's finished tasks as the backend holds them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTaskListTest {

    @Test
    public void listsTheDriversFinishedTasksAndOpensOne() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        HistoryTaskListActivity screen = Robolectric.buildActivity(HistoryTaskListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_history_task);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("TWF009", ((TextView) row.findViewById(R.id.tv_history_task_code)).getText().toString());
        assertEquals("京A12345", ((TextView) row.findViewById(R.id.tv_history_task_vehicle)).getText().toString());
        JSONObject query = GetTaskTest.queries("selectTransWorkHistoryByDriver").get(0);
        assertEquals("fleet01", query.getString("driverCode"));
        assertEquals("[30]", query.getJSONArray("workStatusList").toString());

        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TWF009", detail.getStringExtra("transWorkCode"));
    }
}
