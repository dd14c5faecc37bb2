/*
 * Walks the finished-task flow end to end: with the stub started and fleet01 signed in, it opens
 * the history list, checks the one row the stub returns and the query sent (driver fleet01,
 * workStatusList [30]), taps the row and builds the detail screen from the intent that started.
 * The detail waits until its task number shows, then checks times, driver, the argument array of
 * queryTransWorkDetailByCode and the stop count. It reuses GetTaskTest.queries to read request
 * parameters.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

/** "历史任务": the driver's finished tasks as the backend holds them, and one's detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTaskListTest {

    @Test
    public void listsTheDriversFinishedTasksAndOpensOne() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        HistoryTaskListActivity screen = Robolectric.buildActivity(HistoryTaskListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_history_task);
        // Polls for the single row, since the list fills only after the stub answers.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("TWF009", ((TextView) row.findViewById(R.id.tv_history_task_code)).getText().toString());
        assertEquals("京A12345", ((TextView) row.findViewById(R.id.tv_history_task_vehicle)).getText().toString());
        // The route joins province and city with no space between them, unlike the get-task rows
        // that show them apart.
        assertEquals("北京北京市 → 天津天津市", ((TextView) row.findViewById(R.id.tv_history_task_route)).getText().toString());
        assertEquals("2025-05-30 07:00", ((TextView) row.findViewById(R.id.tv_history_task_time)).getText().toString());
        JSONObject query = GetTaskTest.queries("selectTransWorkHistoryByDriver").get(0);
        assertEquals("fleet01", query.getString("driverCode"));
        assertEquals("[30]", query.getJSONArray("workStatusList").toString());

        list.performItemClick(row, 0, 0);
        // The started detail intent is read from the application's shadow.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TWF009", detail.getStringExtra("transWorkCode"));

        // the detail: the task as the backend holds it, its times and its stop
        HistoryTaskDetailActivity shown = Robolectric.buildActivity(HistoryTaskDetailActivity.class, detail).setup().get();
        // Polls on the task number because the detail fills from a backend answer after setup.
        TestSupport.waitUntil(() -> "TWF009".equals(((TextView) shown.findViewById(R.id.tv_task_num)).getText().toString()));
        assertEquals("2025-05-30 07:10", ((TextView) shown.findViewById(R.id.tv_task_real_begin_time)).getText().toString());
        assertEquals("2025-05-30 10:40", ((TextView) shown.findViewById(R.id.tv_task_real_end_time)).getText().toString());
        assertEquals("王司机", ((TextView) shown.findViewById(R.id.tv_driver_name)).getText().toString());
        // The detail request carries only the transWorkCode from the intent, as a one-element
        // array.
        assertEquals("[\"TWF009\"]", TestSupport.lastArgs("queryTransWorkDetailByCode").toString());
        // The task's single stop fills one item of the recycler.
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.task_recycler_view)).getAdapter().getItemCount());
    }
}
