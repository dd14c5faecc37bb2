package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.MyServiceMainActivity;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Install and repair 待预约 (menu entry 0, extra type "1"): the install orders waiting for an appointment. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceAppointmentTest {

    private final List<JSONObject> held = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        InstallAndRepairConstants.pendingOrderInfos.clear();
        BackendStub.handle("getAppointmentAndFeedbackList", call -> {
            JSONObject answer = new JSONObject();
            answer.put("serviceOrders", new ArrayList<>(held));
            return answer;
        });
    }

    private static JSONObject order(String id, String customer) {
        JSONObject order = new JSONObject();
        order.put("imOrderId", id);
        order.put("customerName", customer);
        order.put("customerAddress", "北京市朝阳区");
        order.put("productcategoryName", "空调");
        order.put("customerMobile", "13800000000");
        order.put("opType", "1");
        order.put("orderType", "1");
        return order;
    }

    private MyServiceMainActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServiceMainActivity.class).putExtra("type", "1");
        return Robolectric.buildActivity(MyServiceMainActivity.class, intent).setup().get();
    }

    /** The install-order page's list (the first page of the pager). */
    private static ListView installList(MyServiceMainActivity screen) {
        return (ListView) screen.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.my_service_content_listview);
    }

    @Test
    public void ordersWaitingForAppointmentAreListedAndOpenTheAppointment() throws Exception {
        held.addAll(Arrays.asList(order("IM001", "张三"), order("IM002", "李四")));
        MyServiceMainActivity screen = open();
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals("待预约", ((TextView) screen.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
        assertTrue(TestSupport.texts(screen.findViewById(R.id.top_tabView)).contains("安装单(2)"));
        View row = list.getAdapter().getView(0, null, list);
        String shown = TestSupport.texts(row);
        assertTrue(shown, shown.contains("IM001") && shown.contains("张三") && shown.contains("北京市朝阳区"));

        row.findViewById(R.id.appintment_customer_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppintmentCustomerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IM001", next.getStringExtra("imOrderId"));
    }

    @Test
    public void ordersNewSinceTheLastLoadComeFirst() throws Exception {
        held.add(order("IM001", "张三"));
        MyServiceMainActivity screen = open();
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        held.add(order("IM002", "李四"));
        MyServiceMainActivity again = open();
        ListView reloaded = installList(again);
        TestSupport.waitUntil(() -> reloaded.getAdapter().getCount() == 2);
        assertTrue(TestSupport.texts(reloaded.getAdapter().getView(0, null, reloaded)).contains("IM002"));
        assertTrue(TestSupport.texts(reloaded.getAdapter().getView(1, null, reloaded)).contains("IM001"));
    }
}
