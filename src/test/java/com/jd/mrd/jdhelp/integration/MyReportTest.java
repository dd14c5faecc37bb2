package com.jd.mrd.jdhelp.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** My report (我的报表): the header, chart and top lists are asked for the chosen period (7, 16 or 31 days). */
@RunWith(RobolectricTestRunner.class)
public class MyReportTest {

    /** Report requests as "appId dt bizType" (dt and bizType empty for the header). */
    private static List<String> requests() {
        List<String> out = new ArrayList<>();
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("getEclpReportData".equals(c.method)) {
                JSONArray p = JSON.parseArray(c.form.get("param"));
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
        CommonBase.setInterfaceParam("seller01");
        MyReportActivity screen = Robolectric.buildActivity(MyReportActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> requests().size() == 7);
        List<String> first = new ArrayList<>(requests());
        first.sort(null);
        assertEquals(Arrays.asList("seller01 1001", "seller01 1002 7 null", "seller01 1003 7 11", "seller01 1003 7 12",
                "seller01 1003 7 22", "seller01 1003 7 32", "seller01 1004 7 SalesTop"), first);

        View sixteenDays = screen.findViewById(R.id.ceiling_layout_1).findViewById(R.id.ll_16day);
        sixteenDays.performClick();
        TestSupport.waitUntil(() -> requests().size() == 13);
        List<String> again = requests().subList(7, 13);
        assertTrue(again.toString(), again.stream().allMatch(r -> r.split(" ")[2].equals("16")));
        assertTrue(again.toString(), again.stream().anyMatch(r -> r.startsWith("seller01 1002 16")));
    }
}
