/*
 * Checks the report screen's requests and rendering against the stubbed backend. requests()
 * reduces each recorded getEclpReportData call's JSON param array to a short string, so the test
 * can compare which report codes and periods were asked for. The test waits for the seven opening
 * requests, checks header figures, top lists and chart height, then taps the 16-day option and
 * checks the next six requests.
 */
package com.jd.mrd.jdhelp.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.myreport.activity.MyReportActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My report (我的报表): the header, chart and top lists are asked for the chosen period (7, 16 or 31 days) and show
 *  the user's report that the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class MyReportTest {

    /** Report requests as "appId dt bizType" (dt and bizType empty for the header). */
    private static List<String> requests() {
        List<String> out = new ArrayList<>();
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("getEclpReportData".equals(c.method)) {
                // Element 0 is the appId, element 2 the report code, and an optional element 3 a
                // JSON object holding dt and bizType; for example, "integration01", then anything,
                // then "1003" and {"dt":"7","bizType":"11"} give "integration01 1003 7 11".
                JSONArray p = JSON.parseArray(c.form.get("param"));
                // A missing bizType is read as null and printed as "null", as in "integration01
                // 1002 7 null"; a three-element header param gives "integration01 1001 " before
                // the trim.
                String extra = p.size() > 3 ? JSON.parseObject(p.getString(3)).getString("dt") + " "
                        + JSON.parseObject(p.getString(3)).getString("bizType") : "";
                out.add((p.getString(0) + " " + p.getString(2) + " " + extra).trim());
            }
        }
        return out;
    }

    @Test
    public void reportIsAskedForSevenDaysThenForTheChosenPeriod() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("integration01");
        MyReportActivity screen = Robolectric.buildActivity(MyReportActivity.class, new Intent()).setup().get();
        // The seven opening requests run concurrently, so the test waits for all of them, and
        // their order is not fixed.
        TestSupport.waitUntil(() -> requests().size() == 7);
        List<String> first = new ArrayList<>(requests());
        // Sorting with a null comparator uses natural String order, so the comparison below does
        // not depend on arrival order.
        first.sort(null);
        // today's orders and deliveries against yesterday's, the top lists
        TestSupport.waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_order_num)).getText().toString().equals("128"));
        assertEquals("14.00%", ((TextView) screen.findViewById(R.id.tv_order_percent)).getText().toString());
        assertEquals("-20.00%", ((TextView) screen.findViewById(R.id.tv_deliver_percent)).getText().toString());
        // The expected text runs the header's views together, one per line: label, count and
        // percentage for orders, then for deliveries.
        assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("今日下单量\n128\n14.00%\n今日出库量\n96\n-20.00%"));
        TestSupport.waitUntil(() -> TestSupport.texts(screen.getWindow().getDecorView()).contains("本月销量TOP5商品\n加载中…\n矿泉水 550ml\nG1001\n280件"));
        assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("北京一号仓\nW110\n860单"));
        // the trend chart has room for its title, axes and line on a phone's screen
        View root = screen.getWindow().getDecorView();
        // Views that have not been laid out have height 0, so the decor view is measured and laid
        // out at an exact 480 by 800 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // The 150 dp floor is converted to pixels with the screen density.
        assertTrue(screen.findViewById(R.id.linchartview).getHeight() > 150 * screen.getResources().getDisplayMetrics().density);
        assertEquals(Arrays.asList("integration01 1001", "integration01 1002 7 null", "integration01 1003 7 11", "integration01 1003 7 12",
                "integration01 1003 7 22", "integration01 1003 7 32", "integration01 1004 7 SalesTop"), first);

        // The lookup is scoped to ceiling_layout_1 so that the tap lands on the 16-day option
        // inside that bar.
        View sixteenDays = screen.findViewById(R.id.ceiling_layout_1).findViewById(R.id.ll_16day);
        sixteenDays.performClick();
        // A period change repeats only the six dated requests, not the header: 7 + 6 = 13.
        TestSupport.waitUntil(() -> requests().size() == 13);
        List<String> again = requests().subList(7, 13);
        // Field 2 of each string is dt; for example, "integration01 1003 16 11" gives "16".
        assertTrue(again.toString(), again.stream().allMatch(r -> r.split(" ")[2].equals("16")));
        assertTrue(again.toString(), again.stream().anyMatch(r -> r.startsWith("integration01 1002 16")));
    }
}
