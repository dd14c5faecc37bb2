package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceInstallActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceRecycleActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServicedListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.UnServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** "服务反馈" (role 11 menu): the goods waiting for a service on the driver's orders are listed under their orders; a
 *  service fed back moves on to the goods' next one and is listed under 已完成. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeedbackTest {

    private static String row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().onBindViewHolder(holder, i);
        return TestSupport.texts(holder.itemView);
    }

    @Test
    public void heldServiceWorkIsListedByOrder() throws Exception {
        // multistage03 holds a washing machine to install and take the old one back (LD200), a fridge to carry in (LD300)
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        UnServiceListActivity screen = Robolectric.buildActivity(UnServiceListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_service);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("1001", TestSupport.lastArgs("getUnServeInfoList").getString(0));
        assertTrue(row(list, 0), row(list, 0).contains("订单编号: LD200"));
        assertTrue(row(list, 1), row(list, 1).contains("商品名称：洗衣机") && row(list, 1).contains("开始服务"));
        assertTrue(row(list, 2), row(list, 2).contains("订单编号: LD300"));
        assertTrue(row(list, 3), row(list, 3).contains("商品名称：冰箱"));
    }

    @Test
    public void aServiceFedBackMovesOnToTheNextAndIsListedDone() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        ActivityController<UnServiceListActivity> opened = Robolectric.buildActivity(UnServiceListActivity.class).setup();
        UnServiceListActivity screen = opened.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_service);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // the washing machine of LD200: 安装 (a serial number and a result), then 取旧
        RecyclerView.ViewHolder goods = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(goods, 1);
        goods.itemView.findViewById(R.id.btn_operate).performClick();
        ServiceInstallActivity install = Robolectric.buildActivity(ServiceInstallActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) install.findViewById(R.id.edit_collect_serial_num)).setText("SN2001");
        install.findViewById(R.id.layout_feedback).performClick();
        Intent asked = shadowOf(install).getNextStartedActivity();
        SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, asked).setup().get();
        ListView choices = (ListView) reasons.findViewById(R.id.lv_refund);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(install).receiveResult(asked, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        install.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(install::isFinishing);
        assertEquals(ServiceRecycleActivity.class.getName(), shadowOf(install).getNextStartedActivity().getComponent().getClassName());

        // back on the list the machine is under way; 已完成 lists its 安装 done
        opened.pause().resume();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4 && row(list, 1).contains("继续服务"));
        screen.findViewById(R.id.lv_bar_titel_ex_info_layout).performClick();
        ServicedListActivity done = Robolectric.buildActivity(ServicedListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView served = (RecyclerView) done.findViewById(R.id.list_service);
        TestSupport.waitUntil(() -> served.getAdapter().getItemCount() == 2);
        assertTrue(row(served, 0), row(served, 0).contains("订单编号: LD200"));
        assertTrue(row(served, 1), row(served, 1).contains("安装") && row(served, 1).contains("完成") && !row(served, 1).contains("取旧"));
    }
}
