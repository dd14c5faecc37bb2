/*
 * Robolectric tests drive the sorting centre's to-do list, filter, my-tasks and worker-info
 * screens against a backend stub. The stub is restarted before each test and the user is set to
 * sorter01, so every test starts from the same stored tasks. The tests poll adapters and toasts
 * until the asynchronous answers have arrived. They also read the requests the stub recorded to
 * check what each screen sent. Taking a task or giving one up changes what later screens in the
 * same test load: a taken task leaves the to-do list and appears under my tasks, and a given-up
 * task goes back to the to-do list.
 */
package com.jd.mrd.jdhelp.sortingcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.sortingcenter.activity.MyTaskListActivity;
import com.jd.mrd.jdhelp.sortingcenter.activity.TaskSelectActivity;
import com.jd.mrd.jdhelp.sortingcenter.activity.TemporaryWorkerInfoActivity;
import com.jd.mrd.jdhelp.sortingcenter.activity.TodoTaskListActivity;
import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenuListView;
import com.jd.mrd.stub.backend.BackendStub;
import com.jdhelp.sortingCenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The sorting centre's screens: to-do tasks (list, filter, take one), my tasks (give one up), worker info. */
@RunWith(RobolectricTestRunner.class)
public class SortingCenterTaskTest {

    /**
     * Runs before every test. Restarting the stub resets its data, so changes from one test do not
     * leak into the next. A test that needs another user sets it again after this, as
     * emptyTodoListSaysSo does.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("sorter01");
    }

    /**
     * Builds a fresh view for the row with a null convertView and reads the text of the TextView
     * with the given id. An id that is not a TextView makes the cast fail.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void todoListShowsTheOpenTasksAndTakingOneMovesItToMyTasks() throws Exception {
        TodoTaskListActivity screen = Robolectric.buildActivity(TodoTaskListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.todotask_list);
        // sorter01's open tasks with places left (午班分拣 is full)
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("夜班分拣", rowText(list, 0, R.id.tv_task_name));
        assertEquals("分拣", rowText(list, 0, R.id.tv_task_type));
        // The count cell shows two numbers joined by a slash, here 1/5 for the first open task.
        assertEquals("1/5", rowText(list, 0, R.id.tv_task_num));

        // Tapping row 1 opens a confirmation dialog, and its positive button sends the take
        // request.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The taken task drops out, so three rows become two.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("夜班分拣", rowText(list, 0, R.id.tv_task_name));
        // The first element of the recorded robTask arguments is the JSON object that was sent,
        // holding the task id and the user account.
        JSONObject sent = TestSupport.lastArgs("robTask").getJSONObject(0);
        assertEquals(12L, sent.getLongValue("taskId"));
        assertEquals("sorter01", sent.getString("userAccount"));

        MyTaskListActivity mine = Robolectric.buildActivity(MyTaskListActivity.class, new Intent()).setup().get();
        ListView taken = (ListView) mine.findViewById(R.id.mytask_list);
        // The user now has two tasks, one more than the single task myTaskListShowsMyTasks finds,
        // and the one just taken is in second place.
        TestSupport.waitUntil(() -> taken.getAdapter().getCount() == 2);
        assertEquals("早班装卸", rowText(taken, 1, R.id.tv_task_name));
        assertEquals("1/3", rowText(taken, 1, R.id.tv_task_num));
    }

    @Test
    public void filterAsksForTheChosenTypeAndDay() throws Exception {
        TodoTaskListActivity screen = Robolectric.buildActivity(TodoTaskListActivity.class, new Intent()).setup().get();
        // The first call is the unfiltered page the screen requests on setup.
        TestSupport.waitUntil(() -> BackendStub.calls().size() == 1);
        // the first page shows before the filter is used: its answer, still open, would add its rows to the filtered page's
        TestSupport.waitForAnswers();
        screen.findViewById(R.id.tv_filter).performClick();
        // The filter button starts TaskSelectActivity, and its intent carries the date string used
        // later as tomorrow.
        Intent filter = shadowOf(screen).getNextStartedActivity();
        String tomorrow = filter.getStringExtra("tomorrow");
        TaskSelectActivity select = Robolectric.buildActivity(TaskSelectActivity.class, filter).setup().get();
        ((RadioButton) select.findViewById(R.id.rb_sort)).setChecked(true);
        ((RadioButton) select.findViewById(R.id.rb_tomorrow)).setChecked(true);
        select.findViewById(R.id.confirm_btn).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between separately built activities, so the select
        // screen's result code and intent are handed to the list screen by hand.
        shadowOf(screen).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // The filtered query is the second recorded call, and its form field param holds a JSON
        // array whose first object is the query.
        TestSupport.waitUntil(() -> BackendStub.calls().size() == 2);
        JSONObject asked = JSON.parseArray(BackendStub.calls().get(1).form.get("param")).getJSONObject(0);
        // The chosen sort type is sent as 2, and the filter restarts at page 1.
        assertEquals(2, asked.getIntValue("serviceType"));
        assertEquals(1, asked.getIntValue("pageIndex"));
        JSONArray days = asked.getJSONArray("dateList");
        assertEquals(1, days.size());
        // The day becomes a single range from the start of the day to 23:00. For tomorrow = D,
        // beginTime is "D 00:00:00" and endTime is "D 23:00:00".
        assertEquals(tomorrow + " 00:00:00", days.getJSONObject(0).getString("beginTime"));
        assertEquals(tomorrow + " 23:00:00", days.getJSONObject(0).getString("endTime"));
        ListView list = (ListView) screen.findViewById(R.id.todotask_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("夜班分拣", rowText(list, 0, R.id.tv_task_name));
    }

    @Test
    public void emptyTodoListSaysSo() throws Exception {
        CommonBase.setAppUsername("driver01"); // a sorting centre user with no tasks
        Robolectric.buildActivity(TodoTaskListActivity.class, new Intent()).setup();
        // A user with no tasks gets only the empty-list toast, so the test waits for that toast
        // alone.
        TestSupport.waitUntil(() -> "任务列表为空！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myTaskListShowsMyTasks() throws Exception {
        MyTaskListActivity screen = Robolectric.buildActivity(MyTaskListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.mytask_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("白班分拣", rowText(list, 0, R.id.tv_task_name));
        assertEquals("北京分拣中心", rowText(list, 0, R.id.tv_task_site));
    }

    @Test
    public void givingUpMyTaskPutsItBackAmongTheTodoTasks() throws Exception {
        MyTaskListActivity screen = Robolectric.buildActivity(MyTaskListActivity.class, new Intent()).setup().get();
        SwipeMenuListView list = (SwipeMenuListView) screen.findViewById(R.id.mytask_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        // Opening the swipe menu on row 0 shows an alert dialog, and clicking its item 0 gives the
        // task up.
        list.showMenu(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("任务删除成功！", ShadowToast.getTextOfLatestToast());

        TodoTaskListActivity todo = Robolectric.buildActivity(TodoTaskListActivity.class, new Intent()).setup().get();
        ListView open = (ListView) todo.findViewById(R.id.todotask_list);
        // The given-up task is back at the top of the to-do list, which now has four rows with its
        // count at 2/4.
        TestSupport.waitUntil(() -> open.getAdapter().getCount() == 4);
        assertEquals("白班分拣", rowText(open, 0, R.id.tv_task_name));
        assertEquals("2/4", rowText(open, 0, R.id.tv_task_num));
    }

    @Test
    public void pullingMyTasksAfterTheLastOneWasGivenUpElsewhereEmptiesTheList() throws Exception {
        MyTaskListActivity screen = Robolectric.buildActivity(MyTaskListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.mytask_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        // A second instance of the same screen gives up the task, while the first screen keeps
        // showing it until it reloads.
        MyTaskListActivity other = Robolectric.buildActivity(MyTaskListActivity.class, new Intent()).setup().get();
        SwipeMenuListView otherList = (SwipeMenuListView) other.findViewById(R.id.mytask_list);
        TestSupport.waitUntil(() -> otherList.getAdapter().getCount() == 1);
        otherList.showMenu(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.waitUntil(() -> otherList.getAdapter().getCount() == 0);

        // Calling onHeaderRefresh directly does what a pull-down would do and reloads the list.
        screen.onHeaderRefresh((PullToRefreshView) screen.findViewById(R.id.refresh_layout));
        TestSupport.waitUntil(() -> "任务列表为空！".equals(ShadowToast.getTextOfLatestToast()));
        // After the reload the list is empty, so both the adapter and the ListView report no rows.
        assertEquals(0, list.getCount());
    }

    @Test
    public void workerInfoShowsWhatTheBackendHolds() throws Exception {
        TemporaryWorkerInfoActivity screen = Robolectric.buildActivity(TemporaryWorkerInfoActivity.class, new Intent())
                .setup().get();
        TextView name = (TextView) screen.findViewById(R.id.tv_worker_name);
        TestSupport.waitUntil(() -> "李四".equals(name.getText().toString()));
        assertEquals("男", ((TextView) screen.findViewById(R.id.tv_worker_sex)).getText().toString());
        assertEquals("装卸", ((TextView) screen.findViewById(R.id.tv_worker_type)).getText().toString());
        assertEquals("【有效】", ((TextView) screen.findViewById(R.id.tv_worker_status)).getText().toString());
        assertEquals("劳务公司", ((TextView) screen.findViewById(R.id.tv_worker_company)).getText().toString());
        // The first recorded call is the worker lookup, and its param carries the current user
        // account.
        assertTrue(BackendStub.calls().get(0).form.get("param").contains("sorter01"));
    }
}
