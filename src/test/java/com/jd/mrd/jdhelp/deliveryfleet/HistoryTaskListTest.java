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
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskListActivity;
import com.jd.mrd.stub.backend.BackendStub;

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
        CommonBase.setDriverCode("D001");
        JSONObject done = GetTaskTest.task("TW009", "北京分拣中心", "天津站");
        done.put("vehicleNumber", "京A12345");
        BackendStub.handle("selectTransWorkHistoryByDriver", call -> GetTaskTest.page(done));
        HistoryTaskListActivity screen = Robolectric.buildActivity(HistoryTaskListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_history_task);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("TW009", ((TextView) row.findViewById(R.id.tv_history_task_code)).getText().toString());
        assertEquals("京A12345", ((TextView) row.findViewById(R.id.tv_history_task_vehicle)).getText().toString());
        JSONObject query = GetTaskTest.queries("selectTransWorkHistoryByDriver").get(0);
        assertEquals("D001", query.getString("driverCode"));
        assertEquals("[30]", query.getJSONArray("workStatusList").toString());

        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TW009", detail.getStringExtra("transWorkCode"));
    }
}
