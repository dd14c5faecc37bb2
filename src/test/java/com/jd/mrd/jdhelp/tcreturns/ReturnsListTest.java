/*
 * Tests the return-order lookup screen for returns01 against the stub backend. open() builds a
 * fresh screen for each test and drains the main looper. search() only types the number and taps
 * the button, so each test then waits itself. Results are read from the first ListView under the
 * list container. Their counts subtract header rows, because the adapter returned by getAdapter
 * includes them. The tests cover box rows, a box tap that swaps in its goods, an order listed
 * straight as goods, an empty number refused before any request, and an order with no returns.
 */
package com.jd.mrd.jdhelp.tcreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tcreturns.activity.ReturnsListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "退货单查询": looking up a return order shows its boxes as the backend holds them for the user; a box, its goods. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsListTest {

    private ReturnsListActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        CommonBase.setPin("returns01_pin"); // as the login leaves it: returns01, whose return orders the backend holds
        screen = Robolectric.buildActivity(ReturnsListActivity.class).setup().get();
        // Idling runs the work the screen posted while being set up, so searches start from a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String orderNo) {
        ((EditText) screen.findViewById(R.id.tcreturns_order_input)).setText(orderNo);
        screen.findViewById(R.id.tcreturns_search_btn).performClick();
    }

    /**
     * Returns the view itself if it is a ListView, otherwise the first ListView found depth-first;
     * null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Casts the view with that id to TextView; a view of another type fails the test with a
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eclpOrderShowsItsBoxesWithTheirCounts() throws Exception {
        search("ESL001");
        ListView list = listIn(screen.findViewById(R.id.tcreturns_list_container));
        // getCount includes header rows, so with one header two boxes give a count of 3 and a
        // difference of 2.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);

        // The first data row sits right after the headers.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("B1", ((TextView) first.findViewById(R.id.box_id)).getText().toString());
        assertEquals("5", ((TextView) first.findViewById(R.id.box_count)).getText().toString());
        assertEquals("ESL001", text(R.id.tcreturns_no));
        // The total of 6 is B1's 5 plus the single good that B2 shows in tappingABoxShowsItsGoods.
        assertEquals("6", text(R.id.tcreturns_total));
        // Here param is a single JSON object, not an array; IgnoreAutoType keeps any @type key in
        // it from choosing the class that is built.
        JSONObject query = JSON.parseObject(BackendStub.calls().get(0).form.get("param"), Feature.IgnoreAutoType);
        assertEquals("ESL001", query.getString("rtsNo"));
        // The order lookup sends an empty box number; the box lookup that follows a tap fills it
        // in.
        assertEquals("", query.getString("boxNo"));
    }

    @Test
    public void tappingABoxShowsItsGoods() throws Exception {
        search("ESL001");
        ListView list = listIn(screen.findViewById(R.id.tcreturns_list_container));
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // One past the headers is the second box, B2.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).performClick();
        // Waiting for view type 0 as well as a single row tells the goods row apart from a
        // leftover box row.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1
                && list.getAdapter().getItemViewType(list.getHeaderViewsCount()) == 0);

        View good = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("A1001", ((TextView) good.findViewById(R.id.sku_id)).getText().toString());
        assertEquals("1", ((TextView) good.findViewById(R.id.num)).getText().toString());
        assertEquals("保温杯", ((TextView) good.findViewById(R.id.product_name)).getText().toString());
        assertEquals("59.00", ((TextView) good.findViewById(R.id.price)).getText().toString());
        assertEquals("1", text(R.id.tcreturns_total));
        // The second recorded call, index 1, is the box lookup triggered by the tap.
        assertEquals("B2", JSON.parseObject(BackendStub.calls().get(1).form.get("param"), Feature.IgnoreAutoType).getString("boxNo"));
    }

    @Test
    public void otherOrderShowsItsGoodsLines() throws Exception {
        search("880001");
        ListView list = listIn(screen.findViewById(R.id.tcreturns_list_container));
        // 880001 lists three goods rows directly, without a box level.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);

        View last = list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list);
        assertEquals("1003", ((TextView) last.findViewById(R.id.sku_id)).getText().toString());
        assertEquals("台灯", ((TextView) last.findViewById(R.id.product_name)).getText().toString());
        assertEquals("880001", text(R.id.tcreturns_no));
        assertEquals("6", text(R.id.tcreturns_total));
        // The first request for this order number goes to executeForBox.
        assertEquals("executeForBox", BackendStub.calls().get(0).method);
    }

    @Test
    public void emptyOrderNumberIsRefused() {
        search("");
        // Idling lets the toast post; an empty call log shows the number was refused before any
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的退货单号", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());
    }

    @Test
    public void orderWithoutReturnsSaysSo() throws Exception {
        // ESL002 holds no return order for this user, so only the toast is expected.
        search("ESL002");
        TestSupport.waitUntil(() -> "暂无退货单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
