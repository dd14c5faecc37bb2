/*
 * Robolectric tests of the ECLP module against the stub backend, each starting from a real
 * sign-in. openEclp starts the backend, logs in as eclp01, builds the menu from the intent the
 * login started and taps 京仓宝 to build the ECLP home. open then taps a home entry, lets its
 * animation run and builds whatever activity the home started, so each screen is reached as a user
 * reaches it. rows and shown turn lists and pages into text for comparison. One test swaps a
 * backend answer through BackendStub.handle and another writes shared preferences before building
 * its screens.
 */
package com.jd.mrd.jdmobileeclp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.activity.MenuBaseActivity;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.jdmobileeclp.function.mainmenu.activity.MainMenuActivity;
import com.jd.mrd.jdmobileeclp.function.order.activity.OrderDetailActivity;
import com.jd.mrd.jdmobileeclp.function.order.activity.OrderIndexActivity;
import com.jd.mrd.jdmobileeclp.function.order.fragment.OrderListTodayFragment;
import com.jd.mrd.jdmobileeclp.function.purchase.activity.PurchaseOrderActivity;
import com.jd.mrd.jdmobileeclp.function.purchase.activity.PurchaseOrderInfoActivity;
import com.jd.mrd.jdmobileeclp.function.search.activity.Search;
import com.jd.mrd.jdmobileeclp.function.sku.activity.SkuDetailActivity;
import com.jd.mrd.jdmobileeclp.function.sku.activity.SkuIndexActivity;
import com.jd.mrd.jdmobileeclp.view.PullToRefreshView;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** 京仓宝 (ECLP), opened from the transport menu the login gives the seed's ECLP user (eclp01): its home counts, its
 *  goods' best sellers and stock by department and by warehouse, of the week and of the month, a goods' detail, its
 *  purchase orders, today's returns, and today's sales orders and its shops'. */
@RunWith(RobolectricTestRunner.class)
public class EclpTest {

    @Test
    public void theHomeShowsTheUsersCounts() throws Exception {
        MainMenuActivity eclp = openEclp();
        TextView orders = (TextView) eclp.findViewById(R.id.tv_idx_ordernum);
        // today's sales orders, the returns of the last day, the goods, the purchase orders not in stock yet
        TestSupport.waitUntil(() -> "3".equals(orders.getText().toString()));
        // Read after the order count's wait, so the test relies on all four counts arriving
        // together.
        assertEquals("2", ((TextView) eclp.findViewById(R.id.tv_idx_return_good)).getText().toString());
        assertEquals("3", ((TextView) eclp.findViewById(R.id.tv_idx_sku_totalnum)).getText().toString());
        assertEquals("4", ((TextView) eclp.findViewById(R.id.tv_idx_unfinished_odd)).getText().toString());
    }

    @Test
    public void allGoodsShowsTheWeeksAndTheMonthsBestSellersAndStock() throws Exception {
        // The goods screen's manager holds the week's page first and the month's second.
        SkuIndexActivity goods = (SkuIndexActivity) open(openEclp(), R.id.ll_idx_skuall);
        List<Fragment> pages = goods.getSupportFragmentManager().getFragments();
        // Each page must show a warehouse of its own before anything is compared, so both pages'
        // loads have answered.
        TestSupport.waitUntil(() -> TestSupport.texts(pages.get(0).getView()).contains("上海仓")
                && TestSupport.texts(pages.get(1).getView()).contains("北京仓"));
        // warehouses' and departments' bars, then the best sellers with their stock
        assertEquals("北京仓 120 上海仓 45 家居事业部 165 保温杯 库存:120 电水壶 库存:45", shown(pages.get(0)));
        assertEquals("北京仓 200 家居事业部 245 收纳箱 库存:80", shown(pages.get(1)));
        // a bar is as long as its count's share of the largest: 北京仓's 120 of 165 is 72 dip
        View week = pages.get(0).getView();
        // Measured 480 px wide with unbounded height, so the bars get measured widths without a
        // layout pass.
        week.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The first bv_ordernum inside the warehouse block is 北京仓's bar.
        View bar = week.findViewById(R.id.ll_sku_store).findViewById(R.id.bv_ordernum);
        // dip turns into px through the display density and the result is truncated to int; at
        // density 1.5 the bar must measure 108 px.
        assertEquals((int) (72 * week.getResources().getDisplayMetrics().density), bar.getMeasuredWidth());
    }

    @Test
    public void purchaseOrdersNotInStockAreListedApartAndOpenWithTheirGoods() throws Exception {
        PurchaseOrderActivity screen = (PurchaseOrderActivity) open(openEclp(), R.id.ll_idx_unfinished_odd);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // The first tab lists orders not yet in stock and the second completed ones, each under
        // its own list id.
        ListView open = (ListView) tabs.get(0).getView().findViewById(R.id.un_purchase_order_list);
        ListView done = (ListView) tabs.get(1).getView().findViewById(R.id.complete_purchase_order_list);
        TestSupport.waitUntil(() -> open.getAdapter().getCount() == 4 && done.getAdapter().getCount() == 2);
        String first = TestSupport.texts(open.getAdapter().getView(0, null, open));
        // The row text doubles as the failure message.
        assertTrue(first, first.contains("采购单号：PO2001  未入库") && first.contains("北京仓  商品种数：2"));
        assertTrue(TestSupport.texts(done.getAdapter().getView(0, null, done)).contains("PO1901  已入库"));

        open.performItemClick(open.getAdapter().getView(0, null, open), 0, 0);
        // The detail is started with a plain startActivity, so it is read with
        // getNextStartedActivity rather than the for-result variant.
        PurchaseOrderInfoActivity detail = Robolectric.buildActivity(PurchaseOrderInfoActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView pieces = (TextView) detail.findViewById(R.id.purchase_count_tv);
        // The piece count fills in once the order's request has answered.
        TestSupport.waitUntil(() -> "70".equals(pieces.getText().toString()));
        String goods = rows((ListView) detail.findViewById(R.id.good_list));
        // rows joins the rows with no separator, so each contains check must fit inside one row's
        // text.
        assertTrue(goods, goods.contains("保温杯  EG001\n采购：50  已收货：0") && goods.contains("电水壶  EG002"));
    }

    @Test
    public void todaysReturnsAreThoseOfTheLastDayWithTheirGoods() throws Exception {
        Activity screen = open(openEclp(), R.id.ll_idx_return_goods);
        ListView list = (ListView) screen.findViewById(R.id.return_good_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 5);
        // Each row lists a return's goods with their counts, as ×2.
        String shown = rows(list);
        // RT2901, two days old, is left out
        assertTrue(shown, shown.contains("退货单号：RT3001") && shown.contains("收纳箱  EG003  ×2") && !shown.contains("RT2901"));
    }

    @Test
    public void aGoodsDetailShowsItsStockWhatComesAndItsSales() throws Exception {
        SkuIndexActivity goods = (SkuIndexActivity) open(openEclp(), R.id.ll_idx_skuall);
        View week = goods.getSupportFragmentManager().getFragments().get(0).getView();
        // Goods rows carry their code as a view tag; the wait makes sure the week's rows have been
        // built before one is clicked.
        TestSupport.waitUntil(() -> week.findViewWithTag("EG001") != null);
        week.findViewWithTag("EG001").performClick();
        SkuDetailActivity detail = Robolectric.buildActivity(SkuDetailActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_goods_name);
        TestSupport.waitUntil(() -> "保温杯".equals(name.getText().toString()));
        // in stock; 50 + 40 still to come on PO2001 and PO2004; sold 12 + 8 + 20 in 30 days
        assertEquals("120", ((TextView) detail.findViewById(R.id.tv_skudetail_num1)).getText().toString());
        assertEquals("90", ((TextView) detail.findViewById(R.id.tv_skudetail_num2)).getText().toString());
        assertEquals("40", ((TextView) detail.findViewById(R.id.tv_skudetail_num3)).getText().toString());
    }

    @Test
    public void todaysOrdersAndTheShopsWeekAreListedAndAnOrderOpens() throws Exception {
        OrderIndexActivity screen = (OrderIndexActivity) open(openEclp(), R.id.ll_idx_order);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        ListView today = (ListView) tabs.get(0).getView().findViewById(R.id.lview_order_list);
        ExpandableListView shops = (ExpandableListView) tabs.get(1).getView().findViewById(R.id.list);
        // Three orders today and two shops in the week's grouping.
        TestSupport.waitUntil(() -> today.getAdapter().getCount() == 3 && shops.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(TestSupport.texts(today.getAdapter().getView(0, null, today)).contains("订单号：SO5001  发货完毕"));
        // the week's orders: SO5001, SO5002, SO4901 and SO5003, SO4801 (SO4001 is ten days old)
        assertTrue(TestSupport.texts(shops.getExpandableListAdapter().getGroupView(0, false, null, shops)).contains("家居旗舰店    3"));
        assertTrue(TestSupport.texts(shops.getExpandableListAdapter().getGroupView(1, false, null, shops)).contains("厨具专营店    2"));

        // Position 1 is SO5002.
        today.performItemClick(today.getAdapter().getView(1, null, today), 1, 1);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView phone = (TextView) detail.findViewById(R.id.tv_order_detail_userphone);
        // The detail shows the buyer's phone with four middle digits masked.
        TestSupport.waitUntil(() -> "137****0002".equals(phone.getText().toString()));
        assertEquals("SO5002", ((TextView) detail.findViewById(R.id.tv_order_detail_orderid)).getText().toString());
        assertEquals("JDV5002", ((TextView) detail.findViewById(R.id.tv_order_detail_waybill_no)).getText().toString());
    }

    @Test
    public void theMonthsPageStillShowsTheMonthAfterTheScreenIsRebuilt() throws Exception {
        MainMenuActivity eclp = openEclp();
        eclp.findViewById(R.id.ll_idx_skuall).performClick();
        // Two seconds of looper time let the entry's animation end and the goods screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<SkuIndexActivity> goods = Robolectric.buildActivity(SkuIndexActivity.class,
                shadowOf(eclp).getNextStartedActivity()).setup();
        // Both pages must have answered before recreate, so the state saved holds loaded pages.
        TestSupport.waitForAnswers();
        // turned, as a phone is: the pages come back from the saved state
        goods.recreate();
        // Fragments are read from the rebuilt activity's manager, not the old one's.
        List<Fragment> pages = goods.get().getSupportFragmentManager().getFragments();
        TestSupport.waitForAnswers();
        // Page 1 must still show the month's figures after the rebuild.
        assertEquals("北京仓 200 家居事业部 245 收纳箱 库存:80", shown(pages.get(1)));
    }

    @Test
    public void aFilteredListLoadsItsNextPageInTheSameStatus() throws Exception {
        MainMenuActivity eclp = openEclp();
        // twelve of today's orders: eleven shipped, the last one received
        JSONArray orders = new JSONArray();
        // SO6101 to SO6112: numbers under ten get a leading zero; SO6101 to SO6111 are status 2
        // and SO6112 is status 1.
        for (int i = 1; i <= 12; i++) {
            orders.add(new JSONObject().fluentPut("soNo", "SO61" + (i < 10 ? "0" : "") + i)
                    .fluentPut("soStatus", i < 12 ? 2 : 1).fluentPut("soStatusName", i < 12 ? "发货完毕" : "收货完毕"));
        }
        // The handler keeps orders whose soStatus matches the form's, or all for -1, and pages ten
        // at a time.
        BackendStub.handle("getTodaySoList", call -> {
            JSONArray rows = new JSONArray();
            for (Object o : orders) {
                if ("-1".equals(call.form.get("soStatus")) || call.form.get("soStatus").equals(((JSONObject) o).getString("soStatus"))) {
                    rows.add(o);
                }
            }
            // pageNo 1 takes rows 0 to 9 and pageNo 2 takes 10 to 19 clipped to the size; min
            // keeps subList in bounds, so a page past the end is empty.
            int from = (Integer.parseInt(call.form.get("pageNo")) - 1) * 10;
            return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
        });
        OrderIndexActivity screen = (OrderIndexActivity) open(eclp, R.id.ll_idx_order);
        OrderListTodayFragment today = (OrderListTodayFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = (ListView) today.getView().findViewById(R.id.lview_order_list);
        // The first unfiltered page: ten of the twelve.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 10);

        // the filter's 收货完毕, then a pull up for more
        today.loadOrdersByStatus("1");
        // Status 1 matches only SO6112.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        // The next page must be asked for with status 1: that page is empty, so the list stays at
        // one row, while an unfiltered page 2 would add SO6111 and SO6112.
        today.onFooterRefresh((PullToRefreshView) today.getView().findViewById(R.id.refresh_layout));
        // Lets the page request answer before the rows are counted.
        TestSupport.waitForAnswers();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).contains("订单号：SO6112  收货完毕"));
    }

    @Test
    public void clearingTheGoodsSearchesKeepsTheOrderSearches() throws Exception {
        TestSupport.startBackend();
        RuntimeEnvironment.getApplication().getSharedPreferences("searchHistoryList", Context.MODE_PRIVATE).edit()
                .putString("searchHistoryorder", "[\"SO5001\"]").putString("searchHistorysku", "[\"EG001\"]").commit();
        // The preferences keep one key per search type, searchHistory plus the type, each holding
        // a JSON array.
        Search goods = Robolectric.buildActivity(Search.class, new Intent().putExtra("searchtype", "sku")).setup().get();
        ListView goodsHistory = (ListView) goods.findViewById(R.id.lview_search_history);
        // The last history row holds the clear button.
        goodsHistory.getAdapter().getView(goodsHistory.getAdapter().getCount() - 1, null, goodsHistory)
                .findViewById(R.id.search_clear_button).performClick();

        // The order history must keep its one entry plus the clear row.
        Search orders = Robolectric.buildActivity(Search.class, new Intent().putExtra("searchtype", "order")).setup().get();
        ListView orderHistory = (ListView) orders.findViewById(R.id.lview_search_history);
        assertEquals(2, orderHistory.getAdapter().getCount()); // the search, then the clear button
        assertEquals("SO5001", orderHistory.getAdapter().getItem(0));
    }

    /** Taps a home entry and opens the screen it starts once its animation ends. */
    private static Activity open(MainMenuActivity eclp, int entry) throws Exception {
        eclp.findViewById(entry).performClick();
        // Two seconds let the entry's animation end so the home has started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(eclp).getNextStartedActivity();
        // The class comes from the started intent, so one helper serves every home entry.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * Builds every row afresh and concatenates their texts for contains checks over the whole
     * list.
     */
    private static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return shown.toString();
    }

    private static String shown(Fragment page) {
        // Trims and turns each run of whitespace into one space, so a page compares as one line.
        return TestSupport.texts(page.getView()).trim().replaceAll("\\s+", " ");
    }

    /** Signs in on the transport login and opens the menu's 京仓宝. */
    private static MainMenuActivity openEclp() throws Exception {
        TestSupport.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("eclp01");
        ((EditText) login.findViewById(R.id.password_et)).setText("Pass1234");
        login.findViewById(R.id.login_btn).performClick();
        // The main looper is idled inside the poll, since the login's answer is handled on it and
        // the login only finishes once that has run.
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return login.isFinishing();
        });
        // The menu is built from the intent the finished login started.
        MenuBaseActivity menu = Robolectric.buildActivity(MenuBaseActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView entries = (GridView) menu.findViewById(R.id.gv_menu_transport_menu);
        int row = 0;
        // Scans the grid's items by menu name until 京仓宝 is found.
        while (!"京仓宝".equals(((MenuBean) entries.getAdapter().getItem(row)).getMenu_name())) {
            row++;
        }
        entries.performItemClick(entries.getAdapter().getView(row, null, entries), row, row);
        // The menu starts ECLP through the application context, so the intent is read from the
        // application's shadow, not the menu's.
        Intent toEclp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainMenuActivity.class, toEclp).setup().get();
    }
}
