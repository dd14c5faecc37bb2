package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingHomePageActivity;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingLongDetailActivity;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingLongResultActivity;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingSingleDetailActivity;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingSingleResultActivity;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingVehicleQuoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 招投标: the carrier's open single bids are listed from the backend; the long-term tab lists its bids in status 40, which
 *  are quoted and then listed in the results; a won job's result shows its application. */
@RunWith(RobolectricTestRunner.class)
public class BiddingHomePageTest {

    private BiddingHomePageActivity screen;
    private ListView list;

    /** tripartite01 holds transit jobs TJ001, TJ002 open and TJ003 won; long-term bids BB001, BB002 in status 40 and BB003 in 50. */
    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        TripartiteUser.signIn();
        screen = Robolectric.buildActivity(BiddingHomePageActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.list_data);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    private String cell(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void openSingleBidsAreListed() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("廊坊市 固安县", cell(0, R.id.tv_end_address));
        assertEquals("厢式货车 9.6米", cell(0, R.id.tv_car));
        assertEquals("在途:6.5小时", cell(0, R.id.tv_time));
        assertEquals("天津市 武清区", cell(1, R.id.tv_end_address));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** TJ001 is quoted (零担, pricingMode 2): its detail shows the job and its contacts; an empty quote sends nothing, a
     *  quote applies and the list no longer offers the job. */
    @Test
    public void openJobIsQuotedAndAnEmptyQuoteSendsNothing() throws Exception {
        SettlementMainTest.touch(list, 0, R.id.tv_end_address);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        BiddingSingleDetailActivity detail = Robolectric.buildActivity(BiddingSingleDetailActivity.class, asked).setup().get();
        TestSupport.waitUntil(() -> "王先生".equals(text(detail, R.id.tv_sender)));
        assertEquals("TJ001", text(detail, R.id.tv_task_code));
        assertEquals("装卸,回单", text(detail, R.id.tv_value_added_services));

        detail.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSupport.lastArgs("applyTransitJob"));

        detail.findViewById(R.id.btn_submit).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        ((EditText) quote.findViewById(R.id.et_quote)).setText("1450");
        quote.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals("报名成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1450.0, TestSupport.lastArgs("applyTransitJob").getJSONObject(0).getDoubleValue("quotePrice"), 0);

        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent());
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("天津市 武清区", cell(0, R.id.tv_end_address));
    }

    /** TJ001's row asks for a quote: a quote that is no number (a lone ".") sends nothing and the screen stays. */
    @Test
    public void quoteThatIsNoNumberSendsNothing() throws Exception {
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_quote).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        ((EditText) quote.findViewById(R.id.et_quote)).setText(".");
        quote.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSupport.lastArgs("applyTransitJob"));
    }

    /** TJ002 has a fixed price (pricingMode 1): the row's 投标 shows it and applies at it. */
    @Test
    public void fixedPriceJobIsAppliedForFromItsRow() throws Exception {
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.tv_quote).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("800.0", ((TextView) price.findViewById(R.id.tv_price)).getText().toString());
        price.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitUntil(() -> "报名成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TJ002", TestSupport.lastArgs("applyTransitJob").getJSONObject(0).getString("transitJobCode"));
    }

    /** 竞价结果: the won TJ003 reads 已中标 (no other result word, no 已议价) and opens with the application the backend holds for it. */
    @Test
    public void wonJobReadsWonAndOpensWithItsApplication() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_result)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已中标", cell(0, R.id.tv_winningbid_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_winningbid_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_signup_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_bargain).getVisibility());
        list.performItemClick(row, 0, 0);
        BiddingSingleResultActivity result = Robolectric.buildActivity(BiddingSingleResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> "600.0".equals(text(result, R.id.tv_quote_price)));
        assertEquals("TJ003", TestSupport.lastArgs("getTransitJobAndApplyInfoDtoByCode").getString(0));
    }

    /** 长期竞价: BB002 (整车, 广州) is quoted at 5200 from its row (a quote without its price is refused first); 招投标 hears
     *  the quote screen's RESULT_OK and lists the tab again. */
    private void quoteBB002() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_long)).setChecked(true);
        TestSupport.waitUntil(() -> TestSupport.lastArgs("selectFastBidBillDtoByJdCount") != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_quote).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent quoting = shadowOf(screen).getNextStartedActivityForResult().intent;
        BiddingVehicleQuoteActivity quote = Robolectric.buildActivity(BiddingVehicleQuoteActivity.class, quoting).setup().get();
        // the screen first asks for an earlier quote of the bid; the quote is sent once that answer is in
        TestSupport.waitForAnswers();
        // a quote without its price is refused
        quote.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> "请输入报价".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) quote.findViewById(R.id.et_vehicle_price)).setText("5200");
        quote.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(quote::isFinishing);
        shadowOf(screen).receiveResult(quoting, Activity.RESULT_OK, new Intent());
        // the tab's reload is answered before the next tab is chosen
        TestSupport.waitForAnswers();
    }

    /** 竞价结果 opens on 零担: its single results (TJ003 alone, 涿州市) show. */
    private void showResults() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_result)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1
                && TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("涿州市"));
    }

    /** 竞价结果's 长期, tapped once the single results show: the long-term answer replaces them with BB002 (广州). */
    private void showLongTermResults() throws Exception {
        screen.findViewById(R.id.tv_long).performClick();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("selectFastBidAndQuoteBillByPageNew") != null && list.getAdapter().getCount() == 1
                && TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("广州"));
    }

    /** BB002 (整车) is quoted from its row with the signed-in account (not without its price), and 竞价结果 长期 then lists it. */
    @Test
    public void longTermBidIsQuotedAndListedInTheResults() throws Exception {
        quoteBB002();
        assertEquals("tripartite01_pin", TestSupport.lastArgs("doSaveQuoteBill").getString(0));
        assertEquals("tripartite01_pin", TestSupport.lastArgs("getFastBidQuoteBillByJdCount").getString(0));
        showResults();
        showLongTermResults();
    }

    /** After 竞价结果 长期, another tab and 竞价结果 again open on 零担: its row opens its single result, and 长期 still lists
     *  BB002, whose row opens its long-term result. */
    @Test
    public void resultsChosenAgainAfterLongTermOpenTheSingleResult() throws Exception {
        quoteBB002();
        showResults();
        showLongTermResults();
        ((RadioButton) screen.findViewById(R.id.rb_single)).setChecked(true);
        TestSupport.waitForAnswers();
        showResults();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(BiddingSingleResultActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        showLongTermResults();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(BiddingLongResultActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** BB002's long-term result cancels its quote: the bid's code goes to the backend, which drops the quote, and the
     *  result screen closes. */
    @Test
    public void longTermQuoteIsCancelledFromItsResult() throws Exception {
        quoteBB002();
        showResults();
        showLongTermResults();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        BiddingLongResultActivity result = Robolectric.buildActivity(BiddingLongResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestSupport.waitForAnswers();
        result.findViewById(R.id.tv_cancel_quote).performClick();
        TestSupport.waitForAnswers();
        assertEquals("BB002", TestSupport.lastArgs("cancelFastBidQuoteBill").getString(1));
        assertEquals("取消报价成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void longTermTabListsBidsInStatus40() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_long)).setChecked(true);
        TestSupport.waitUntil(() -> TestSupport.lastArgs("selectFastBidBillDtoByJdCount") != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(TestSupport.texts(first), TestSupport.texts(first).contains("上海"));
        assertEquals("北京市 朝阳区", ((TextView) first.findViewById(R.id.tv_start_address)).getText().toString());
        assertEquals("在途:14.0小时", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());

        list.performItemClick(first, 0, 0);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        BiddingLongDetailActivity detail = Robolectric.buildActivity(BiddingLongDetailActivity.class, asked).setup().get();
        assertEquals("是", text(detail, R.id.tv_receipt));
        assertEquals("零担", text(detail, R.id.tv_valuation));
        assertEquals("9米", text(detail, R.id.tv_car_length));
    }
}
