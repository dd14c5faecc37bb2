package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingHomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 招投标: the carrier's open single bids are listed from the backend; the long-term tab lists its bids in status 40. */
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

    @Test
    public void longTermTabListsBidsInStatus40() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_long)).setChecked(true);
        TestSupport.waitUntil(() -> TestSupport.lastArgs("selectFastBidBillDtoByJdCount") != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(TestSupport.texts(first), TestSupport.texts(first).contains("上海"));
    }
}
