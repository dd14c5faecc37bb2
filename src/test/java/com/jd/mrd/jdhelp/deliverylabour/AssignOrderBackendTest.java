package com.jd.mrd.jdhelp.deliverylabour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliverylabour.bean.Employee;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.EmployeeListActivity;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.NewWorkOrderActivity;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.WorkOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Dispatch order (派工单): the order a captain submits is listed with the number and state the backend gave it. */
@RunWith(RobolectricTestRunner.class)
public class AssignOrderBackendTest {

    @Test
    public void submittedOrderIsListedWaitingForCheck() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("labour01");
        ArrayList<Employee> employees = new ArrayList<>();
        for (String[] e : new String[][]{{"张三", "110101199001011234"}, {"李四", "110101199202022345"}}) {
            Employee employee = new Employee();
            employee.setUserName(e[0]);
            employee.setIdNo(e[1]);
            employees.add(employee);
        }
        // the path of the organisation chosen in 新建派工单 (华北-北京-朝阳-双井站)
        Intent intent = EmployeeListActivity.createIntent(RuntimeEnvironment.getApplication(), 2, employees, "/1/2/3/4");
        EmployeeListActivity form = Robolectric.buildActivity(EmployeeListActivity.class, intent).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> "已完成派工单创建".equals(ShadowToast.getTextOfLatestToast()));
        // 新建派工单 is one to a task: the screen the order was begun on gets the intent and closes
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, form.getPackageManager().getActivityInfo(done.getComponent(), 0).launchMode);
        assertTrue(Robolectric.buildActivity(NewWorkOrderActivity.class, new Intent()).setup().newIntent(done).get().isFinishing());

        WorkOrderListActivity screen = Robolectric.buildActivity(WorkOrderListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list_work_order);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // the number the backend gave it, its first state, the people expected and where they go
        assertTrue(row, row.matches("(?s).*AS\\d+.*") && row.contains("待审核") && row.contains("\n2\n京东-物流-华北-北京-朝阳-双井站"));
    }
}
