package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.activity.TurnOutHistoryActivity;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.HistoryIncomeActivity;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.MyIncomeActivity;
import com.jd.mrd.jdhelp.multistage.MultistageMenu;
import com.jd.mrd.menu.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;

/** "我的奖金" in the large-delivery menu (roles 10 and 11): shown when the backend has the user on its white list, and
 *  it opens the income screen; not shown to another driver. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((MenuBean) grid.getAdapter().getItem(i)).getMenu_name())) {
                return i;
            }
        }
        return -1;
    }

    /** The multistage menu of a seed user, once the backend has answered whether the user is on the white list. */
    private static GridView menuOf(String account) throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn(account);
        MultistageMenu menu = new MultistageMenu();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getWhiteListResult") != null);
        TestSupport.waitForAnswers(); // the white list's answer, which adds 我的奖金 or not, has come before the menu is read
        assertEquals("1001", TestSupport.lastArgs("getWhiteListResult").getString(0));
        return (GridView) menu.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
    }

    @Test
    public void whiteListedDriverGetsTheIncomeEntry() throws Exception {
        GridView grid = menuOf("multistage03");
        int income = position(grid, "我的奖金");
        assertTrue(income >= 0);
        grid.performItemClick(grid.getAdapter().getView(income, null, grid), income, income);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void incomeScreenShowsLastMonthsHeldFigures() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        MyIncomeActivity screen = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        TextView bonus = (TextView) screen.findViewById(R.id.in_come_tv);
        TestSupport.waitUntil(() -> "1280.5".equals(bonus.getText().toString()));
        assertEquals(YearMonth.now().minusMonths(1).toString(), TestSupport.lastArgs("getDeliveryIncome").getString(1));
        assertEquals("86", ((TextView) screen.findViewById(R.id.month_service_value_tv)).getText().toString());
        assertEquals("80单", ((TextView) screen.findViewById(R.id.delivered_on_time_order_num_tv)).getText().toString());

        // the month strip shows the months the screen offers, not only the first; choosing the second asks for the month before
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.month_view);
        assertTrue(strip.getChildCount() > 1);
        strip.getChildAt(1).findViewById(R.id.name).performClick();
        TestSupport.waitUntil(() -> YearMonth.now().minusMonths(2).toString().equals(TestSupport.lastArgs("getDeliveryIncome").getString(1)));
        // and its 考勤 opens 出勤记录 of that month
        screen.findViewById(R.id.attendance_num_layout).performClick();
        TurnOutHistoryActivity days = Robolectric.buildActivity(TurnOutHistoryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(YearMonth.now().minusMonths(2).getMonthValue() + "月\n", TestSupport.texts(days.findViewById(R.id.top_tabView)));
    }

    /** 考勤 (出勤记录): the days of last month as held, its last day first. */
    @Test
    public void attendanceShowsTheHeldDaysOfTheMonth() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        MyIncomeActivity screen = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        TestSupport.waitUntil(() -> "1280.5".equals(((TextView) screen.findViewById(R.id.in_come_tv)).getText().toString()));
        screen.findViewById(R.id.attendance_num_layout).performClick();
        TurnOutHistoryActivity days = Robolectric.buildActivity(TurnOutHistoryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = (ListView) days.findViewById(R.id.lv_fragment_turn_out);
        YearMonth last = YearMonth.now().minusMonths(1);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == last.lengthOfMonth());
        // the seed's days: at work (1) but on the 6th and 7th day of each week of the month
        assertEquals(last.getMonthValue() + "月01号\n出勤\n", day(list, 1, last));
        assertEquals(last.getMonthValue() + "月06号\n\n", day(list, 6, last));
    }

    /** The texts of a day's row (the rows run from the month's last day). */
    private static String day(ListView list, int day, YearMonth month) {
        return TestSupport.texts(list.getAdapter().getView(month.lengthOfMonth() - day, null, list));
    }

    /** 历史奖金: the months of a year with their income as held. */
    @Test
    public void historyShowsTheHeldMonthsOfTheYear() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        HistoryIncomeActivity screen = Robolectric.buildActivity(HistoryIncomeActivity.class).setup().get();
        YearMonth last = YearMonth.now().minusMonths(1);
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getDeliveryYearIncome") != null);
        if (last.getYear() != YearMonth.now().getYear()) {
            // last year is picked once this year's answer has come: coming later, it would replace last year's months
            TestSupport.waitForAnswers();
            ((RecyclerView) screen.findViewById(R.id.month_view)).getChildAt(1).findViewById(R.id.name).performClick();
        }
        ListView months = (ListView) screen.findViewById(R.id.month_data_list);
        TestSupport.waitUntil(() -> months.getAdapter().getCount() > 0);
        String row = TestSupport.texts(months.getAdapter().getView(0, null, months));
        assertTrue(row, row.contains(last.getMonthValue() + "月\n") && row.contains("1280.5元\n"));
        assertEquals(String.valueOf(last.getYear()), TestSupport.lastArgs("getDeliveryYearIncome").getString(1));

        // tapping the row opens 我的奖金 on that month, its first tab
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> "1280.5".equals(((TextView) income.findViewById(R.id.in_come_tv)).getText().toString()));
        assertEquals(last.toString(), TestSupport.lastArgs("getDeliveryIncome").getString(1));
    }

    @Test
    public void driverOffTheWhiteListGetsNoIncomeEntry() throws Exception {
        GridView grid = menuOf("multistage02");
        assertTrue(position(grid, "增值服务") >= 0);
        assertEquals(-1, position(grid, "我的奖金"));
    }
}
