package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.UnServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "服务反馈" (role 11 menu): the goods waiting for a service on the driver's orders are listed under their orders. */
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
}
