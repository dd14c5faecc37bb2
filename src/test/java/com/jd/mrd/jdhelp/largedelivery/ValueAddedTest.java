package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.BlankNoteBringInNewActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.DealRecordActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.GoldBarBringInNewActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.SalesWarrantyMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.SelectDateActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.ValueAddedMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.WarrantyWebActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "增值服务" (role 11 menu): its four links are labelled and each opens its screen, which shows what the backend
 *  holds for the driver. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedTest {

    private static final int[] LINKS = {R.id.go_warranty_tv, R.id.go_blank_note_tv, R.id.go_gold_bar_tv, R.id.go_deal_record_tv};

    private static String texts(Activity screen) {
        return TestSupport.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void eachLinkOpensItsScreen() {
        TestSupport.startBackend();
        ValueAddedMainActivity screen = Robolectric.buildActivity(ValueAddedMainActivity.class).setup().get();
        String[] labels = {"延保推介", "白条", "金条", "交易记录"};
        Class<?>[] screens = {SalesWarrantyMainActivity.class, BlankNoteBringInNewActivity.class,
                GoldBarBringInNewActivity.class, DealRecordActivity.class};
        for (int i = 0; i < LINKS.length; i++) {
            TextView link = (TextView) screen.findViewById(LINKS[i]);
            assertEquals(labels[i], link.getText().toString());
            link.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void screensShowWhatTheBackendHoldsForTheDriver() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        ValueAddedMainActivity main = Robolectric.buildActivity(ValueAddedMainActivity.class).setup().get();
        Activity[] screens = new Activity[LINKS.length];
        for (int i = 0; i < LINKS.length; i++) {
            main.findViewById(LINKS[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            screens[i] = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                    .asSubclass(Activity.class), opened).setup().get();
        }

        // the order the driver can recommend the extended warranty for opens the warranty page of that order
        TestSupport.waitUntil(() -> texts(screens[0]).contains("J8800001"));
        screens[0].findViewById(R.id.ldtli_submit_btn).performClick();
        Intent[] page = new Intent[1];
        TestSupport.waitUntil(() -> (page[0] = shadowOf(screens[0]).getNextStartedActivity()) != null);
        assertEquals(WarrantyWebActivity.class.getName(), page[0].getComponent().getClassName());
        assertTrue(page[0].getStringExtra("url").endsWith("/warranty/J8800001"));
        // under its title bar, with a way back
        WarrantyWebActivity warranty = Robolectric.buildActivity(WarrantyWebActivity.class, page[0]).setup().get();
        assertEquals("延保推介", ((TextView) warranty.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
        warranty.findViewById(R.id.lv_bar_titel_back).performClick();
        assertTrue(warranty.isFinishing());

        // the blank note's and the gold bar's activation pages show their address as a QR code
        TestSupport.waitUntil(() -> ((ImageView) screens[1].findViewById(R.id.blank_note_new_code_iv)).getDrawable() != null);
        assertNotNull(((ImageView) screens[2].findViewById(R.id.gold_bar_new_code_iv)).getDrawable());

        // the records: one recommended and one returned warranty, one blank note and one gold bar activated
        TestSupport.waitUntil(() -> texts(screens[3]).contains("JT0001"));
        String records = texts(screens[3]);
        assertTrue(records, records.contains("累计推荐：\n1\n\nYB0001\n冰箱延保一年") && records.contains("累计退货：\n1\n\nYB0002"));
        assertTrue(records, records.contains("BT0001\n张先生") && records.contains("JT0001\n王女士"));
        assertEquals(records.indexOf("BT0001"), records.lastIndexOf("BT0001"));
    }

    /** 延保推介 when the backend's task list comes with no data: the screen says it found no task. */
    @Test
    public void aTaskListWithoutDataShowsNoTask() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        BackendStub.handle("getInsuranceTaskList", call -> null);
        ValueAddedMainActivity main = Robolectric.buildActivity(ValueAddedMainActivity.class).setup().get();
        main.findViewById(R.id.go_warranty_tv).performClick();
        Activity warranty = Robolectric.buildActivity(SalesWarrantyMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "getInsuranceTaskList".equals(c.method)));
        TestSupport.waitForAnswers();
        assertEquals(View.VISIBLE, warranty.findViewById(R.id.lfswm_placeholder_ly).getVisibility());
        assertFalse(warranty.isFinishing());
    }

    @Test
    public void recordsDateCanBeChosenByDayAndItsRangeSelectsTheRecords() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        records.findViewById(R.id.lfrar_chose_date_iv).performClick();
        Intent opened = shadowOf(records).getNextStartedActivity();
        SelectDateActivity dates = Robolectric.buildActivity(SelectDateActivity.class, opened).setup().get();
        View startOrEnd = dates.findViewById(R.id.lasd_start_end_swith_rg);
        assertEquals(View.GONE, startOrEnd.getVisibility());

        // 按日 takes the place of 按月 and offers the start and the end day
        dates.findViewById(R.id.lasd_by_day_rbtn).performClick();
        assertFalse(((RadioButton) dates.findViewById(R.id.lasd_by_month_rbtn)).isChecked());
        assertEquals(View.VISIBLE, startOrEnd.getVisibility());
        assertEquals(View.GONE, dates.findViewById(R.id.lasd_month_selected_tv).getVisibility());

        // the range the date screen gives selects the records: none in November, YB0001 of 2026-12-05 in its first week
        // (picked once the screen's own records of this month have come, their count shown: coming later, they would
        // replace November's)
        TestSupport.waitUntil(() -> texts(records).matches("(?s).*累计推荐：\n\\d+\n.*"));
        chooseDates(records, "2026-11-01", "2026-11-30");
        TestSupport.waitUntil(() -> texts(records).contains("2026-11-01 至 2026-11-30\n累计推荐：\n0\n"));
        chooseDates(records, "2026-12-01", "2026-12-05");
        TestSupport.waitUntil(() -> texts(records).contains("累计推荐：\n1\n\nYB0001\n"));
    }

    /** The range the date screen hands back to the records screen, as its 完成 does. */
    private static void chooseDates(DealRecordActivity records, String start, String end) {
        records.findViewById(R.id.lfrar_chose_date_iv).performClick();
        shadowOf(records).receiveResult(shadowOf(records).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("select_start_date", start).putExtra("select_end_date", end));
    }
}
