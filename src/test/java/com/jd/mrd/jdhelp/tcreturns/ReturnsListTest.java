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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tcreturns.activity.ReturnsListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "退货单查询": looking up a return order shows its boxes as the backend holds them. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsListTest {

    private ReturnsListActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        screen = Robolectric.buildActivity(ReturnsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String orderNo) {
        ((EditText) screen.findViewById(R.id.tcreturns_order_input)).setText(orderNo);
        screen.findViewById(R.id.tcreturns_search_btn).performClick();
    }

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

    private static JSONObject box(String boxNo, int... nums) {
        JSONArray items = new JSONArray();
        for (int n : nums) {
            items.add(new JSONObject().fluentPut("sku", "A100" + n).fluentPut("num", n));
        }
        return new JSONObject().fluentPut("rtsNo", "ESL001").fluentPut("boxNo", boxNo).fluentPut("rtsBoxItemList", items);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eclpOrderShowsItsBoxesWithTheirCounts() throws Exception {
        BackendStub.handle("getRtsBoxInfo", call -> new JSONArray().fluentAdd(box("B1", 2, 3)).fluentAdd(box("B2", 1)));
        search("ESL001");
        ListView list = listIn(screen.findViewById(R.id.tcreturns_list_container));
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);

        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("B1", ((TextView) first.findViewById(R.id.box_id)).getText().toString());
        assertEquals("5", ((TextView) first.findViewById(R.id.box_count)).getText().toString());
        assertEquals("ESL001", text(R.id.tcreturns_no));
        assertEquals("6", text(R.id.tcreturns_total));
        JSONObject query = JSON.parseObject(BackendStub.calls().get(0).form.get("param"), Feature.IgnoreAutoType);
        assertEquals("ESL001", query.getString("rtsNo"));
        assertEquals("", query.getString("boxNo"));
    }

    @Test
    public void emptyOrderNumberIsRefused() {
        search("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的退货单号", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());
    }

    @Test
    public void orderWithoutReturnsSaysSo() throws Exception {
        BackendStub.handle("getRtsBoxInfo", call -> new JSONArray());
        search("ESL002");
        TestSupport.waitUntil(() -> "暂无退货单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
