/*
 * Robolectric tests of install01's achievement screen and the screens it opens, run against the
 * stub backend. setUp opens the achievement screen and waits for its total before any test runs,
 * so every test starts from a screen already filled with the seed's figures. The helper follow
 * takes the intent a tap started, checks its target class and builds that activity from the same
 * intent, so the extras pass through unchanged. Each test then waits for the new screen's list
 * before it reads rows or taps one.
 */
package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.activity.InstallCostDetailActivity;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.activity.InstallCostListActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity.MyAchievementActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity.RevenueInfoActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity.RevenuelookActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Install 我的业绩 (menu entry 2): install01's record, its install fees and its JD-bean rewards. */
@RunWith(RobolectricTestRunner.class)
public class AchievementBackendTest {

    /**
     * The achievement screen built in setUp, which every test reads or starts from.
     */
    private MyAchievementActivity achievement;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
        achievement = Robolectric.buildActivity(MyAchievementActivity.class, new Intent()).setup().get();
        TextView total = (TextView) achievement.findViewById(R.id.total_tv);
        // A total of 120 shows that the backend's answer has been applied, so later reads never
        // see the screen's empty first state.
        TestSupport.waitUntil(() -> "120".equals(total.getText().toString()));
    }

    /** The screen a tap on the view starts. */
    private <A extends Activity> A follow(Activity from, Class<A> screen) {
        // Takes the most recent start request off Robolectric's queue, so each call consumes
        // exactly one started activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Builds the target from the very intent the screen sent, keeping whatever extras it
        // added.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theEngineersRecordIsShown() {
        // The JD-bean count, total cost and service-order row all come from install01's seeded
        // record.
        assertEquals("35", ((TextView) achievement.findViewById(R.id.jd_beans_tv)).getText().toString());
        assertEquals("420", ((TextView) achievement.findViewById(R.id.installandrepair_tv_total_cost)).getText().toString());
        // The service-order cell's label and its three counts come out in one text, one view per
        // line.
        assertTrue(TestSupport.texts(achievement.findViewById(R.id.installandrepair_lv_fwd)).contains("本月服务单（件数）\n21\n18\n3"));
    }

    @Test
    public void theTitlesBackLeavesTheScreen() {
        // no second title bar whose 返回 nothing listens to
        assertEquals(null, achievement.findViewById(R.id.lv_bar_titel_back));
        // Tapping the title's back arrow finishes the activity.
        achievement.findViewById(R.id.installandrepair_iv_title_back).performClick();
        assertTrue(achievement.isFinishing());
    }

    @Test
    public void installFeesAreListedUnpaidAndOpenTheirCharges() throws Exception {
        // Opens the install-fee list, which follow below checks is InstallCostListActivity.
        achievement.findViewById(R.id.installandrepair_cl_azf).performClick();
        InstallCostListActivity fees = follow(achievement, InstallCostListActivity.class);
        ListView list = (ListView) fees.findViewById(R.id.install_cost_listview);
        // The two fees load asynchronously.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        String first = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // The row's full text is passed as the failure message, so a mismatch shows what the row
        // did hold.
        assertTrue(first, first.contains("待支付") && first.contains("180.00元") && first.contains("服务单号：IM5003"));

        // Clicking position 0 opens the detail of the first listed fee.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        InstallCostDetailActivity detail = follow(fees, InstallCostDetailActivity.class);
        // The detail's charge lines arrive after the screen opens, so the test polls the whole
        // window's text for one of them.
        TestSupport.waitUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("加长铜管"));
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("订单号：O5003"));
    }

    @Test
    public void rewardsAreSummedPerDayAndOpenTheDaysRewards() throws Exception {
        achievement.findViewById(R.id.installandrepair_cl_jdjl).performClick();
        RevenuelookActivity days = follow(achievement, RevenuelookActivity.class);
        ListView list = (ListView) days.findViewById(R.id.jd_beans_listview);
        // Three reward days are listed.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // The second row, index 1, shows that day's summed beans (10) above its date.
        assertEquals("10\n2024-05-08\n", TestSupport.texts(list.getAdapter().getView(1, null, list)));

        // Opening index 1 passes that day to the rewards screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        RevenueInfoActivity day = follow(days, RevenueInfoActivity.class);
        ListView rewards = (ListView) day.findViewById(R.id.order_listview);
        // The 2024-05-08 day holds two rewards, and the first of them is worth +5.
        TestSupport.waitUntil(() -> rewards.getAdapter().getCount() == 2);
        assertEquals("准时上门\n+5\n", TestSupport.texts(rewards.getAdapter().getView(0, null, rewards)));
    }

    /** A pull on a day's rewards that fails for want of network closes the pull, so the user can pull again. */
    @Test
    public void aDaysRewardsPullThatFailsIsClosed() throws Exception {
        // Built directly with the day and its count as extras, as the day list would pass them.
        RevenueInfoActivity day = Robolectric.buildActivity(RevenueInfoActivity.class,
                new Intent().putExtra("data", "2024-05-08").putExtra("count", "10")).setup().get();
        // Lets the opening load finish first, so the pull below is the only request left in
        // flight.
        TestSupport.waitForAnswers();
        PullToRefreshView pull = (PullToRefreshView) day.findViewById(R.id.refresh_layout);
        // Port 1 on the loopback has nothing listening, so the request made by the pull fails to
        // connect.
        PreferenceHelper.setSelectedUrl("http://127.0.0.1:1/"); // no network
        // Starts the header refresh the way a user's pull would.
        pull.headerRefreshing();
        TestSupport.waitForAnswers();
        // The failure path ended the refresh, so the header no longer reports that it is
        // refreshing.
        assertFalse(pull.isHeaderRefreshing());
    }
}
