package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.freight.activity.CityListActivity;
import com.jd.mrd.jdhelp.tc.function.freight.activity.FreightActivity;
import com.jd.mrd.jdhelp.tc.function.menu.activity.MenuTCNewActivity;
import com.jd.mrd.stub.backend.BackendStub;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    /** The list of a page (0 hot places, 1 provinces and their places) of the place picker. */
    private static ListView page(CityListActivity picker, int index) {
        android.support.v4.app.Fragment f = picker.getSupportFragmentManager().getFragments().get(index);
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.lv_city_list);
    }

    /** The row of the page showing that place, or -1. */
    private static int row(ListView list, String place) {
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (place.equals(((AddressInfo) list.getAdapter().getItem(i)).getDesc())) {
                return i;
            }
        }
        return -1;
    }

    /** Picks places in the picker the row opens (a province first, then its place), as the user does, and hands the
     *  choice back. */
    private static void pickIn(FreightActivity freight, int rowId, int pageIndex, String... places) throws Exception {
        freight.findViewById(rowId).performClick();
        Intent asked = shadowOf(freight).getNextStartedActivityForResult().intent;
        CityListActivity picker = Robolectric.buildActivity(CityListActivity.class, asked).setup().get();
        for (String place : places) {
            TestSupport.waitUntil(() -> row(page(picker, pageIndex), place) >= 0);
            assertTrue(page(picker, pageIndex).getHeight() > 0);
            page(picker, pageIndex).performItemClick(null, row(page(picker, pageIndex), place), 0);
        }
        shadowOf(freight).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The destination picker built anew from its saved state (the phone turned) lists the provinces again. */
    @Test
    public void pickerBuiltAnewListsTheProvincesAgain() throws Exception {
        ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class,
                new Intent().putExtra("type", "1")).setup();
        TestSupport.waitUntil(() -> row(page(controller.get(), 1), "上海") >= 0);
        controller.recreate();
        TestSupport.waitUntil(() -> row(page(controller.get(), 1), "上海") >= 0);
    }

    /** The place tag tapped before the province's places come back lists the provinces again, and they stay. */
    @Test
    public void tagTappedBeforeThePlacesComeListsTheProvincesAgain() throws Exception {
        CityListActivity picker = Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("type", "1")).setup().get();
        TestSupport.waitUntil(() -> row(page(picker, 1), "上海") >= 0);
        page(picker, 1).performItemClick(null, row(page(picker, 1), "上海"), 0);
        picker.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_city_list_tag).performClick();
        TestSupport.waitForAnswers();
        assertTrue(row(page(picker, 1), "北京") >= 0);
        assertTrue(row(page(picker, 1), "上海") >= 0);
    }

    /** 运费时效估算 from the menu: the places come from the user's places (a hot one; a province, then its place), and
     *  the estimate of that line is shown. */
    @Test
    public void placesArePickedFromTheUsersPlacesAndTheLineIsPriced() throws Exception {
        MenuTCNewActivity menu = Robolectric.buildActivity(MenuTCNewActivity.class).setup().get();
        ((ListView) menu.findViewById(R.id.meun_list)).performItemClick(null, 1, 1);
        FreightActivity freight = Robolectric.buildActivity(FreightActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        pickIn(freight, R.id.begin_layout, 0, "北京 朝阳区");
        pickIn(freight, R.id.des_layout, 1, "上海", "上海 浦东新区");
        assertEquals("北京 朝阳区", ((TextView) freight.findViewById(R.id.origin)).getText().toString());

        ((EditText) freight.findViewById(R.id.weight)).setText("120");
        ((EditText) freight.findViewById(R.id.volume)).setText("0.50");
        freight.findViewById(R.id.calculate_btn).performClick();
        TestSupport.waitUntil(() -> ((TextView) freight.findViewById(R.id.tv_freight_calulate_result_cost)).getText().length() > 0);
        assertEquals("100.00", ((TextView) freight.findViewById(R.id.tv_freight_calulate_result_cost)).getText().toString());
        JSONObject sent = null;
        for (BackendStub.Call call : BackendStub.calls()) {
            sent = "getPrice".equals(call.method) ? JSON.parseObject(call.form.get("param")) : sent;
        }
        assertEquals(1, sent.getIntValue("startProvince"));
        assertEquals(51976, sent.getIntValue("endDistrict"));
    }
}
