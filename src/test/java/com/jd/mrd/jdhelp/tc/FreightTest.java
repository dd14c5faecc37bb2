package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.freight.activity.FreightActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 运输 - 运费时效估算: places picked in the city list, weight and volume go to getPrice; the estimate by the user's tariff is shown. */
@RunWith(RobolectricTestRunner.class)
public class FreightTest {

    private FreightActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("tc01_pin"); // as the login leaves it: tc01, whose freight tariff the backend holds
        screen = Robolectric.buildActivity(FreightActivity.class).setup().get();
    }

    /** Taps the origin (or destination) row and answers the city picker as it answers: result code 0. */
    private void pick(int rowId, String name, int province, int city, int district) {
        screen.findViewById(rowId).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("cityDes", name).putExtra("province", province)
                .putExtra("city", city).putExtra("district", district);
        shadowOf(screen).receiveResult(asked, 0, picked);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void estimateIsAskedForThePickedPlacesAndShown() throws Exception {
        pick(R.id.begin_layout, "北京 朝阳区", 1, 72, 2799);
        pick(R.id.des_layout, "上海 浦东新区", 2, 2813, 51976);
        ((EditText) screen.findViewById(R.id.weight)).setText("120");
        ((EditText) screen.findViewById(R.id.volume)).setText("0.50");
        screen.findViewById(R.id.calculate_btn).performClick();
        TestSupport.waitUntil(() -> text(R.id.tv_freight_calulate_result_cost).length() > 0);

        assertEquals("北京 朝阳区", text(R.id.origin));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_freight_result_show).getVisibility());
        // 120 kg in 0.5 m3 is light cargo, charged by volume on tc01's Beijing-Shanghai tariff: 0.5 x 200
        assertEquals("100.00", text(R.id.tv_freight_calulate_result_cost));
        assertEquals("2天", text(R.id.tv_freight_calulate_result_statute));
        assertEquals("泡货", text(R.id.tv_freight_calulate_result_type));
        JSONObject sent = JSON.parseObject(BackendStub.calls().get(0).form.get("param"));
        assertEquals(72, sent.getIntValue("startCity"));
        assertEquals(51976, sent.getIntValue("endDistrict"));
        assertEquals("120", sent.getBigDecimal("weight").toPlainString());
        assertEquals("0.50", sent.getBigDecimal("volume").toPlainString());

        // 400 kg in 1 m3 is heavy cargo, charged by weight: 400 x 0.8
        ((EditText) screen.findViewById(R.id.weight)).setText("400");
        ((EditText) screen.findViewById(R.id.volume)).setText("1");
        screen.findViewById(R.id.calculate_btn).performClick();
        TestSupport.waitUntil(() -> "重货".equals(text(R.id.tv_freight_calulate_result_type)));
        assertEquals("320.00", text(R.id.tv_freight_calulate_result_cost));
    }

    @Test
    public void missingDestinationOrWeightIsRefused() {
        pick(R.id.begin_layout, "北京 朝阳区", 1, 72, 2799);
        ((EditText) screen.findViewById(R.id.weight)).setText("120");
        ((EditText) screen.findViewById(R.id.volume)).setText("1");
        screen.findViewById(R.id.calculate_btn).performClick();
        assertEquals("请补全信息！", ShadowToast.getTextOfLatestToast());

        pick(R.id.des_layout, "上海 浦东新区", 2, 2813, 51976);
        ((EditText) screen.findViewById(R.id.weight)).setText("  ");
        ShadowToast.reset();
        screen.findViewById(R.id.calculate_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请补全信息！", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());
    }
}
