/*
 * Exercises the get-task screen against the backend stub: each test starts the stub and signs in
 * fleet01, builds GetTaskActivity, waits for its list to fill, then checks rows, the detail intent
 * or plate searches. queries collects the first parameter object of every call to a named backend
 * method in call order, so a test indexes the opening load at 0 and later searches at 1 and 2;
 * HistoryTaskListTest reuses it. row renders a row from the adapter, and shownIn walks parents so
 * a view counts as shown only if every box around it is too.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.activity.GetTaskActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskNotStartDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "获取任务": the driver's not-started tasks of a vehicle, as the fleet menu opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class GetTaskTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
    }

    /** The query object of each task-list call that reached the backend, in order. */
    static java.util.List<JSONObject> queries(String method) {
        // Takes element 0 of each matching call's JSON array params as that call's query object.
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                out.add(((JSONArray) c.params).getJSONObject(0));
            }
        }
        return out;
    }

    private static View row(ListView list, int i) {
        // Asks the adapter for position i with no view to reuse, so the test reads the row's text
        // views without a layout pass.
        return list.getAdapter().getView(i, null, list);
    }

    /** Whether the view and every box it sits in up to the row are visible. */
    private static boolean shownIn(View row, View view) {
        // Climbs from the view up to, but not including, the row, failing on the first box that is
        // not VISIBLE, then checks the row itself; the view must sit inside row or the walk never
        // meets it.
        for (View v = view; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return row.getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheVehiclesTasksHeldByTheBackend() throws Exception {
        GetTaskActivity screen = Robolectric.buildActivity(GetTaskActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_task_list);
        // Polls for exactly one row, since the list fills only after the stub answers.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        View row = row(list, 0);
        assertEquals("北京分拣中心", ((TextView) row.findViewById(R.id.tv_departure_center)).getText().toString());
        assertEquals("天津站", ((TextView) row.findViewById(R.id.tv_destination_center)).getText().toString());
        assertEquals("北京 北京市", ((TextView) row.findViewById(R.id.tv_begin_city)).getText().toString());
        assertEquals("河北 廊坊市", ((TextView) row.findViewById(R.id.tv_end_city)).getText().toString());
        // a task of two dispatches shows the second, and no count of them
        View second = row.findViewById(R.id.tv_second_destination_center);
        assertEquals("廊坊站", ((TextView) second).getText().toString());
        assertTrue(shownIn(row, second));
        // The count field is hidden somewhere between itself and the row.
        assertFalse(shownIn(row, row.findViewById(R.id.tv_total_dispatch_num)));
        // The opening load asks for fleet01's tasks with workStatusList [10] only.
        JSONObject query = queries("selectTransWorkSimpleDtoByPage").get(0);
        assertEquals("fleet01", query.getString("driverCode"));
        assertEquals("[10]", query.getJSONArray("workStatusList").toString());
    }

    @Test
    public void tappingATaskOpensItsDetail() throws Exception {
        GetTaskActivity screen = Robolectric.buildActivity(GetTaskActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_task_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        // Clicking the rendered row at position 0 starts the detail with that task's code.
        list.performItemClick(row(list, 0), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskNotStartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TWF001", detail.getStringExtra("transWorkCode"));
    }

    @Test
    public void searchingByPlateListsThatVehiclesTasksAndAnIncompletePlateIsRefused() throws Exception {
        GetTaskActivity screen = Robolectric.buildActivity(GetTaskActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_task_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        EditText plate = (EditText) screen.findViewById(R.id.et_plate_number);

        // a vehicle the driver has no task on
        plate.setText("B99999");
        // The plate prefix shown on the screen is put in front, so B99999 is sent as 京B99999; with
        // no task the list empties and the toast says so.
        TestSupport.pressKeyboardAction(plate);
        TestSupport.waitUntil(() -> "任务列表为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        // Index 1 is the first search, after the opening load at index 0.
        assertEquals("京B99999", queries("selectTransWorkSimpleDtoByPage").get(1).getString("vehicleNumber"));

        plate.setText("A12345");
        TestSupport.pressKeyboardAction(plate);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("京A12345", queries("selectTransWorkSimpleDtoByPage").get(2).getString("vehicleNumber"));
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("TWF001", shadowOf(screen).getNextStartedActivity().getStringExtra("transWorkCode"));

        // An empty plate is refused before any request: the looper is idled for the toast, and the
        // call count stays at 3, the load plus two searches.
        plate.setText("");
        TestSupport.pressKeyboardAction(plate);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先完善车牌号！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, queries("selectTransWorkSimpleDtoByPage").size());
    }

    @Test
    public void aPlateSavedUnderAnotherPrefixIsSearchedWithThatPrefix() throws Exception {
        // the plate the driver left the screen with last time: 津A12345
        DeliveryFleetBase.setCarNoTitleIndex(1);
        DeliveryFleetBase.setCarNo("A12345");
        GetTaskActivity screen = Robolectric.buildActivity(GetTaskActivity.class).setup().get();
        // Waits for the opening query and then for every answer, so the prefix title is read once
        // the screen has settled.
        TestSupport.waitUntil(() -> queries("selectTransWorkSimpleDtoByPage").size() == 1);
        TestSupport.waitForAnswers();
        assertEquals("津", ((TextView) screen.findViewById(R.id.tv_plate_title_number)).getText().toString());

        // Pressing the action on the field as the screen left it searches with the saved prefix
        // and number.
        TestSupport.pressKeyboardAction((EditText) screen.findViewById(R.id.et_plate_number));
        TestSupport.waitUntil(() -> queries("selectTransWorkSimpleDtoByPage").size() == 2);
        assertEquals("津A12345", queries("selectTransWorkSimpleDtoByPage").get(1).getString("vehicleNumber"));
    }

    @Test
    public void emptyTaskListSaysSo() throws Exception {
        // a driver the backend holds no task for
        CommonBase.setPin("nobody01_pin");
        // Overrides the pin and driver code that signIn left in setUp, so the screen asks for a
        // driver the stub holds no task for.
        CommonBase.setDriverCode("nobody01");
        Robolectric.buildActivity(GetTaskActivity.class).setup();
        TestSupport.waitUntil(() -> "任务列表为空！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
